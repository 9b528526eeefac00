/*
 * Exercises Binder with plain observables, callbacks, properties and events, asserting each effect
 * right after the call that should cause it. All tests share the one Binder field, but JUnit 4
 * builds a fresh test instance per method, so bindings never carry over between tests.
 */
package ma.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ma.bindings.events.Event;
import ma.bindings.events.EventArgs;
import ma.bindings.properties.BackingProperty;

import rx.Observable;
import rx.Subscription;

public class BinderTest {

	private final Binder binder = new Binder();

	@Test
	public void oneWayBindingCarriesValuesFromSourceToTarget() {
		List<Integer> received = new ArrayList<>();
		// Observable.just emits both values synchronously during bind, so the list already holds
		// two items on the next line.
		binder.bind(Observable.just(1, 2), received::add);
		assertEquals(2, received.size());

		BackingProperty<String> source = BackingProperty.create("a");
		BackingProperty<String> target = BackingProperty.create();
		// The two-argument bind copies the source's current value at once, so target reads "a"
		// before any set.
		binder.bind(source, target);
		assertEquals("a", target.get());
		source.set("b");
		assertEquals("b", target.get());

		BackingProperty<String> other = BackingProperty.create();
		// In a ONE_WAY binding, writes to the target never reach the source, so source stays at
		// "b".
		binder.bind(source, other, BindingType.ONE_WAY);
		other.set("c");
		assertEquals("b", source.get());
	}

	@Test
	public void bindingOutlivesAGarbageCollection() {
		BackingProperty<String> source = BackingProperty.create("a");
		BackingProperty<String> target = BackingProperty.create();
		binder.bind(source, target);
		// System.gc only requests a collection; the test checks that the binding still carries "b"
		// afterwards.
		System.gc();
		source.set("b");
		assertEquals("b", target.get());
	}

	@Test
	public void twoWayBindingTakesTheSourceValueThenFlowsBothWays() {
		BackingProperty<String> source = BackingProperty.create("a");
		BackingProperty<String> target = BackingProperty.create("b");
		// Both sides start with different values, and after binding both read "a", so the source
		// wins the first sync.
		binder.bind(source, target, BindingType.TWO_WAY);
		assertEquals("a", source.get());
		assertEquals("a", target.get());

		source.set("x");
		assertEquals("x", target.get());
		target.set("y");
		assertEquals("y", source.get());
	}

	@Test
	public void eventHandlersReceiveSenderAndData() {
		Event<String> event = Event.create();
		List<EventArgs<String>> args = new ArrayList<>();
		List<Object> pairs = new ArrayList<>();
		binder.bind(event, a -> args.add(a));
		// Both handler shapes are on the same event: the one-argument one gets the whole
		// EventArgs, the two-argument one gets sender and data apart.
		binder.bind(event, (Object sender, String data) -> {
			pairs.add(sender);
			pairs.add(data);
		});

		event.fire(this, "data");
		// EventArgs is a Lombok value class, so this compares by sender and data.
		assertEquals(EventArgs.create(this, "data"), args.get(0));
		assertEquals(this, pairs.get(0));
		assertEquals("data", pairs.get(1));
	}

	@Test
	public void unbindReleasesOnlyItsOwnSubscriptionsOnce() {
		BackingProperty<String> source = BackingProperty.create("a");
		BackingProperty<String> target = BackingProperty.create();
		Subscription subscription = binder.bind(source, target);

		// The first unbind returns true; the same subscription again, or one Binder never created,
		// returns false.
		assertTrue(binder.unbind(subscription));
		assertFalse(binder.unbind(subscription));
		assertFalse(binder.unbind(source.observe().subscribe()));
		source.set("b");
		assertEquals("a", target.get());

		BackingProperty<String> second = BackingProperty.create();
		// Rebinding copies the current "b" into target; after unbindAll, "c" never reaches target
		// and "d" from second never reaches source.
		binder.bind(source, target);
		binder.bind(source, second, BindingType.TWO_WAY);
		binder.unbindAll();
		source.set("c");
		assertEquals("b", target.get());
		second.set("d");
		assertEquals("c", source.get());
	}
}
