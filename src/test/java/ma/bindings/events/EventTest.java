/*
 * Checks that Event delivers each fire to both subscribe callbacks and observe() streams, and that
 * with the static authorization flag on, only the class holding the event may fire it.
 */
package ma.bindings.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventTest {

	@Test
	public void fireReachesSubscribersAndObservers() {
		Event<String> event = Event.create();
		List<EventArgs<String>> subscribed = new ArrayList<>();
		List<EventArgs<String>> observed = new ArrayList<>();
		event.subscribe(subscribed::add);
		event.observe().subscribe(observed::add);

		event.fire(this, "data");
		// Firing with no data delivers EventArgs whose data is null.
		event.fire(this);

		assertEquals(2, subscribed.size());
		assertEquals(subscribed, observed);
		assertEquals(this, subscribed.get(0).getSender());
		assertEquals("data", subscribed.get(0).getData());
		assertNull(subscribed.get(1).getData());
	}

	/**
	 * Owner fires its own event from inside its methods, giving the check a permitted caller for
	 * both fire overloads.
	 */
	private static class Owner {
		final Event<String> clicked = Event.create();

		void raise(String data) {
			clicked.fire(this, data);
		}

		void raiseNoData() {
			clicked.fire(this);
		}
	}

	@Test
	public void onlyTheOwningClassMayFireWhenChecked() {
		// The flag is static, so the finally block resets it; otherwise later tests in the same
		// run would still see the check enabled.
		Event.THROW_ON_NOT_AUTHORIZED_EXECUTION = true;
		try {
			Owner owner = new Owner();
			List<EventArgs<String>> fired = new ArrayList<>();
			owner.clicked.subscribe(fired::add);
			owner.raise("own");
			owner.raiseNoData();
			assertEquals(2, fired.size());
			try {
				// Firing from the test class instead of Owner must throw SecurityException.
				owner.clicked.fire(this, "stranger");
				fail();
			} catch (SecurityException expected) {
			}
		} finally {
			Event.THROW_ON_NOT_AUTHORIZED_EXECUTION = false;
		}
	}
}
