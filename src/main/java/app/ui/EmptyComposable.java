package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shared stateless instance used as an empty composable body.
 */
public final class EmptyComposable implements Function2 {

    public static final EmptyComposable INSTANCE = new EmptyComposable();

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        X0.q_2 composerRef = (X0.q_2) composer;
        // Nothing to draw; only skip when the composer allows it.
        if ((((Number) changedValue).intValue() & 0xb) == 2) {
            X0.v_2 composerImpl = (X0.v_2) composerRef;
            if (composerImpl.J()) {
                composerImpl.d0();
            }
        }
        return Unit.a;
    }
}
