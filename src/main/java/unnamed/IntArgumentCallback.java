/*
 * Binds an int to a one-argument function so it can be passed as a no-argument callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntArgumentCallback implements Function0 {
    public final Function1 callback;
    public final int argument;

    public IntArgumentCallback(Function1 callback, int argument) {
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // The stored int is boxed to Integer for the Function1 call.
        this.callback.invoke(this.argument);
        return Unit.INSTANCE;
    }
}
