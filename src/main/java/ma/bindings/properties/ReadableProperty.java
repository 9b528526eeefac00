/*
 * Contract for a value that can be read now and observed as changes.
 */
package ma.bindings.properties;

import rx.Observable;

public interface ReadableProperty<T> {

	T get();

	Observable<T> observe();
}
