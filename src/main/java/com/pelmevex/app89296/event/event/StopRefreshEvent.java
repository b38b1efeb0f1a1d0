package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus when a board tab has finished reloading, so the page's pull-to-refresh
 * spinner stops.
 */
public class StopRefreshEvent {
}
