/*
 * Calls PremiumComposables.renderWeeklyChart with nine captured values and the composer. In order,
 * they are a flag, the selected-day set, a double, a second flag, four callbacks and the read-only
 * flag. The second argument must be a non-null Integer, though its value is not read.
 */
package app.plan.week;

import androidx.compose.runtime.Composer;

import app.chat.PremiumComposables;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlanEditorContent implements Function2 {
    public final double $bodySize;
    public final boolean $disabled;
    public final Set $selectedDays;
    public final boolean $showDetailedStats;
    public final Function0 $toCancel;
    public final Function0 $toDone;
    public final Function0 $toEdit;
    public final Function0 $toSave;
    public final boolean $readOnly;

    public PlanEditorContent(boolean z, Set set, double d, boolean z2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, boolean z3, int i) {
        this.$disabled = z;
        this.$selectedDays = set;
        this.$bodySize = d;
        this.$showDetailedStats = z2;
        this.$toEdit = function0;
        this.$toSave = function02;
        this.$toCancel = function03;
        this.$toDone = function04;
        this.$readOnly = z3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed mask comes from the fixed constant 1769537 rather than from any field, so it
        // is identical on every call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1769537);
        boolean z = this.$disabled;
        Set set = this.$selectedDays;
        double d = this.$bodySize;
        boolean z2 = this.$showDetailedStats;
        Function0 function0 = this.$toEdit;
        Function0 function02 = this.$toSave;
        Function0 function03 = this.$toCancel;
        Function0 function04 = this.$toDone;
        boolean z3 = this.$readOnly;
        PremiumComposables.renderWeeklyChart(z, set, d, z2, function0, function02, function03, function04, z3, composer, changed);
        return Unit.INSTANCE;
    }
}
