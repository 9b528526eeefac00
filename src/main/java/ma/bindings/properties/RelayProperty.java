/*
 * Adapts getter and setter functions into a property, with a BehaviorSubject seeded from the
 * getter carrying changes to observers. Either function may be absent, and using the missing side
 * throws UnsupportedOperationException. Changes made outside set reach observers only through
 * changed.
 */
package ma.bindings.properties;

import lombok.NonNull;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;

public class RelayProperty<T> extends Property<T> {

	private final Action1<T> setter;
	private final Func0<T> getter;
	/**
	 * Created only when a getter is supplied; null marks the property as not observable.
	 */
	private final BehaviorSubject<T> subject;

	public RelayProperty(Func0<T> getter, Action1<T> setter) {
		if (getter == null && setter == null) {
			throw new IllegalArgumentException("You have to supply at least a getter or a setter");
		}
		this.setter = setter;
		this.getter = getter;
		// getter is assigned first because get() reads it here to seed the subject, whose current
		// value each new subscriber receives first.
		subject = getter != null ? BehaviorSubject.create(get()) : null;
	}

	//	----------------------------------------------------------------------------
	//	FACTORY METHOD
	//	----------------------------------------------------------------------------

	public static <T> RelayProperty<T> create(@NonNull Func0<T> getter, @NonNull Action1<T> setter) {
		return new RelayProperty<>(getter, setter);
	}
	public static <T> RelayProperty<T> create(@NonNull Func0<T> getter) {
		return new RelayProperty<>(getter, null);
	}
	public static <T> RelayProperty<T> create(@NonNull Action1<T> setter) {
		return new RelayProperty<>(null, setter);
	}

	//	----------------------------------------------------------------------------
	//	INTERFACE READABLE PROPERTY
	//	----------------------------------------------------------------------------

	@Override
	public T get() {
		if (getter == null) {
			throw new UnsupportedOperationException("The relay property is not readable");
		}
		return getter.call();
	}

	@Override
	public Observable<T> observe() {
		if (subject == null) {
			throw new UnsupportedOperationException("The relay property is not readable");
		}
		return subject;
	}
	//	----------------------------------------------------------------------------
	//	INTERFACE WRITABLE PROPERTY
	//	----------------------------------------------------------------------------

	@Override
	public void set(T value) {
		if (setter == null) {
			throw new UnsupportedOperationException("The relay property is not writable");
		}
		setter.call(value);
		// a write-only property has no subject to notify
		if (subject != null) {
			// Observers get the value passed in, not a fresh read from the getter, even when it
			// equals the previous one.
			changed(value);
		}
	}
	//	----------------------------------------------------------------------------
	//	PROCESS PROPERTY
	//	----------------------------------------------------------------------------

	public void changed(T value) {
		if (subject == null) {
			throw new UnsupportedOperationException("The relay property is not readable");
		}
		subject.onNext(value);
	}

	/**
	 * Re-reads the getter and emits the result, for values changed without going through set.
	 */
	public void changed() {
		changed(get());
	}
}
