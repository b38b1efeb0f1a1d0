/*
 * Single-method callback with no arguments and no result; any data must travel through the
 * implementing object.
 */
package com.pelmevex.app89296.newforum.callback;

public interface GetLinkDataListener {

    void getLink();
}
