package ma.bindings.properties;

import java.lang.ref.WeakReference;

import lombok.NonNull;
import lombok.val;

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
	 * The subject lives only while an observer holds it; once collected, the next observe creates
	 * a new one seeded with the current value.
	 */
	private WeakReference<BehaviorSubject<T>> weakSubject;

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
		BehaviorSubject<T> subject = (weakSubject != null ? weakSubject.get() : null);

		if (subject == null) {
			subject = BehaviorSubject.create(value);
			weakSubject = new WeakReference<>(subject);
		}

		return subject.asObservable();
	}

	@Override
	public void set(T value) {
		this.value = value;

		val subject = (weakSubject != null ? weakSubject.get() : null);
		// With no live subject the value is only stored.
		if (subject != null) {
			subject.onNext(value);
		}
	}
}
