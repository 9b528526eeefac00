/*
 * Static factories for validators, most built by wrapping a predicate in RelayValidator, so each
 * input value maps to null when accepted or to an error text when rejected. Overloads without a
 * message supply a default and delegate to the full form; for example, required goes to
 * minLength(1).
 */
package ma.bindings.validators;

import lombok.NonNull;

import rx.Observable;
import rx.functions.Func1;

/*
 * Provides ways to create some simple validators.
 */
public class Validators  {

    public static <T> Validator<T> predicate(@NonNull Func1<T, Boolean> p, @NonNull String errorText) {
        return new RelayValidator<>(p, errorText);
    }

    public static Validator<Object> always() {
        // The empty error text is never emitted, because the predicate accepts every value,
        // including null.
        return predicate(o -> true, "");
    }

    public static Validator<Object> never(@NonNull String errorText) {
        return predicate(o -> false, errorText);
    }

    public static Validator<Object> notNull(@NonNull String errorText) {
        return predicate(o -> o != null, errorText);
    }

    public static Validator<?> notNull() {
        return notNull("Should have a value");
    }

    public static <T> Validator<T> equalTo(@NonNull T value, @NonNull String errorText) {
        return equalTo(Observable.just(value), errorText);
    }

    public static <T> Validator<T> equalTo(@NonNull T value) {
        return equalTo(value, "Should be equal to " + value);
    }

    public static <T> Validator<T> equalTo(@NonNull Observable<T> value, @NonNull String errorText) {
        // Nothing is emitted until both streams have emitted; after that, each new value on either
        // side is checked against the latest value on the other. Against just("x"), input "y" then
        // "x" yields the error text, then null.
        return v -> Observable.combineLatest(v, value, (a, b) -> b.equals(a) ? null : errorText);
    }

    public static <T> Validator<T> equalTo(@NonNull Observable<T> value) {
        return equalTo(value, "Incorrect value");
    }

    public static Validator<CharSequence> required(@NonNull String errorText) {
        return minLength(1, errorText);
    }

    public static Validator<CharSequence> required() {
        return required("The value is required");
    }

    public static Validator<CharSequence> minLength(int length, @NonNull String errorText) {
        // Null fails here, so required() rejects both null and the empty string.
        return predicate(s -> s != null && s.length() >= length, errorText);
    }

    public static Validator<CharSequence> minLength(int length) {
        return minLength(length, "Should have at least " + length + " characters");
    }


    public static Validator<CharSequence> maxLength(int length, @NonNull String errorText) {
        // Unlike minLength, this lets null pass.
        return predicate(s -> s == null || s.length() <= length, errorText);
    }

    public static Validator<CharSequence> maxLength(int length) {
        return maxLength(length, "Should have at max " + length + " characters");
    }

    public static Validator<String> regex(String pattern, String errorText) {
        // String.matches needs the whole value to match the pattern, not just a substring; null
        // fails.
        return predicate(s -> s != null && s.matches(pattern), errorText);
    }

    public static Validator<String> email(@NonNull String errorText) {
        return regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}", errorText);
    }

    public static Validator<String> email() {
        return email("That's not a valid e-mail address");
    }
}
