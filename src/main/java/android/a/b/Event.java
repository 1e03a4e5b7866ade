/*
 * Events whose states getStateAfter gives; it throws on ON_ANY.
 */
package android.a.b;

/**
 * Lifecycle events.
 */
public enum Event {
	ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
