/*
 * Implements Command by delegating execution to a supplied function and availability to a supplied
 * observable, which defaults to a single true.
 */
package ma.bindings.commands;

import lombok.NonNull;
import lombok.val;

import rx.Observable;
import rx.functions.Func0;

public class RelayCommand implements Command {

	private final Func0<Observable<?>> execute;

	private final Observable<Boolean> canExecute;

	public RelayCommand(@NonNull Func0<Observable<?>> execute) {
		this(
				execute,
				Observable.just(true)
		);
	}

	public RelayCommand(@NonNull Func0<Observable<?>> execute, @NonNull Observable<Boolean> canExecute) {
		this.execute = execute;
		this.canExecute = canExecute;
	}

	@Override
	public Observable<?> execute() {
		val result = this.execute.call();

		// A null from the function becomes an empty observable, so execute never returns null.
		if (result != null) {
			return result;
		} else {
			return Observable.empty();
		}
	}

	@Override
	public Observable<Boolean> canExecute() {
		return this.canExecute;
	}

}
