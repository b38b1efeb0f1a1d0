package avatarevents;

/** The account avatar was replaced. */
public class AvatarUpdatedEvent {

}
