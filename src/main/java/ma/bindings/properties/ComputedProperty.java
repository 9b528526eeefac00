/*
 * Derives a value from a list of sources and keeps it current. Each source is filtered so that a
 * repeat of its last value is dropped. The filtered streams are merged with combineLatest, and
 * every combined result goes to the inherited set. The subscription made in the constructor stays
 * live until dispose is called.
 */
package ma.bindings.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.functions.Func5;
import rx.functions.FuncN;

public class ComputedProperty<T> extends BackingProperty<T> {

	/**
	 * Live link to the combined sources; it is null once dispose has run, which makes later
	 * dispose calls do nothing.
	 */
	private Subscription subscription;

	public ComputedProperty(List<Observable<?>> properties, FuncN<? extends T> f) {
		// Wrapping each source in distinctUntilChanged means a source repeating its last value, by
		// equals, does not rerun f; a source emitting 1, 1, 2 triggers at most two computations.
		List<Observable<?>> observables = new ArrayList<>();
		for (Observable<?> property : properties) {
			observables.add(property.distinctUntilChanged());
		}
		// combineLatest calls f only after every source has emitted at least once, then again on
		// each new value from any source, passing the latest values in list order; with sources a
		// and b and f adding them, a emitting 1 then b emitting 2 sets 3, and a later 5 from a
		// sets 7.
		subscription = Observable.combineLatest(observables, f).subscribe(this::set);
	}

	/**
	 * FUNCTIONS OPERATING WITH RXJAVA OBSERVABLES
	 */

	public static <T, X1> ComputedProperty<T> create(@NonNull Observable<? extends X1> observable1, @NonNull Func1<X1, ? extends T> f) {
		// Each overload lists its sources in argument order, so os[i] is the latest value of the
		// i-th argument; the unchecked casts rely on that order.
		return new ComputedProperty<>(Arrays.<Observable<?>>asList(observable1), os -> f.call((X1)os[0]));
	}
	public static <T, X1, X2> ComputedProperty<T> create(@NonNull Observable<? extends X1> observable1, @NonNull Observable<? extends X2> observable2, @NonNull Func2<X1, X2, ? extends T> f) {
		return new ComputedProperty<>(Arrays.<Observable<?>>asList(observable1, observable2), os -> f.call((X1)os[0], (X2)os[1]));
	}
	public static <T, X1, X2, X3> ComputedProperty<T> create(@NonNull Observable<? extends X1> observable1, @NonNull Observable<? extends X2> observable2, @NonNull Observable<? extends X3> observable3, @NonNull Func3<X1, X2, X3, ? extends T> f) {
		return new ComputedProperty<>(Arrays.<Observable<?>>asList(observable1, observable2, observable3), os -> f.call((X1)os[0], (X2)os[1], (X3)os[2]));
	}
	public static <T, X1, X2, X3, X4> ComputedProperty<T> create(@NonNull Observable<? extends X1> observable1, @NonNull Observable<? extends X2> observable2, @NonNull Observable<? extends X3> observable3, @NonNull Observable<? extends X4> observable4, @NonNull Func4<X1, X2, X3, X4, ? extends T> f) {
		return new ComputedProperty<>(Arrays.<Observable<?>>asList(observable1, observable2, observable3, observable4), os -> f.call((X1)os[0], (X2)os[1], (X3)os[2], (X4)os[3]));
	}
	public static <T, X1, X2, X3, X4, X5> ComputedProperty<T> create(@NonNull Observable<? extends X1> observable1, @NonNull Observable<? extends X2> observable2, @NonNull Observable<? extends X3> observable3, @NonNull Observable<? extends X4> observable4, @NonNull Observable<? extends X5> observable5, @NonNull Func5<X1, X2, X3, X4, X5, ? extends T> f) {
		return new ComputedProperty<>(Arrays.<Observable<?>>asList(observable1, observable2, observable3, observable4, observable5), os -> f.call((X1)os[0], (X2)os[1], (X3)os[2], (X4)os[3], (X5)os[4]));
	}

	/**
	 * FUNCTIONS OPERATING WITH READABLE PROPERTIES
	 */

	public static <T, X1> ComputedProperty<T> create(@NonNull ReadableProperty<? extends X1> property1, @NonNull Func1<X1, ? extends T> f) {
		// These overloads use each property's observe stream as the source, so when the first
		// computation happens depends on that stream; a readable RelayProperty's stream hands its
		// current value to each new subscriber at once.
		return new ComputedProperty<>(Arrays.<Observable<?>>asList(property1.observe()), os -> f.call((X1)os[0]));
	}
	public static <T, X1, X2> ComputedProperty<T> create(@NonNull ReadableProperty<? extends X1> property1, @NonNull ReadableProperty<? extends X2> property2, @NonNull Func2<X1, X2, ? extends T> f) {
		return new ComputedProperty<>(Arrays.<Observable<?>>asList(property1.observe(), property2.observe()), os -> f.call((X1)os[0], (X2)os[1]));
	}
	public static <T, X1, X2, X3> ComputedProperty<T> create(@NonNull ReadableProperty<? extends X1> property1, @NonNull ReadableProperty<? extends X2> property2, @NonNull ReadableProperty<? extends X3> property3, @NonNull Func3<X1, X2, X3, ? extends T> f) {
		return new ComputedProperty<>(Arrays.<Observable<?>>asList(property1.observe(), property2.observe(), property3.observe()), os -> f.call((X1)os[0], (X2)os[1], (X3)os[2]));
	}
	public static <T, X1, X2, X3, X4> ComputedProperty<T> create(@NonNull ReadableProperty<? extends X1> property1, @NonNull ReadableProperty<? extends X2> property2, @NonNull ReadableProperty<? extends X3> property3, @NonNull ReadableProperty<? extends X4> property4, @NonNull Func4<X1, X2, X3, X4, ? extends T> f) {
		return new ComputedProperty<>(Arrays.<Observable<?>>asList(property1.observe(), property2.observe(), property3.observe(), property4.observe()), os -> f.call((X1)os[0], (X2)os[1], (X3)os[2], (X4)os[3]));
	}
	public static <T, X1, X2, X3, X4, X5> ComputedProperty<T> create(@NonNull ReadableProperty<? extends X1> property1, @NonNull ReadableProperty<? extends X2> property2, @NonNull ReadableProperty<? extends X3> property3, @NonNull ReadableProperty<? extends X4> property4, @NonNull ReadableProperty<? extends X5> property5, @NonNull Func5<X1, X2, X3, X4, X5, ? extends T> f) {
		return new ComputedProperty<>(Arrays.<Observable<?>>asList(property1.observe(), property2.observe(), property3.observe(), property4.observe(), property5.observe()), os -> f.call((X1)os[0], (X2)os[1], (X3)os[2], (X4)os[3], (X5)os[4]));
	}

	/**
	 * After unsubscribing, source changes no longer reach set, and the field is cleared so
	 * repeated calls do nothing.
	 */
	public void dispose() {
		if (subscription != null) {
			subscription.unsubscribe();
			subscription = null;
		}
	}
}
