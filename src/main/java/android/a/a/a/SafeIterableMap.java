package android.a.a.a;

import java.util.Iterator;
import java.util.Map;

/**
 * A map kept as a chain of entries in the order they were added, walked both ways.
 */
public class SafeIterableMap {

	/** The eldest entry, where the chain starts; null while the map is empty. */
	Entry start;

	public int size() {
		int size = 0;
		for (Entry entry = start; entry != null; entry = entry.next) {
			size++;
		}
		return size;
	}

	/** Newest entry first. */
	public Iterator descendingIterator() {
		return new Iterator() {
			private Entry next = (Entry) newest();

			@Override
			public boolean hasNext() {
				return next != null;
			}

			@Override
			public Object next() {
				Entry entry = next;
				next = entry.previous;
				return entry;
			}
		};
	}

	/** Eldest entry first. */
	public Iterator iterator() {
		return new AscendingIterator(this);
	}

	public Map.Entry eldest() {
		return start;
	}

	public Map.Entry newest() {
		Entry entry = start;
		while (entry != null && entry.next != null) {
			entry = entry.next;
		}
		return entry;
	}
}
