package event;

/**
 * The start ad should be shown again on the page that is in front.
 */
public class FullAdEvent {
}
