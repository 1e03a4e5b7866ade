package android.a.b;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Moves each observer wrapper h toward the current state b, one event per step, so an observer
 * never skips an intermediate state.
 */
public class f extends b {

    private android.a.a.a.a a = new android.a.a.a.a();
    /**
     * Must be 0 for a(c) to sync at once; otherwise only the restart flag f is set.
     */
    private int d_2 = 0;
    /**
     * True while e() runs, so an event raised from inside an observer callback does not start a
     * nested sync.
     */
    private boolean e = false;
    /**
     * Set when the state changes mid-sync; the passes stop early and e() starts another round
     * toward the new target.
     */
    private boolean f = false;

    private d b;
    /**
     * Stack of states pushed before each callback and popped after it, so pushes and pops always
     * pair.
     */
    private ArrayList g_2 = new ArrayList();
    private final e c_2;

    /**
     * Creates a new registry for the given owner.
     */
    public f(@NonNull e provider) {
        c_2 = provider;
        b = d.INITIALIZED;
    }

    /**
     * Sets the state without notifying observers; a later event or sync moves them.
     */
    public void a(d state) {
        this.b = state;
    }

    /**
     * Moves to the state that follows the event and notifies observers of the transition.
     *
     * @param event the event that occurred
     */
    public void a(c event) {
        b = b(event);
        // Syncs only from the outermost call. A reentrant call just flags f, and the running e()
        // picks up the new b.
        if (!e && d_2 == 0) {
            e = true;
            e();
            e = false;
        } else {
            f = true;
        }
    }

    /**
     * Synced when there are no observers, or when the first and last observers both sit at b.
     * States between them are taken to lie in that range.
     */
    private boolean a() {
        if (a.a() == 0) {
            return true;
        }
        d firstState = ((h) a.d().getValue()).a;
        d lastState = ((h) a.e().getValue()).a;
        return firstState == lastState && b == lastState;
    }

    private void b() {
        g_2.remove(g_2.size() - 1);
    }

    private void b(d state) {
        g_2.add(state);
    }

    /**
     * A downward event leaves the state below the one it exits. For example, ON_STOP gives CREATED
     * and ON_PAUSE gives STARTED.
     */
    static d b(c event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return d.CREATED;
            case ON_START:
            case ON_PAUSE:
                return d.STARTED;
            case ON_RESUME:
                return d.RESUMED;
            case ON_DESTROY:
                return d.DESTROYED;
        }
        throw new IllegalArgumentException("Unexpected event value " + event);
    }

    /**
     * Event that lowers a state by one: RESUMED gives ON_PAUSE and CREATED gives ON_DESTROY.
     * INITIALIZED and DESTROYED have none and throw.
     */
    private static c c(d state) {
        switch (state) {
            case INITIALIZED:
                throw new IllegalArgumentException();
            case CREATED:
                return c.ON_DESTROY;
            case STARTED:
                return c.ON_STOP;
            case RESUMED:
                return c.ON_PAUSE;
            case DESTROYED:
                throw new IllegalArgumentException();
        }
        throw new IllegalArgumentException("Unexpected state value " + state);
    }

    /**
     * Event that raises a state by one. DESTROYED also restarts with ON_CREATE, and RESUMED has
     * nothing above it, so it throws.
     */
    private static c d(d state) {

        switch (state) {
            case INITIALIZED:
            case DESTROYED:
                return c.ON_CREATE;
            case CREATED:
                return c.ON_START;
            case STARTED:
                return c.ON_RESUME;
            case RESUMED:
                throw new IllegalArgumentException();
        }
        throw new IllegalArgumentException("Unexpected state value " + state);
    }

    /**
     * Raises observers oldest first.
     */
    private void c() {
        Iterator ascendingIterator = a.c();
        while (ascendingIterator.hasNext() && !f) {
            Map.Entry entry = (Map.Entry) ascendingIterator.next();
            h observer = (h) entry.getValue();
            // Rechecked after every callback, because the callback may change b, set f, or remove
            // its own key.
            while ((observer.a.compareTo(b) < 0
                    && !f && a.a(entry.getKey()))) {
                b(observer.a);
                observer.a(c_2, d(observer.a));
                b();
            }
        }
    }

    /**
     * Lowers observers newest first, the reverse of the raising order.
     */
    private void d() {
        Iterator descendingIterator = a.b();
        while (descendingIterator.hasNext() && !f) {
            Map.Entry entry = (Map.Entry) descendingIterator.next();
            h observer = (h) entry.getValue();
            while ((observer.a.compareTo(b) > 0
                    && !f && a.a(entry.getKey()))) {
                c event = c(observer.a);
                // Pushes the state the event leads to. For example, from RESUMED the event is
                // ON_PAUSE and STARTED is pushed.
                b(b(event));
                observer.a(c_2, event);
                b();
            }
        }
    }

    private void e() {
        // Each round clears f, lowers observers above b, then raises observers below it. The loop
        // repeats until a() holds.
        while (!a()) {
            f = false;

            if (b.compareTo(((h) a.d().getValue()).a) < 0) {
                d();
            }
            // Read after d(), since callbacks may have changed the map.
            Map.Entry newest = a.e();
            if (!f && newest != null
                    && b.compareTo(((h) newest.getValue()).a) > 0) {
                c();
            }
        }
        f = false;
    }

    /**
     * Returns the lower of the two states, and state2 only when it is non-null. For example,
     * (RESUMED, CREATED) gives CREATED.
     */
    static d a(@NonNull d state1, @Nullable d state2) {
        return state2 != null && state2.compareTo(state1) < 0 ? state2 : state1;
    }
}
