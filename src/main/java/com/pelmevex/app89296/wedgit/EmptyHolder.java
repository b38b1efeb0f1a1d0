/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.pelmevex.app89296.wedgit;

public final class EmptyHolder {
}
