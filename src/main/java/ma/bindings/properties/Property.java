/*
 * Base for properties that are both readable and writable; each view method wraps this property in
 * a new one-sided view.
 */
package ma.bindings.properties;

public abstract class Property<T> implements ReadableProperty<T>, WritableProperty<T> {

	public final ReadableProperty<T> readOnlyProperty() {
		return new ReadOnlyProperty<>(this);
	}

	public final WritableProperty<T> writeOnlyProperty() {
		return new WriteOnlyProperty<>(this);
	}
}
