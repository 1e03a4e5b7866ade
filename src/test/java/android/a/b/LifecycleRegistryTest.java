package android.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LifecycleRegistryTest {

	@Test
	public void eachEventLeadsToItsState() {
		assertEquals(d.CREATED, f.b(c.ON_CREATE));
		assertEquals(d.STARTED, f.b(c.ON_START));
		assertEquals(d.RESUMED, f.b(c.ON_RESUME));
		assertEquals(d.STARTED, f.b(c.ON_PAUSE));
		assertEquals(d.CREATED, f.b(c.ON_STOP));
		assertEquals(d.DESTROYED, f.b(c.ON_DESTROY));
		assertThrows(IllegalArgumentException.class, () -> f.b(c.ON_ANY));
	}

	@Test
	public void lowerOfTwoStatesIsKept() {
		assertEquals(d.CREATED, f.a(d.RESUMED, d.CREATED));
		assertEquals(d.CREATED, f.a(d.CREATED, d.RESUMED));
		assertEquals(d.STARTED, f.a(d.STARTED, null));
	}
}
