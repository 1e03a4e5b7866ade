package android.a.a.a;

import java.util.Iterator;
import java.util.Map;

/**
 * A map kept as a chain of entries in the order they were added, walked both ways.
 */
public class b {

	/** The eldest entry, where the chain starts; null while the map is empty. */
	f a;

	public int a() {
		int size = 0;
		for (f entry = a; entry != null; entry = entry.c) {
			size++;
		}
		return size;
	}

	/** Newest entry first. */
	public Iterator b() {
		return new Iterator() {
			private f next = (f) e();

			@Override
			public boolean hasNext() {
				return next != null;
			}

			@Override
			public Object next() {
				f entry = next;
				next = entry.d;
				return entry;
			}
		};
	}

	/** Eldest entry first. */
	public Iterator c() {
		return new g(this);
	}

	public Map.Entry d() {
		return a;
	}

	public Map.Entry e() {
		f entry = a;
		while (entry != null && entry.c != null) {
			entry = entry.c;
		}
		return entry;
	}
}
