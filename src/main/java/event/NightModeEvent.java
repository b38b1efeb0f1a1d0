package event;

/** The day/night mode was switched; open pages apply it. */
public class NightModeEvent {
}
