/*
 * Restart callback that stores the arguments of one v_2.k call and repeats that call, in the same
 * argument order, each time the runtime invokes it.
 */
package app.feed2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SwitchContent implements Function2 {
        public final int $index;
        public final boolean $checked;
        public final boolean $enabled;
        public final int $selectedIndex;
        public final String $badge;
        public final long $iconColor;
        public final int $iconRes;
        /**
         * Kept as the same callback instance, so the replayed call receives the original click
         * handler.
         */
        public final Function0<Unit> $onClick;

        /**
         * The $$changed argument is not stored; invoke always passes 24577 through
         * updateChangedFlags instead.
         */
        public SwitchContent(
                int $index,
                boolean $checked,
                boolean $enabled,
                int $selectedIndex,
                String $badge,
                long $iconColor,
                int $iconRes,
                Function0<Unit> $onClick,
                int $$changed) {
            this.$index = $index;
            this.$checked = $checked;
            this.$enabled = $enabled;
            this.$selectedIndex = $selectedIndex;
            this.$badge = $badge;
            this.$iconColor = $iconColor;
            this.$iconRes = $iconRes;
            this.$onClick = $onClick;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            Composer composer = (Composer) p1;

            // The second invoke argument is ignored; only the composer is needed to replay the
            // call.
            String str = this.$badge;
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(24577);

            com.google.common.reflect.v_2.k(
                    this.$index,
                    this.$checked,
                    this.$enabled,
                    this.$selectedIndex,
                    str,
                    this.$iconColor,
                    this.$iconRes,
                    this.$onClick,
                    composer,
                    updateChangedFlags);

            return Unit.INSTANCE;
        }
}
