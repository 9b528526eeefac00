/*
 * Adapts a boolean predicate into a validator that maps a stream of values to a stream of error
 * texts.
 */
package ma.bindings.validators;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import rx.Observable;
import rx.functions.Func1;

/*
 * Builds a Validator from a Func1<T, Boolean>
 * */
@RequiredArgsConstructor
public class RelayValidator<T> implements Validator<T> {
    @NonNull
    private final Func1<T, Boolean> validate;
    @NonNull
    private final String errorText;

    @Override
    public Observable<String> validate(Observable<T> value) {
        // Each input gives one output: null when the predicate returns true, otherwise errorText.
        return value.map(v -> validate.call(v) ? null : errorText);
    }
}
