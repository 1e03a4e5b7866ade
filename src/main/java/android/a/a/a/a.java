package android.a.a.a;

import android.support.annotation.RestrictTo;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class a extends b {
    /**
     * Key set checked by a(key); f uses it to stop dispatching to an entry whose key is gone.
     */
    private HashMap a = new HashMap();

    public boolean a(Object key) {
        return a.containsKey(key);
    }

}
