// Part of the backend stand-in: the in-memory state its endpoints read and change.
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendState {
    public final AtomicInteger nextId = new AtomicInteger(1000);
    public final AtomicInteger logUploads = new AtomicInteger();
    /** The wallet, share red packet and tribe branch records (WalletRoutes). */
    public final WalletRoutes.Records wallet = new WalletRoutes.Records();
    /** What the deep links' endpoints read (LinkRoutes). */
    public final LinkRoutes.Records links = new LinkRoutes.Records();
    /** Signed-in sessions: token -> user id. */
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();

    /** The user whose session token the request carries (header "token" or parameter "token"), or null. */
    public Integer userOf(BackendServer.Request request) {
        String token = request.headers.get("token");
        if (token == null) {
            token = request.param("token");
        }
        return token == null ? null : sessions.get(token);
    }
}
