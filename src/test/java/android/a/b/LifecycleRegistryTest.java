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

	@Test
	public void eventsOnARegistryRaiseNothing() {
		f registry = new f(new e() {
		});
		for (c event : new c[] {c.ON_CREATE, c.ON_START, c.ON_RESUME, c.ON_PAUSE, c.ON_STOP, c.ON_DESTROY}) {
			registry.a(event);
		}
		registry.a(d.RESUMED);
		registry.a(c.ON_PAUSE);
	}
}
