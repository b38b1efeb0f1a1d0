// Stand-in for the maker's image Kotlin extensions (com.common.image.util): loads a uri into a Fresco view.
package com.common.image.util

import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView

fun SimpleDraweeView.loadUri(uri: Uri) {
    setImageURI(uri)
}
