/*
 * Wraps a writable property so callers only get set, which is forwarded unchanged to the wrapped
 * property.
 */
package ma.bindings.properties;

public class WriteOnlyProperty<T> implements WritableProperty<T> {

	/**
	 * Receives every write; the view keeps no state of its own.
	 */
	private final WritableProperty<T> property;

	public WriteOnlyProperty(WritableProperty<T> property) {
		this.property = property;
	}

	//	----------------------------------------------------------------------------
	//	FACTORY METHOD
	//	----------------------------------------------------------------------------

	public static <T> WriteOnlyProperty<T> create(WritableProperty<T> property) {
		return new WriteOnlyProperty<>(property);
	}
	//	----------------------------------------------------------------------------
	//	INTERFACE WRITABLE PROPERTY
	//	----------------------------------------------------------------------------

	@Override
	public void set(T value) {
		property.set(value);
	}
}
