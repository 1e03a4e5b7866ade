package android.a.b;

/**
 * An observer with the state it has reached.
 */
class ObserverWithState {

	State state;

	void dispatchEvent(LifecycleOwner owner, Event event) {
		state = LifecycleRegistry.getStateAfter(event);
	}
}
