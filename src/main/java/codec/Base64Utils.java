/*
 * Decodes Base64 text with Android's DEFAULT flags, returning an empty array for null.
 */
package codec;

import android.util.Base64;

public class Base64Utils {

    /** No text decodes to nothing. */
    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        return Base64.decode(text, Base64.DEFAULT);
    }
}
