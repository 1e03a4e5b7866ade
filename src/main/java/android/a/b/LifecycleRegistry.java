package android.a.b;

import android.a.a.a.FastSafeIterableMap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Moves each ObserverWithState toward the current state, one event per step, so an observer
 * never skips an intermediate state.
 */
public class LifecycleRegistry extends Lifecycle {

    private FastSafeIterableMap observerMap = new FastSafeIterableMap();
    /**
     * Must be 0 for handleLifecycleEvent to sync at once; otherwise only newEventOccurred is set.
     */
    private int addingObserverCounter = 0;
    /**
     * True while sync() runs, so an event raised from inside an observer callback does not start a
     * nested sync.
     */
    private boolean handlingEvent = false;
    /**
     * Set when the state changes mid-sync; the passes stop early and sync() starts another round
     * toward the new target.
     */
    private boolean newEventOccurred = false;

    private State state;
    /**
     * Stack of states pushed before each callback and popped after it, so pushes and pops always
     * pair.
     */
    private ArrayList parentStates = new ArrayList();
    private final LifecycleOwner lifecycleOwner;

    /**
     * Creates a new registry for the given owner.
     */
    public LifecycleRegistry(@NonNull LifecycleOwner provider) {
        lifecycleOwner = provider;
        state = State.INITIALIZED;
    }

    /**
     * Sets the state without notifying observers; a later event or sync moves them.
     */
    public void markState(State state) {
        this.state = state;
    }

    /**
     * Moves to the state that follows the event and notifies observers of the transition.
     *
     * @param event the event that occurred
     */
    public void handleLifecycleEvent(Event event) {
        state = getStateAfter(event);
        // Syncs only from the outermost call. A reentrant call just flags newEventOccurred, and the
        // running sync() picks up the new state.
        if (!handlingEvent && addingObserverCounter == 0) {
            handlingEvent = true;
            sync();
            handlingEvent = false;
        } else {
            newEventOccurred = true;
        }
    }

    /**
     * Synced when there are no observers, or when the first and last observers both sit at state.
     * States between them are taken to lie in that range.
     */
    private boolean isSynced() {
        if (observerMap.size() == 0) {
            return true;
        }
        State firstState = ((ObserverWithState) observerMap.eldest().getValue()).state;
        State lastState = ((ObserverWithState) observerMap.newest().getValue()).state;
        return firstState == lastState && state == lastState;
    }

    private void popParentState() {
        parentStates.remove(parentStates.size() - 1);
    }

    private void pushParentState(State state) {
        parentStates.add(state);
    }

    /**
     * A downward event leaves the state below the one it exits. For example, ON_STOP gives CREATED
     * and ON_PAUSE gives STARTED.
     */
    static State getStateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
        }
        throw new IllegalArgumentException("Unexpected event value " + event);
    }

    /**
     * Event that lowers a state by one: RESUMED gives ON_PAUSE and CREATED gives ON_DESTROY.
     * INITIALIZED and DESTROYED have none and throw.
     */
    private static Event downEvent(State state) {
        switch (state) {
            case INITIALIZED:
                throw new IllegalArgumentException();
            case CREATED:
                return Event.ON_DESTROY;
            case STARTED:
                return Event.ON_STOP;
            case RESUMED:
                return Event.ON_PAUSE;
            case DESTROYED:
                throw new IllegalArgumentException();
        }
        throw new IllegalArgumentException("Unexpected state value " + state);
    }

    /**
     * Event that raises a state by one. DESTROYED also restarts with ON_CREATE, and RESUMED has
     * nothing above it, so it throws.
     */
    private static Event upEvent(State state) {

        switch (state) {
            case INITIALIZED:
            case DESTROYED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            case STARTED:
                return Event.ON_RESUME;
            case RESUMED:
                throw new IllegalArgumentException();
        }
        throw new IllegalArgumentException("Unexpected state value " + state);
    }

    /**
     * Raises observers oldest first.
     */
    private void forwardPass() {
        Iterator ascendingIterator = observerMap.iterator();
        while (ascendingIterator.hasNext() && !newEventOccurred) {
            Map.Entry entry = (Map.Entry) ascendingIterator.next();
            ObserverWithState observer = (ObserverWithState) entry.getValue();
            // Rechecked after every callback, because the callback may change the state, set
            // newEventOccurred, or remove its own key.
            while ((observer.state.compareTo(state) < 0
                    && !newEventOccurred && observerMap.contains(entry.getKey()))) {
                pushParentState(observer.state);
                observer.dispatchEvent(lifecycleOwner, upEvent(observer.state));
                popParentState();
            }
        }
    }

    /**
     * Lowers observers newest first, the reverse of the raising order.
     */
    private void backwardPass() {
        Iterator descendingIterator = observerMap.descendingIterator();
        while (descendingIterator.hasNext() && !newEventOccurred) {
            Map.Entry entry = (Map.Entry) descendingIterator.next();
            ObserverWithState observer = (ObserverWithState) entry.getValue();
            while ((observer.state.compareTo(state) > 0
                    && !newEventOccurred && observerMap.contains(entry.getKey()))) {
                Event event = downEvent(observer.state);
                // Pushes the state the event leads to. For example, from RESUMED the event is
                // ON_PAUSE and STARTED is pushed.
                pushParentState(getStateAfter(event));
                observer.dispatchEvent(lifecycleOwner, event);
                popParentState();
            }
        }
    }

    private void sync() {
        // Each round clears newEventOccurred, lowers observers above the state, then raises
        // observers below it. The loop repeats until isSynced() holds.
        while (!isSynced()) {
            newEventOccurred = false;

            if (state.compareTo(((ObserverWithState) observerMap.eldest().getValue()).state) < 0) {
                backwardPass();
            }
            // Read after backwardPass(), since callbacks may have changed the map.
            Map.Entry newest = observerMap.newest();
            if (!newEventOccurred && newest != null
                    && state.compareTo(((ObserverWithState) newest.getValue()).state) > 0) {
                forwardPass();
            }
        }
        newEventOccurred = false;
    }

    /**
     * Returns the lower of the two states, and state2 only when it is non-null. For example,
     * (RESUMED, CREATED) gives CREATED.
     */
    static State min(@NonNull State state1, @Nullable State state2) {
        return state2 != null && state2.compareTo(state1) < 0 ? state2 : state1;
    }
}
