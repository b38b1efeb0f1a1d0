package event;

/**
 * Asks the registration pages to fetch a new image code and clear the typed one, after the server
 * said the code had expired.
 */
public class ClearCodeEvent {
}
