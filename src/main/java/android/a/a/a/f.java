package android.a.a.a;

import java.util.Map;

/**
 * One entry of {@link b}, linked to the entries added after (c) and before (d) it.
 */
public class f implements Map.Entry {

	Object a;

	Object b;

	f c;

	f d;

	@Override
	public Object getKey() {
		return a;
	}

	@Override
	public Object getValue() {
		return b;
	}

	@Override
	public Object setValue(Object value) {
		Object old = b;
		b = value;
		return old;
	}
}
