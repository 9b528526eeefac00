package ma.bindings.events;

import lombok.Value;

/**
 * What an Event hands its subscribers: who fired it and the data it carries.
 *
 * @param <T> the type of the data
 */
@Value(staticConstructor = "create")
public class EventArgs<T> {

	Object sender;

	T data;
}
