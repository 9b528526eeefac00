package ma.bindings.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
		event.fire(this);

		assertEquals(2, subscribed.size());
		assertEquals(subscribed, observed);
		assertEquals(this, subscribed.get(0).getSender());
		assertEquals("data", subscribed.get(0).getData());
		assertNull(subscribed.get(1).getData());
	}
}
