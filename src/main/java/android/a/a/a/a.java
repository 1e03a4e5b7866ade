package android.a.a.a;

import android.support.annotation.RestrictTo;

import java.util.Objects;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class a extends b {
    /**
     * Whether an entry with this key is linked in the map; f uses it to stop dispatching to an
     * entry whose key is gone. The chain itself is read, since b's entries are linked in place.
     */
    public boolean a(Object key) {
        for (f entry = super.a; entry != null; entry = entry.c) {
            if (Objects.equals(entry.a, key)) {
                return true;
            }
        }
        return false;
    }

}
