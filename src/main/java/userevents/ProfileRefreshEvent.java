package userevents;

/** Asks profile screens to reload. */
public class ProfileRefreshEvent {

}
