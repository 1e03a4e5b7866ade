/*
 * Checks that contains reports the keys of entries reachable from the map's start entry, using a
 * hand-linked chain of two entries, and reports false for a key held by no entry.
 */
package android.a.a.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FastSafeIterableMapTest {

	@Test
	public void linkedKeysArePresentAndOthersAbsent() {
		FastSafeIterableMap map = new FastSafeIterableMap();
		Entry first = new Entry();
		first.key = "first";
		Entry second = new Entry();
		second.key = "second";
		first.next = second;
		second.previous = first;
		map.start = first;

		assertTrue(map.contains("first"));
		assertTrue(map.contains("second"));
		assertFalse(map.contains("third"));
	}
}
