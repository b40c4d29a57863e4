/*
 * Stores the arguments of one ViewFinder.drawGauge call and replays that call each time it is
 * invoked with a Composer, returning Unit. The pager state, the two longs, the int and the default
 * mask are passed through exactly as captured.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import app.misc.ViewFinder;
import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PreviewLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final long $ambientColor;
    public final long $animationDurationMs;
    public final int $forestTheme;
    public final PagerState $imageLoader;

    public PreviewLambda(PagerState pagerState, int i, long j, long j2, int i2, int i3) {
        this.$imageLoader = pagerState;
        this.$forestTheme = i;
        this.$ambientColor = j;
        this.$animationDurationMs = j2;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Bit 0 is ORed into the stored flags before updateChangedFlags, so a stored value of 6 is
        // passed in as 7; $$default goes through unchanged.
        ViewFinder.drawGauge(
                this.$imageLoader,
                this.$forestTheme,
                this.$ambientColor,
                this.$animationDurationMs,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
                this.$$default);
        return Unit.INSTANCE;
    }
}
