/*
 * Restart callback for v_2.n. It stores the eleven arguments of one call and replays them with the
 * composer it receives and a fixed base flag value, 2097153, run through updateChangedFlags.
 */
package app.feed2;

import androidx.compose.runtime.Composer;

import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.AnimatedContentScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.OverlayMode;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleContent implements Function2 {
        public final long $id;
        public final String $label;
        /**
         * A boxed Float, so it can be null and is passed on unchanged.
         */
        public final Float $value;
        public final boolean $selected;
        public final Modifier $modifier;
        public final SharedTransitionScope $state;
        public final AnimatedContentScope $colors;
        public final boolean $enabled;
        public final OverlayMode $trailing;
        public final boolean $verifying;
        public final Function0<Unit> $onCheckedChange;

        /**
         * The parameter order matches the call's argument order; $$changed is the only parameter
         * that is not stored.
         */
        public ToggleContent(
                long id,
                String label,
                Float value,
                boolean selected,
                Modifier modifier,
                SharedTransitionScope state,
                AnimatedContentScope colors,
                boolean enabled,
                OverlayMode trailing,
                boolean verifying,
                Function0<Unit> onCheckedChange,
                int $$changed) {
            this.$id = id;
            this.$label = label;
            this.$value = value;
            this.$selected = selected;
            this.$modifier = modifier;
            this.$state = state;
            this.$colors = colors;
            this.$enabled = enabled;
            this.$trailing = trailing;
            this.$verifying = verifying;
            this.$onCheckedChange = onCheckedChange;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            // The second argument is ignored; invoke needs only the composer.
            Composer composer = (Composer) p1;

            String str = this.$label;

            // Every restart uses this same value, whatever flags the first call carried.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(2097153);

            com.google.common.reflect.v_2.n(
                    this.$id,
                    str,
                    this.$value,
                    this.$selected,
                    this.$modifier,
                    this.$state,
                    this.$colors,
                    this.$enabled,
                    this.$trailing,
                    this.$verifying,
                    this.$onCheckedChange,
                    composer,
                    updateChangedFlags);

            return Unit.INSTANCE;
        }
}
