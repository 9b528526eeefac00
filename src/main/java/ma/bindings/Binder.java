/*
 * Wires observables, properties and events to handlers, and records each subscription in one
 * shared set so it can later be released alone or with the rest. The event overloads and the
 * one-way property overload adapt their inputs and delegate to the observable overload. The
 * two-way overload builds its own composite and records it directly.
 */
package ma.bindings;

import java.util.HashSet;
import java.util.Set;

import lombok.val;

import ma.bindings.events.Event;
import ma.bindings.events.EventArgs;
import ma.bindings.properties.Property;
import ma.bindings.properties.ReadableProperty;
import ma.bindings.properties.WritableProperty;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.subscriptions.Subscriptions;

public class Binder  {

	protected final Set<Subscription> subscriptions = new HashSet<>();

	public <T> Subscription bind(Observable<? extends T> source, Action1<? super T> target) {
		val subscription = source.subscribe(target);
		this.subscriptions.add(subscription);

		return subscription;
	}

	public <T> Subscription bind(ReadableProperty<? extends T> source, WritableProperty<? super T> target) {
		return this.bind(source.observe(), target::set);
	}

	public <T> Subscription bind(Property<T> source, Property<T> target, BindingType type) {
		// Any type other than TWO_WAY falls back to a one-way source-to-target binding.
		if (type == BindingType.TWO_WAY) {
			// each side only writes when the value differs, so updates don't bounce back and forth
			val subscription = Subscriptions.from(
					source.observe().subscribe((value) -> {
						if (value == null ? target.get() != null : !value.equals(target.get())) {
							target.set(value);
						}
					}),
					target.observe().skip(1).subscribe((value) -> {
						// skip(1) drops the target's first emission, which for a BackingProperty
						// is its current value, so at bind time the source's value wins.
						if (value == null ? source.get() != null : !value.equals(source.get())) {
							source.set(value);
						}
					})
			);

			// Stored as one entry, so unbinding the returned subscription stops both directions.
			this.subscriptions.add(subscription);
			return subscription;

		} else {
			return this.bind(source, target);
		}
	}

	public <T> Subscription bind(Event<T> event, Action1<EventArgs<T>> eventHandler) {
		return this.bind(event.observe(), eventHandler);
	}

	public <T> Subscription bind(Event<T> event, Action2<Object, T> eventHandler) {
		return this.bind(event.observe(), (eventArgs) -> {
			eventHandler.call(eventArgs.getSender(), eventArgs.getData());
		});
	}

	/**
	 * Returns false and does nothing for a subscription this binder did not record or has already
	 * released.
	 */
	public boolean unbind(Subscription subscription) {
		if (subscriptions.contains(subscription)) {
			subscription.unsubscribe();
			this.subscriptions.remove(subscription);

			return true;
		} else {
			return false;
		}
	}

	public void unbindAll() {
		for (val subscription : subscriptions) {
			subscription.unsubscribe();
		}
		this.subscriptions.clear();
	}

}
