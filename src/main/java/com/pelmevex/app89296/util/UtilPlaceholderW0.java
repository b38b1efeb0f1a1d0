/*
 * Declares an empty final class that has no declared members at all.
 */
package com.pelmevex.app89296.util;

public final class UtilPlaceholderW0 {

}
