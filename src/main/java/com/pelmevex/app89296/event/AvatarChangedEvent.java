package com.pelmevex.app89296.event;

/**
 * The signed-in user's avatar changed, or the user signed out; pages showing it refresh.
 */
public class AvatarChangedEvent {
}
