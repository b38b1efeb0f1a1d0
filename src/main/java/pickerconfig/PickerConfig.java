package pickerconfig;

/**
 * What the photo picker is opened for: where it is entered from, what the picked files are for
 * and the scene it shows.
 */
public class PickerConfig {

    public static class Options {

        public enum EntryType {
            PUBLISH
        }

        public enum TargetType {
            PUBLISH
        }

        public enum SceneType {
            PUBLISH
        }
    }
}
