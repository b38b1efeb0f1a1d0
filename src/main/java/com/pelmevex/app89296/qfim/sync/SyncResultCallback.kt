/*
 * Reports the outcome of an operation as one success flag.
 */
package com.pelmevex.app89296.qfim.sync

interface SyncResultCallback {
    fun onResult(isSuccess: Boolean)
}
