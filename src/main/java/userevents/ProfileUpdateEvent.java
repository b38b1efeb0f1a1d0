package userevents;

/** The make-friends profile was saved. */
public class ProfileUpdateEvent {

}
