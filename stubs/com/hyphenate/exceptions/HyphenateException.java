// Stand-in for the easemob IM SDK's checked exception, thrown by its client calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
