package event;

/**
 * Posted on the app bus when a payment changed the balance or gold, so wallet screens reload.
 */
public class PayRefreshEvent {
}
