/*
 * Listener that takes progress as current and total Long counts, plus a no-argument completion
 * method.
 */
package app.callback2

interface ProgressCallback {
    fun onProgress(current: Long, total: Long)
    fun onComplete()
}
