/*
 * Holds a Throwable as a Completable so a failure can travel as one.
 */
package failure;

import result.Completable;

public final class ThrowableWrapper extends Completable {

	public final Throwable cause;

	public ThrowableWrapper(Throwable cause) {
		this.cause = cause;
	}
}
