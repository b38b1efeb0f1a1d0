package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus when an upload task failed.
 */
public class UploadFailedEvent {
}
