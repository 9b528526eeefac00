/*
 * Defines an action that runs as an Observable and reports whether it can run as an observable
 * boolean.
 */
package ma.bindings.commands;

import rx.Observable;

public interface Command {

	public Observable<?> execute();

	public Observable<Boolean> canExecute();

}
