package app.constants;

/**
 * Constantes Long.
 */
public final class LongConstants {

    /**
     * Array de valores.
     */
    public final static long[] values = {
    };
    /**
     * Array de llaves.
     */
    public final static long[] keys = {
    };
    /**
     * Array de posiciones.
     */
    public final static long[] indices = {
    };

    public final static long[] offsets = {};
}
