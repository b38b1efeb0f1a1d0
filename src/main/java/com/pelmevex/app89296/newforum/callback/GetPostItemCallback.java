/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package com.pelmevex.app89296.newforum.callback;

public interface GetPostItemCallback {
}
