package android.a.b;

/**
 * The base of a lifecycle registry.
 */
public abstract class Lifecycle {
}
