/*
 * Pins the two static helpers of LifecycleRegistry: getStateAfter gives the state each event
 * leaves an owner in, so ON_PAUSE steps back to STARTED and ON_STOP to CREATED, and min keeps the
 * lower of two states.
 */
package android.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LifecycleRegistryTest {

	@Test
	public void eachEventLeadsToItsState() {
		assertEquals(State.CREATED, LifecycleRegistry.getStateAfter(Event.ON_CREATE));
		assertEquals(State.STARTED, LifecycleRegistry.getStateAfter(Event.ON_START));
		assertEquals(State.RESUMED, LifecycleRegistry.getStateAfter(Event.ON_RESUME));
		assertEquals(State.STARTED, LifecycleRegistry.getStateAfter(Event.ON_PAUSE));
		assertEquals(State.CREATED, LifecycleRegistry.getStateAfter(Event.ON_STOP));
		assertEquals(State.DESTROYED, LifecycleRegistry.getStateAfter(Event.ON_DESTROY));
		// ON_ANY names no single state, so it is rejected.
		assertThrows(IllegalArgumentException.class, () -> LifecycleRegistry.getStateAfter(Event.ON_ANY));
	}

	@Test
	public void lowerOfTwoStatesIsKept() {
		assertEquals(State.CREATED, LifecycleRegistry.min(State.RESUMED, State.CREATED));
		assertEquals(State.CREATED, LifecycleRegistry.min(State.CREATED, State.RESUMED));
		// With null as the second state the first comes back unchanged.
		assertEquals(State.STARTED, LifecycleRegistry.min(State.STARTED, null));
	}
}
