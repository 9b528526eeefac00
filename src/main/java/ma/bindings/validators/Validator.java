package ma.bindings.validators;

import rx.Observable;

/*
 * Checks a stream of values: emits null for a valid value and the error text for an invalid one.
 * */
public interface Validator<T> {

    Observable<String> validate(Observable<T> value);
}
