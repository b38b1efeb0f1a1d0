package event;

/**
 * Posted when the user's location has been cleared on the server.
 */
public class ClearLocationSuccessEvent {
}
