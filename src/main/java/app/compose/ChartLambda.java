/*
 * Draws animated color indicators in Compose, with the branch picked by an index. Even indices 0,
 * 2, 4 and 6 draw the indicator directly. Odd indices and the default branch wrap the next lower
 * even index in a composable lambda passed to AppTheme.SettingsRowToggled. Every branch first
 * checks the change flags so Compose can skip work that is unchanged.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import app.requests.AcceptRequestAction;
import app.theme.AppTheme;
import app.ui3.AppComposablesKt;

import app.notifications4.ListUtils;
import graphics.ColorValue;
import graphics.ShaderBrushList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.Dp;
import layout.DpValues;

public final class ChartLambda implements Function2 {
    /**
     * Values 0 to 6 each pick their own case; any other value takes the default branch, which
     * wraps the index-6 drawing.
     */
    public final int index;
    /**
     * Packed color value handed to ColorValue, and passed on unchanged to every nested ChartLambda
     * this instance creates.
     */
    public final long color;

    /**
     * The constructor takes the color first and the index second, so nested instances are built as
     * new ChartLambda(this.color, n).
     */
    public ChartLambda(long j, int i) {
        this.index = i;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compose passes the composer and the change flags as plain Objects, so other types
        // arriving here fail these casts with ClassCastException.
        Composer it = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        switch (this.index) {
            case 0:
                // Skips only when the masked flags equal 2 and the composer reports it may skip:
                // changed 2 gives 2 & 11 = 2 and may skip, while changed 3 gives 3 and always
                // draws.
                if ((changed & 11) != 2 || !((Composer) it).getSkipping()) {
                    Dp height = DpValues.dp(6);
                    // The five stops alternate default and this.color, so the brush shows the
                    // color twice between three default bands.
                    List colors = ListUtils.listOf(new ColorValue[] {new ColorValue(ColorValue.DEFAULT), new ColorValue(this.color), new ColorValue(ColorValue.DEFAULT), new ColorValue(this.color), new ColorValue(ColorValue.DEFAULT)});
                    // Draws the animated indicator at a 6 dp height, with
                    // ComposableSingletons.secondLambda as its content.
                    AppComposablesKt.drawInfiniteColorIndicator(null, height, 0.0f, new ShaderBrushList(colors), 2000, ComposableSingletons.secondLambda, it, 1597440, 37);
                    return Unit.INSTANCE;
                }
                ((Composer) it).skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                if ((changed & 11) != 2 || !((Composer) it).getSkipping()) {
                    // Index 1 wraps the index-0 drawing in a composable lambda and passes it to
                    // SettingsRowToggled with false as its first argument.
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(it, -1976042281, true, new ChartLambda(this.color, 0)), it, 48);
                    return Unit.INSTANCE;
                }
                ((Composer) it).skipToGroupEnd();
                return Unit.INSTANCE;
            case 2:
                if ((changed & 11) != 2 || !((Composer) it).getSkipping()) {
                    Dp height2 = DpValues.dp(6);
                    List colors2 = ListUtils.listOf(new ColorValue[] {new ColorValue(ColorValue.DEFAULT), new ColorValue(this.color), new ColorValue(ColorValue.DEFAULT), new ColorValue(this.color), new ColorValue(ColorValue.DEFAULT)});
                    // Same as index 0 except that the content lambda is
                    // ComposableSingletons.firstLambda.
                    AppComposablesKt.drawInfiniteColorIndicator(null, height2, 0.0f, new ShaderBrushList(colors2), 2000, ComposableSingletons.firstLambda, it, 1597440, 37);
                    return Unit.INSTANCE;
                }
                ((Composer) it).skipToGroupEnd();
                return Unit.INSTANCE;
            case 3:
                if ((changed & 11) != 2 || !((Composer) it).getSkipping()) {
                    // Index 3 wraps the index-2 drawing the same way index 1 wraps index 0.
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(it, -1713365004, true, new ChartLambda(this.color, 2)), it, 48);
                    return Unit.INSTANCE;
                }
                ((Composer) it).skipToGroupEnd();
                return Unit.INSTANCE;
            case 4:
                if ((changed & 11) != 2 || !((Composer) it).getSkipping()) {
                    // Indices 4 and 6 use a 50 dp height instead of 6 dp; the brush stops are the
                    // same.
                    Dp height3 = DpValues.dp(50);
                    List colors3 = ListUtils.listOf(new ColorValue[] {new ColorValue(ColorValue.DEFAULT), new ColorValue(this.color), new ColorValue(ColorValue.DEFAULT), new ColorValue(this.color), new ColorValue(ColorValue.DEFAULT)});
                    // Uses AcceptRequestAction.secondLambda as the indicator content.
                    AppComposablesKt.drawInfiniteColorIndicator(null, height3, 0.0f, new ShaderBrushList(colors3), 2000, AcceptRequestAction.secondLambda, it, 1597440, 37);
                    return Unit.INSTANCE;
                }
                ((Composer) it).skipToGroupEnd();
                return Unit.INSTANCE;
            case 5:
                if ((changed & 11) != 2 || !((Composer) it).getSkipping()) {
                    // Index 5 wraps the index-4 drawing.
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(it, 790008081, true, new ChartLambda(this.color, 4)), it, 48);
                    return Unit.INSTANCE;
                }
                ((Composer) it).skipToGroupEnd();
                return Unit.INSTANCE;
            case 6:
                if ((changed & 11) != 2 || !((Composer) it).getSkipping()) {
                    Dp height4 = DpValues.dp(50);
                    List colors4 = ListUtils.listOf(new ColorValue[] {new ColorValue(ColorValue.DEFAULT), new ColorValue(this.color), new ColorValue(ColorValue.DEFAULT), new ColorValue(this.color), new ColorValue(ColorValue.DEFAULT)});
                    // Uses AcceptRequestAction.firstLambda as the content; otherwise the same as
                    // index 4.
                    AppComposablesKt.drawInfiniteColorIndicator(null, height4, 0.0f, new ShaderBrushList(colors4), 2000, AcceptRequestAction.firstLambda, it, 1597440, 37);
                    return Unit.INSTANCE;
                }
                ((Composer) it).skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                if ((changed & 11) != 2 || !((Composer) it).getSkipping()) {
                    // Any index not matched above wraps the index-6 drawing, so a negative or
                    // too-large index still renders something.
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(it, -1034531035, true, new ChartLambda(this.color, 6)), it, 48);
                    return Unit.INSTANCE;
                }
                ((Composer) it).skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
