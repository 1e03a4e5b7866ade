package android.a.b;

/**
 * An observer with the state it has reached.
 */
class h {

	d a;

	void a(e owner, c event) {
		a = f.b(event);
	}
}
