/*
 * Composable body that emits nothing. Its only work is skipping the group when the changed mask
 * and the composer permit it.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class EmptyComposable implements Function2 {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final EmptyComposable INSTANCE = new EmptyComposable();

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composerRef = (Composer) composer;
        // Nothing to draw; only skip when the composer allows it.
        if ((((Number) changedValue).intValue() & 0xb) == 2) {
            Composer composerImpl = (Composer) composerRef;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
