// Stand-in for the maker's base Kotlin extensions (com.base.util): empty-text check and tagged logging.
package com.base.util

import android.util.Log

fun String?.isEmptyText(): Boolean = this == null || this.trim().isEmpty()

fun String.it(msg: String?) {
    Log.i(this, msg ?: "")
}

fun String.log(msg: String?) {
    Log.d(this, msg ?: "")
}
