/*
 * Single-method listener that receives an integer type value.
 */
package app.callback2

interface TypeCallback {
    fun onType(type: Int)
}
