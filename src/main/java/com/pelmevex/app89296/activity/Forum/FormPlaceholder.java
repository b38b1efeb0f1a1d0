/*
 * An empty final class with no fields, methods or behavior.
 */
package com.pelmevex.app89296.activity.Forum;

public final class FormPlaceholder {
}
