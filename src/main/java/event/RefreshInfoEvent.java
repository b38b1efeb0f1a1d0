package event;

/** Asks the profile data tab to load the make-friends profile again. */
public class RefreshInfoEvent {

}
