package userevents;

/** The current user's data changed. */
public class UserChangeEvent {

}
