// Stand-in for the Umeng push SDK's agent: no push service is reachable, so aliases are only kept here.
package com.umeng.message;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private final Map<String, String> aliases = new HashMap<>();

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, null);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed = alias.equals(aliases.get(type));
        aliases.remove(type);
        callBack.onMessage(removed, removed ? null : "no such alias");
    }
}
