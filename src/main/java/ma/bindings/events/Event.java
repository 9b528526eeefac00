package ma.bindings.events;

import lombok.NonNull;
import lombok.val;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * A generic Event type that acts like a wrapper around an Observable.
 *
 * @param <T> the type of the data that is transmitted in the event args
 */
public class Event<T> {

	/**
	 * If this is set to true executing the event is only allowed for the type on which the event was created.
	 */
	public static boolean THROW_ON_NOT_AUTHORIZED_EXECUTION = false;

	private final String                    owningClass;
	/**
	 * A publish subject does not replay, so subscribers see only events fired after they
	 * subscribe.
	 */
	private final PublishSubject<EventArgs<T>> subject = PublishSubject.create();

	private Event(String owningClass) {
		this.owningClass = owningClass;
	}

	/**
	 * The flag is read only here, so changing it later does not affect events already created.
	 */
	public static <T> Event<T> create() {
		return new Event<>(THROW_ON_NOT_AUTHORIZED_EXECUTION ? Event.getCallingClass() : null);
	}

	/**
	 * Returns an observable that receives the event's event args if the event is fired.
	 *
	 * @return the observable
	 */
	public Observable<EventArgs<T>> observe() {
		return subject;
	}

	/**
	 * Subscribes to the event using a specific event handler.
	 *
	 * @param eventHandler the event handler
	 * @return the handle of the subscription
	 */
	public Subscription subscribe(Action1<EventArgs<T>> eventHandler) {
		return subject.subscribe(eventHandler);
	}


	/**
	 * Fires the event.
	 *
	 * @param sender the sender of the event (this reference)
	 */
	public void fire(@NonNull Object sender) {
		this.fire(sender, null);
	}

	/**
	 * Fires the event.
	 *
	 * @param sender the sender of the event (this reference)
	 * @param data the data that is send in the event args
	 */
	public void fire(Object sender, T data) {
		if (this.owningClass != null) {
			// Classes are compared by name, and the check runs only when an owner was recorded at
			// creation.
			if (!getCallingClass().equals(this.owningClass)) {
				throw new SecurityException(String.format("The class %s is not allowed to fire events of %s.", getCallingClass(), this.owningClass));
			}
		}

		subject.onNext(EventArgs.create(sender, data));
	}

	private static String getCallingClass() {
		// The first class on the stack that is neither Thread nor Event called create or fire.
		for (val frame : Thread.currentThread().getStackTrace()) {
			if (!frame.getClassName().equals(Thread.class.getName()) && !frame.getClassName().equals(Event.class.getName())) {
				return frame.getClassName();
			}
		}
		return null;
	}

}
