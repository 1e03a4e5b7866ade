package android.a.b;

/**
 * Lifecycle states, lowest first: compareTo orders them.
 */
public enum d {
	DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
