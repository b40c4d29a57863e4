/*
 * Restart callback that calls UiHelpers.TierStatusCard again with a stored drawable id, modifier,
 * tint and RankBadgeStyle. Both switch branches make the identical call, so the variant value does
 * not change what is drawn.
 */
package app.feed2;

import widgets.UiHelpers;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ResourceIconContent implements Function2 {
        public final int variant;
        public final int $drawableRes;
        public final Modifier $modifier;
        public final long $tint;
        public final RankBadgeStyle $style;
        public final int $$changed;

        /**
         * i, j and i2 become the drawable id, the tint and the caller's flags; the flags are kept
         * because invoke builds the restart flags from them.
         */
        public ResourceIconContent(int i, Modifier modifier2, long j, RankBadgeStyle rankBadgeStyle, int i2, int variant) {
            this.variant = variant;
            this.$drawableRes = i;
            this.$modifier = modifier2;
            this.$tint = j;
            this.$style = rankBadgeStyle;
            this.$$changed = i2;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            switch (this.variant) {
                case 0:
                    {
                        // Setting bit 1 before updateChangedFlags marks the restarted call in its
                        // flags while the rest of the stored bits are carried over.
                        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                        UiHelpers.TierStatusCard(this.$drawableRes, this.$modifier, this.$tint, this.$style, (Composer) p1, updateChangedFlags);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                        UiHelpers.TierStatusCard(this.$drawableRes, this.$modifier, this.$tint, this.$style, (Composer) p1, updateChangedFlags);
                        return Unit.INSTANCE;
                    }
            }
        }
}
