/*
 * A stateless singleton restart lambda that composes coachContent with no modifiers and a fixed
 * integer; CoachPreviewComposables wraps it as its preview.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.coroutines.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoachFirstDayPreviewLambda implements Function2 {
    public static final CoachFirstDayPreviewLambda INSTANCE = new CoachFirstDayPreviewLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        // Skips only when bits 0, 1 and 3 of the flags equal 2 and the composer is skipping, for
        // example with flags 2.
        if ((i & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        UiHelpers.coachContent(null, null, 2131102660, composer, 0, 3);
        return Unit.INSTANCE;
    }
}
