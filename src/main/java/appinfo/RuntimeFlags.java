package appinfo;

/**
 * Process-wide flags: base-function mode, an IM login conflict waiting to be handled, and a restart in progress.
 */
public class RuntimeFlags {
    public static boolean useBaseFunctionMode = false;
    private static boolean conflict = false;
    private static boolean restarting = false;

    public static boolean isConflict() {
        return conflict;
    }

    public static void setConflict(boolean conflict) {
        RuntimeFlags.conflict = conflict;
    }

    public static boolean isRestarting() {
        return restarting;
    }

    public static void setRestarting(boolean restarting) {
        RuntimeFlags.restarting = restarting;
    }
}
