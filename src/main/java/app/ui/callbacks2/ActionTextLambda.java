/*
 * Turns a text and a click action into one of two composables when invoked with a Composer and
 * changed flags. A switchId of 0 draws ReferralCodeComponents.ReferralCodeBody, and any other
 * value draws ActionCardsKt.ActionCardWithModifier. Both get the same text and onClick, and every
 * path returns Unit.
 */
package app.ui.callbacks2;

import app.compose.util.ActionCardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ActionTextLambda implements Function2 {
    public final Function0 onClick;
    public final String text;
    public final int switchId;

    public ActionTextLambda(String str, Function0 function0, int i) {
        this.switchId = i;
        this.text = str;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.switchId) {
            case 0:
                Composer composer = (Composer) obj;
                // When the flags masked with 11 equal 2 (for example 2 or 6, but not 1 or 3) and
                // the composer reports skipping, the group is skipped and the earlier output
                // stays; otherwise the composable is called.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Function0 function0 = this.onClick;
                ReferralCodeComponents.ReferralCodeBody(3456, 1, composer, this.text, function0, null, null, true);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl2 = (Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                ActionCardsKt.ActionCardWithModifier(27648, 1, composer2, this.text, this.onClick, null, null, true);
                return unit;
        }
    }
}
