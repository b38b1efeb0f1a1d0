package com.pelmevex.app89296.scanner.encode;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Pictures as Base64 text, for data: addresses in web pages.
 */
public class Base64Util {

    /** The bitmap as PNG, Base64 encoded without line breaks; "" for no bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
