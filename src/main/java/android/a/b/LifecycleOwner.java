package android.a.b;

/**
 * The owner of a lifecycle, handed to each observer with the event.
 */
public interface LifecycleOwner {
}
