/*
 * Feeds fixed values or subjects to each Validators factory and compares the emitted list, which
 * holds one entry per input: null where valid and the given error text where not.
 */
package ma.bindings.validators;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ValidatorsTest {

	@SafeVarargs
	private static <T> List<String> results(Validator<T> validator, T... values) {
		return validator.validate(Observable.from(values)).toList().toBlocking().single();
	}

	@Test
	public void predicateEmitsNullOrTheErrorText() {
		// 2 is even and gives null; 3 gives "odd".
		assertEquals(Arrays.asList(null, "odd"), results(Validators.predicate((Integer i) -> i % 2 == 0, "odd"), 2, 3));
	}

	@Test
	public void equalToFollowsTheExpectedValue() {
		BehaviorSubject<String> expected = BehaviorSubject.create("a");
		BehaviorSubject<String> input = BehaviorSubject.create("a");
		List<String> seen = new ArrayList<>();
		// equalTo re-checks whenever either stream emits: a vs a gives null, expected b vs input a
		// gives "differs", input b gives null, and input null vs b gives "differs".
		Validators.equalTo(expected, "differs").validate(input).subscribe(seen::add);
		expected.onNext("b");
		input.onNext("b");
		input.onNext(null);
		assertEquals(Arrays.asList(null, "differs", null, "differs"), seen);
	}

	@Test
	public void lengthRulesTreatNullAndEmpty() {
		// required fails both null and empty, maxLength lets null and "" pass and fails "xyz" at 3
		// > 2, and minLength fails "x" at 1 < 2.
		assertEquals(Arrays.asList("req", "req", null), results(Validators.required("req"), null, "", "x"));
		assertEquals(Arrays.asList("min", null), results(Validators.minLength(2, "min"), "x", "xy"));
		assertEquals(Arrays.asList(null, null, "max"), results(Validators.maxLength(2, "max"), null, "", "xyz"));
	}

	@Test
	public void regexAndEmailMatchTheWholeValue() {
		// "4a2" fails even though it contains digits, so the pattern must match the whole value;
		// null fails too. The email rule rejects an address with no dot after the @.
		assertEquals(Arrays.asList(null, "digits", "digits"), results(Validators.regex("[0-9]+", "digits"), "42", "4a2", null));
		assertEquals(Arrays.asList(null, "mail"), results(Validators.email("mail"), "ada@example.org", "ada@example"));
	}
}
