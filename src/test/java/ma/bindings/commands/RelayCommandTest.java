/*
 * Checks that RelayCommand returns whatever its supplier gives, that canExecute is a single true
 * when no condition is passed, and that a null supplier result becomes an empty stream.
 */
package ma.bindings.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rx.Observable;

public class RelayCommandTest {

	@Test
	public void executeReturnsTheSuppliedObservable() {
		Command command = new RelayCommand(() -> Observable.just("done"));
		assertEquals("done", command.execute().toBlocking().single());
		assertTrue(command.canExecute().toBlocking().single());
	}

	@Test
	public void aNullResultBecomesEmpty() {
		// The second argument is the canExecute stream; the test calls execute anyway and expects
		// zero items.
		Command command = new RelayCommand(() -> null, Observable.just(false));
		assertEquals(0, (int) command.execute().count().toBlocking().single());
	}
}
