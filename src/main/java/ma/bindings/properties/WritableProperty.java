/*
 * Contract for a property that accepts new values through set.
 */
package ma.bindings.properties;

public interface WritableProperty<T> {

	void set(T value);
}
