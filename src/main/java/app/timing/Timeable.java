/*
 * Contract for something with a timeout, an expiry check, a ratio and a suspending wait.
 */
package app.timing;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface Timeable {
    Boolean isExpired();

    Duration getTimeout();

    Double getRatio();

    Object await(Continuation continuation);
}
