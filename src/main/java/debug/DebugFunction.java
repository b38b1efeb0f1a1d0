package debug;

/**
 * An action a page offers in the debug panel, under the given name; call returns the text to show,
 * or null.
 */
public abstract class DebugFunction {
    private final String name;

    public DebugFunction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract String call() throws Exception;
}
