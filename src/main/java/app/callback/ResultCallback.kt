/*
 * Callback for the outcome of an operation, with hooks for start, success, error and completion.
 */
package app.callback

/**
 * 监听结果的回调接口
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onError(t: Throwable)

    fun onStart()

    fun onComplete()
}
