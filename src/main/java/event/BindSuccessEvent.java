package event;

/**
 * A third-party user bound a phone and signed in; the login screens behind close.
 */
public class BindSuccessEvent {
}
