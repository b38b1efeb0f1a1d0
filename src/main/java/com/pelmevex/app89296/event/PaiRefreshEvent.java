package com.pelmevex.app89296.event;

/**
 * The "pai" feed changed, so pages that show it reload.
 */
public class PaiRefreshEvent {
}
