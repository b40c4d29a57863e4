/*
 * Captures every argument of one NutrientInputField call, along with its Compose flag masks, so
 * that calling this (Composer, Int) function renders that field again with the same values. The
 * field names do not match what they carry; the constructor order, which mirrors the target call's
 * parameter order, is what counts. When changing the field's signature, the constructor, fields
 * and invoke call must all change together, or arguments will land in the wrong positions.
 */
package createfood;

import app.ui4.ActionRunner;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentRenderer implements Function2 {
    public final Modifier $modifier;
    public final Function1 $action;
    public final ActionRunner $singletonList;
    public final boolean $subtitle;
    public final long $supportingText;
    public final boolean $teamA;
    public final String $teamB;
    public final Function1 $text;
    public final KeyboardOptions $title;
    public final boolean $value;
    public final String $value$;
    public final String $winnerChoices;
    public final String $winnerChoices$1;
    public final Function0 $onClick;
    public final String $hint;
    public final String $placeholder;
    public final boolean $singleLine;
    public final int $text1;
    public final int $text2;
    public final int $defaults;

    public ContentRenderer(Modifier modifier2, String str, Function1 function1, Function1 function12, boolean z, String str2, String str3, String str4, boolean z2, boolean z3, KeyboardOptions inputConstraints, Function0 function0, String str5, String str6, ActionRunner actionRunner, long j, boolean z4, int i, int i2, int i3) {
        this.$modifier = modifier2;
        this.$winnerChoices$1 = str;
        this.$action = function1;
        this.$text = function12;
        this.$subtitle = z;
        this.$teamB = str2;
        this.$value$ = str3;
        this.$winnerChoices = str4;
        this.$value = z2;
        this.$teamA = z3;
        this.$title = inputConstraints;
        this.$onClick = function0;
        this.$hint = str5;
        this.$placeholder = str6;
        this.$singletonList = actionRunner;
        this.$supportingText = j;
        this.$singleLine = z4;
        this.$text1 = i;
        this.$text2 = i2;
        this.$defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The first changed mask gets its lowest bit set and is passed through updateChangedFlags
        // before the call, as Compose does when replaying a group.
        int iX = RecomposeScopeImplKt.updateChangedFlags(this.$text1 | 1);
        // The second changed mask passes through updateChangedFlags without extra bits, and the
        // default mask below is passed unchanged, so parameters left at default stay at default.
        int iX2 = RecomposeScopeImplKt.updateChangedFlags(this.$text2);
        CreateFoodUiKt.NutrientInputField(this.$modifier, this.$winnerChoices$1, this.$action, this.$text, this.$subtitle, this.$teamB, this.$value$, this.$winnerChoices, this.$value, this.$teamA, this.$title, this.$onClick, this.$hint, this.$placeholder, this.$singletonList, this.$supportingText, this.$singleLine, composer, iX, iX2, this.$defaults);
        return Unit.INSTANCE;
    }
}
