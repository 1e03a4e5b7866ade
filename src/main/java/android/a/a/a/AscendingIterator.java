/*
 * Walks SafeIterableMap's entry chain from its start along the next links, one entry per call. The
 * beforeStart flag defers reading map.start until the first call, so hasNext and nextEntry see the
 * start as it is at that moment, not at construction.
 */
package android.a.a.a;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterator over the entries of {@link SafeIterableMap}, starting from its first entry.
 */
public class AscendingIterator implements Iterator {
    final SafeIterableMap map;
    private Entry current;
    private boolean beforeStart;

    AscendingIterator(SafeIterableMap map) {
        this.map = map;
        beforeStart = true;
    }

    @Override
    public Object next() {
        return nextEntry();
    }

    @Override
    public boolean hasNext() {
        if(beforeStart) {
            return map.start != null;
        }
        return current != null && current.next != null;
    }

    public Map.Entry nextEntry() {
        if(beforeStart) {
            beforeStart = false;
            current = map.start;
        } else {
            // Past the last entry, current stays null, so further calls return null instead of
            // throwing.
            current = current != null ? current.next : null;
        }
        return current;
    }
}
