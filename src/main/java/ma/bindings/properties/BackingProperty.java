package ma.bindings.properties;

import lombok.NonNull;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A property that backs the data it contains.
 *
 * @param <T> the type of the {@link BackingProperty}'s value
 */
public class BackingProperty<T> extends Property<T> {

	private T value;

	/**
	 * Created by the first observe, seeded with the current value, and held for as long as the
	 * property lives, so its observers keep receiving every value set.
	 */
	private BehaviorSubject<T> subject;

	public BackingProperty() {
		this.value = null;
	}

	/**
	 * Rejects null; use the no-arg constructor to start with null.
	 */
	public BackingProperty(@NonNull T value) {
		this.value = value;
	}

	public static <T> BackingProperty<T> create() {
		return new BackingProperty<>();
	}

	public static <T> BackingProperty<T> create(@NonNull T value) {
		return new BackingProperty<>(value);
	}

	@Override
	public T get() {
		return value;
	}

	@Override
	public Observable<T> observe() {
		if (subject == null) {
			subject = BehaviorSubject.create(value);
		}

		return subject.asObservable();
	}

	@Override
	public void set(T value) {
		this.value = value;

		// Before the first observe there is no subject and the value is only stored.
		if (subject != null) {
			subject.onNext(value);
		}
	}
}
