package android.a.a.a;

import android.support.annotation.RestrictTo;

import java.util.Objects;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FastSafeIterableMap extends SafeIterableMap {
    /**
     * Whether an entry with this key is linked in the map; LifecycleRegistry uses it to stop
     * dispatching to an entry whose key is gone. The chain itself is read, since the entries are
     * linked in place.
     */
    public boolean contains(Object key) {
        for (Entry entry = start; entry != null; entry = entry.next) {
            if (Objects.equals(entry.key, key)) {
                return true;
            }
        }
        return false;
    }

}
