package android.a.a.a;

import java.util.Map;

/**
 * One entry of {@link SafeIterableMap}, linked to the entries added after and before it.
 */
public class Entry implements Map.Entry {

	Object key;

	Object value;

	Entry next;

	Entry previous;

	@Override
	public Object getKey() {
		return key;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public Object setValue(Object value) {
		Object old = this.value;
		this.value = value;
		return old;
	}
}
