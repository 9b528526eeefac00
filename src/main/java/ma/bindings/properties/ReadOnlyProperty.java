/*
 * Exposes a readable property through a wrapper that forwards get and observe, so holders of the
 * wrapper cannot cast it to a writable type.
 */
package ma.bindings.properties;

import rx.Observable;

public class ReadOnlyProperty<T> implements ReadableProperty<T> {

	/**
	 * The wrapped property; both reads delegate to it, so the view always shows its current value
	 * and stream.
	 */
	private final ReadableProperty<T> property;

	public ReadOnlyProperty(ReadableProperty<T> property) {
		this.property = property;
	}

	//	----------------------------------------------------------------------------
	//	FACTORY METHOD
	//	----------------------------------------------------------------------------

	public static <T> ReadOnlyProperty<T> create(ReadableProperty<T> property) {
		return new ReadOnlyProperty<>(property);
	}
	//	----------------------------------------------------------------------------
	//	INTERFACE READABLE PROPERTY
	//	----------------------------------------------------------------------------

	@Override
	public T get() {
		return property.get();
	}

	@Override
	public Observable<T> observe() {
		return property.observe();
	}
}
