/*
 * Single-method listener that receives an integer status value.
 */
package app.callback2

interface StatusCallback {
    fun onStatus(status: Int)

}
