/*
 * Restart callback that stores every argument of one v_2.j call and repeats that call when
 * invoked. The first flag word is fixed at 32769, the second passes through updateChangedFlags
 * from the stored $$changed1, and $$default is passed unchanged, so the restarted call defaults
 * the same arguments as the first.
 */
package app.feed2;

import androidx.compose.runtime.Composer;

import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.AnimatedContentScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.OverlayMode;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListItemContent implements Function2 {
        /**
         * Holds Modifier.Companion, the empty modifier, rather than an arbitrary Modifier chain.
         */
        public final Modifier.Companion $modifier;
        public final FeedPostListItem $item;
        public final String $label;
        public final SharedTransitionScope $state;
        public final AnimatedContentScope $colors;
        public final Function0 $onClick;
        public final Function1 $onLongClick;
        public final Function1 $onSecondaryClick;
        public final Function2 $subtitle;
        public final Function1 $footer;
        /**
         * Passed as the eleventh argument, the same position where GroupedListContent passes
         * renderedCount.
         */
        public final int $height;
        public final Function1 $onDismiss;
        public final Function1 $onExpand;
        public final Function1 $onCollapse;
        public final Function2 $extra;
        public final String $badge;
        public final OverlayMode $type;
        public final boolean $enabled;
        /**
         * The original call's second flag word, kept so the restart can rebuild it.
         */
        public final int $$changed1;
        /**
         * The original call's default mask, replayed as is so the same arguments take their
         * defaults.
         */
        public final int $$default;

        public ListItemContent(
                Modifier.Companion $modifier,
                FeedPostListItem $item,
                String $label,
                SharedTransitionScope $state,
                AnimatedContentScope $colors,
                Function0 $onClick,
                Function1 $onLongClick,
                Function1 $onSecondaryClick,
                Function2 $subtitle,
                Function1 $footer,
                int $height,
                Function1 $onDismiss,
                Function1 $onExpand,
                Function1 $onCollapse,
                Function2 $extra,
                String $badge,
                OverlayMode $type,
                boolean $enabled,
                int $$changed,
                int $$changed1,
                int $$default) {
            // The $$changed argument is not stored; invoke uses 32769 in its place.
            this.$modifier = $modifier;
            this.$item = $item;
            this.$label = $label;
            this.$state = $state;
            this.$colors = $colors;
            this.$onClick = $onClick;
            this.$onLongClick = $onLongClick;
            this.$onSecondaryClick = $onSecondaryClick;
            this.$subtitle = $subtitle;
            this.$footer = $footer;
            this.$height = $height;
            this.$onDismiss = $onDismiss;
            this.$onExpand = $onExpand;
            this.$onCollapse = $onCollapse;
            this.$extra = $extra;
            this.$badge = $badge;
            this.$type = $type;
            this.$enabled = $enabled;
            this.$$changed1 = $$changed1;
            this.$$default = $$default;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            Composer composer = (Composer) p1;
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(32769);
            int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);

            FeedPostListItem item = this.$item;
            String str = this.$label;

            Function0 fn1 = this.$onClick;
            Function1 fn2 = this.$onLongClick;
            Function1 fn3 = this.$onSecondaryClick;
            Function1 fn4 = this.$footer;
            Function1 fn5 = this.$onExpand;
            Function1 fn6 = this.$onDismiss;
            Function2 fn7 = this.$extra;
            OverlayMode mode = this.$type;
            boolean flag = this.$enabled;
            int def = this.$$default;

            // $onDismiss goes in the twelfth position and $onExpand in the thirteenth, the reverse
            // of the constructor and field order, so any reordering of fields must keep these
            // positions.
            com.google.common.reflect.v_2.j(
                    this.$modifier,
                    item,
                    str,
                    this.$state,
                    this.$colors,
                    fn1,
                    fn2,
                    fn3,
                    this.$subtitle,
                    fn4,
                    this.$height,
                    fn6,
                    fn5,
                    this.$onCollapse,
                    fn7,
                    this.$badge,
                    mode,
                    flag,
                    composer,
                    updateChangedFlags,
                    updateChangedFlags2,
                    def);

            return Unit.INSTANCE;
        }
}
