package event;

/**
 * Asks an open user home page to rebuild its tabs and load the user's data again.
 */
public class PersonHomeRefreshEvent {
}
