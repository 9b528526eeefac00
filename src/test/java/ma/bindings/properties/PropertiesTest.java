/*
 * Covers the property kinds: BackingProperty holds its own value, RelayProperty forwards to getter
 * and setter lambdas, ComputedProperty derives a value from source streams, and the read-only and
 * write-only views expose one side of a BackingProperty.
 */
package ma.bindings.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rx.subjects.BehaviorSubject;

public class PropertiesTest {

	@Test
	public void backingPropertyStoresAndObservesItsValue() {
		BackingProperty<String> property = BackingProperty.create("a");
		List<String> seen = new ArrayList<>();
		// observe replays the current value and then each set, giving "a" then "b".
		property.observe().subscribe(seen::add);
		property.set("b");

		assertEquals("b", property.get());
		assertEquals(2, seen.size());
		assertEquals("a", seen.get(0));
		assertEquals("b", seen.get(1));
		try {
			// The public constructor refuses a null initial value with NullPointerException.
			new BackingProperty<String>(null);
			fail();
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void relayPropertyAdaptsGetterAndSetter() {
		String[] field = { "a" };
		RelayProperty<String> property = RelayProperty.create(() -> field[0], v -> field[0] = v);
		List<String> seen = new ArrayList<>();
		property.observe().subscribe(seen::add);

		property.set("b");
		assertEquals("b", field[0]);
		// Writing the field directly bypasses the property and emits nothing; changed() then
		// pushes the getter's value, so the three items are "a" at subscribe, "b" from set and "c"
		// from changed.
		field[0] = "c";
		assertEquals("c", property.get());
		property.changed();
		assertEquals(3, seen.size());
		assertEquals("c", seen.get(2));
	}

	@Test
	public void relayPropertyRefusesItsMissingSide() {
		String[] field = { "a" };
		RelayProperty<String> readOnly = RelayProperty.create(() -> field[0]);
		RelayProperty<String> writeOnly = RelayProperty.create((String v) -> field[0] = v);
		writeOnly.set("b");
		assertEquals("b", readOnly.get());

		// A getter-only relay throws UnsupportedOperationException on set; a setter-only one
		// throws on get, observe and changed.
		for (Runnable call : new Runnable[] { () -> readOnly.set("c"), writeOnly::get, writeOnly::observe, writeOnly::changed }) {
			try {
				call.run();
				fail();
			} catch (UnsupportedOperationException expected) {
			}
		}
		try {
			// Passing neither a getter nor a setter throws IllegalArgumentException.
			new RelayProperty<String>(null, null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void computedPropertyFollowsItsSourcesUntilDisposed() {
		BackingProperty<Integer> a = BackingProperty.create(1);
		BackingProperty<Integer> b = BackingProperty.create(2);
		// The sum is computed at once, 1 + 2 = 3, and again to 10 + 2 = 12 when a changes.
		ComputedProperty<Integer> sum = ComputedProperty.create(a, b, (x, y) -> x + y);
		assertEquals(Integer.valueOf(3), sum.get());
		a.set(10);
		assertEquals(Integer.valueOf(12), sum.get());

		BehaviorSubject<String> text = BehaviorSubject.create();
		// The subject has no initial value, so length reads null until "abc" arrives and gives 3.
		ComputedProperty<Integer> length = ComputedProperty.create(text, String::length);
		assertNull(length.get());
		text.onNext("abc");
		assertEquals(Integer.valueOf(3), length.get());

		// After dispose the property stops following its sources: a = 100 leaves sum at 12.
		sum.dispose();
		a.set(100);
		assertEquals(Integer.valueOf(12), sum.get());
	}

	@Test
	public void viewsExposeOneSideOfTheProperty() {
		BackingProperty<String> property = BackingProperty.create("a");
		ReadableProperty<String> readable = property.readOnlyProperty();
		WritableProperty<String> writable = property.writeOnlyProperty();
		// Each view implements only one interface, yet a write through the writable view is read
		// back by the readable one and by the first item of its stream.
		assertFalse(readable instanceof WritableProperty);
		assertFalse(writable instanceof ReadableProperty);

		writable.set("b");
		assertEquals("b", readable.get());
		assertEquals("b", readable.observe().toBlocking().first());
	}
}
