// Part of the backend stand-in: the endpoints, each computed from the request and the in-memory state.
package backend;

public class BackendRoutes {
    public static void register(BackendServer server) {
    }
}
