/*
 * Runs the main flows once on the console: a one-way property binding, an event handled by a
 * sender-and-data callback, and an email validator fed two strings.
 */
package ma.bindings;

import ma.bindings.events.Event;
import ma.bindings.properties.BackingProperty;
import ma.bindings.validators.Validators;

import rx.Observable;

/**
 * The library's start: binds two properties, fires an event and validates a few inputs.
 */
public class Example {

	/**
	 * Prints the label after the name changes, then the saved line, then one line per email input:
	 * "valid" where the validator emits null, otherwise its error text.
	 */
	public static void main(String[] args) {
		Binder binder = new Binder();

		BackingProperty<String> name = BackingProperty.create("Ada");
		BackingProperty<String> label = BackingProperty.create();
		binder.bind(name, label);
		name.set("Grace");
		System.out.println("label: " + label.get());

		Event<String> saved = Event.create();
		binder.bind(saved, (Object sender, String data) -> System.out.println("saved by " + sender + ": " + data));
		saved.fire("example", "report.txt");

		Validators.email().validate(Observable.just("ada@example.org", "not an address"))
				.subscribe(error -> System.out.println("email: " + (error == null ? "valid" : error)));
	}
}
