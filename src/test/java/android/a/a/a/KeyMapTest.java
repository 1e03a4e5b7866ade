package android.a.a.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyMapTest {

	@Test
	public void linkedKeysArePresentAndOthersAbsent() {
		a map = new a();
		f first = new f();
		first.a = "first";
		f second = new f();
		second.a = "second";
		first.c = second;
		second.d = first;
		((b) map).a = first;

		assertTrue(map.a("first"));
		assertTrue(map.a("second"));
		assertFalse(map.a("third"));
	}
}
