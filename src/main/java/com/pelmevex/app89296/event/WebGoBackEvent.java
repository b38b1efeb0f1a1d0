package com.pelmevex.app89296.event;

/**
 * A web page stepped back in its history.
 */
public class WebGoBackEvent {
}
