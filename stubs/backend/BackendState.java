// Part of the backend stand-in: the in-memory state its endpoints read and change.
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendState {
    public final AtomicInteger nextId = new AtomicInteger(1000);
    /** Signed-in sessions: token -> user id. */
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();
}
