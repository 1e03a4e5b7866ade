package android.a.a.a;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterator over the entries of {@link b}, starting from its first entry.
 */
public class g implements Iterator {
    final b a;
    private f b_2;
    /**
     * True until the first advance, so the head entry is read lazily and entries added before
     * iteration begins are seen.
     */
    private boolean c;

    g(b map) {
        this.a = map;
        c = true;
    }

    @Override
    public Object next() {
        return a();
    }

    @Override
    public boolean hasNext() {
        if(c) {
            return a.a != null;
        }
        return b_2 != null && b_2.c != null;
    }

    public Map.Entry a() {
        if(c) {
            c = false;
            b_2 = a.a;
        } else {
            // Past the last entry this yields null rather than throwing.
            b_2 = b_2 != null ? b_2.c : null;
        }
        return b_2;
    }
}
