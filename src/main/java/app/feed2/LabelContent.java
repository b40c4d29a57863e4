/*
 * Restart callback for Chip. It keeps Chip's arguments and, each time the runtime invokes it,
 * calls Chip again with them and the fixed base flags 385.
 */
package app.feed2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelContent implements Function2 {
        public final Modifier $modifier;
        public final boolean $selected;
        public final float $width;
        public final float $height;
        public final String $label;
        public final Function0<Unit> $onSelected;

        /**
         * The $$changed argument is not stored, so the original call's flags never reach the
         * restarted call.
         */
        public LabelContent(
                Modifier $modifier,
                boolean $selected,
                float $width,
                float $height,
                String $label,
                Function0<Unit> $onSelected,
                int $$changed) {
            this.$modifier = $modifier;
            this.$selected = $selected;
            this.$width = $width;
            this.$height = $height;
            this.$label = $label;
            this.$onSelected = $onSelected;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            Composer composer = (Composer) p1;
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(385);

            String str = this.$label;
            Function0<Unit> fn = this.$onSelected;

            // Calling Chip from here reopens its restart group, so Chip registers a fresh
            // LabelContent every time it runs.
            ChipComponents.Chip(
                    this.$modifier, this.$selected, this.$width, this.$height, str, fn, composer, updateChangedFlags);

            return Unit.INSTANCE;
        }
}
