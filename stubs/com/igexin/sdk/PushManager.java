// Stand-in for the GeTui push SDK (a push server): keeps the client id, alias and tags in memory; the first initialize sends the app's push receiver its client id (action 10002), as the push service does.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {
    /** The broadcast action of the push service for this app (the receiver's filter in the manifest). */
    private static final String ACTION = "com.igexin.sdk.action.member";
    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private final Set<String> aliases = new LinkedHashSet<String>();
    private final Set<String> tags = new LinkedHashSet<String>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId != null)
            return;
        clientId = UUID.randomUUID().toString().replace("-", "");
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        aliases.add(alias);
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return aliases.remove(alias);
    }

    /** 0: the tags were set. */
    public synchronized int setTag(Context context, Tag[] tagArray) {
        tags.clear();
        for (Tag t : tagArray)
            tags.add(t.name);
        return 0;
    }
}
