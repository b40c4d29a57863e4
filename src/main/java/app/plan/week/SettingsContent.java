/*
 * Calls PremiumComposables.EnergyAmountLabel with two captured flags and two ints; a fifth int
 * feeds only the changed mask.
 */
package app.plan.week;

import androidx.compose.runtime.Composer;

import app.chat.PremiumComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SettingsContent implements Function2 {
    public final int $action;
    public final boolean $compact;
    public final boolean $expanded;
    public final int $maxLines;
    public final int $minLines;

    public SettingsContent(boolean z, boolean z2, int i, int i2, int i3) {
        this.$expanded = z;
        this.$compact = z2;
        this.$action = i;
        this.$minLines = i2;
        this.$maxLines = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // $maxLines is not an argument of EnergyAmountLabel. ORed with 1 (for example, 8 becomes
        // 9), it only sets the changed flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$maxLines | 1);
        PremiumComposables.EnergyAmountLabel(this.$expanded, this.$compact, this.$action, this.$minLines, composer, changed);
        return Unit.INSTANCE;
    }
}
