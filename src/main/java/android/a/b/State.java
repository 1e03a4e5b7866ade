package android.a.b;

/**
 * Lifecycle states, lowest first: compareTo orders them.
 */
public enum State {
	DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
