package android.a.a.a;

import android.support.annotation.RestrictTo;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class a extends b {
    /**
     * Key set checked by a(key); f uses it to stop dispatching to an entry whose key is gone.
     * Refilled from the chain on each check, since b's entries are linked in place.
     */
    private HashMap a = new HashMap();

    public boolean a(Object key) {
        a.clear();
        for (f entry = super.a; entry != null; entry = entry.c) {
            a.put(entry.a, entry);
        }
        return a.containsKey(key);
    }

}
