/*
 * Acts as a restart callback that recomposes one of six composables, chosen by variant, with a
 * stored modifier and action callback. Only variant, modifier and callback are kept; the $$changed
 * constructor argument is not stored, and each branch hands updateChangedFlags its own fixed value
 * instead.
 */
package app.feed2;

import app.group2.ComposeComponents;
import app.paywall4.ScreenComposables;
import app.dailyrecord2.ActionButton;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DispatchAction implements Function2 {
        /**
         * Values 0 to 4 pick a specific composable; any other value, including a negative one,
         * falls through to ViewModelHost.
         */
        public final int variant;
        public final Modifier.Companion $state;
        public final Function0<Unit> $onAction;

        public DispatchAction(Modifier.Companion modifierCompanion, Function0<Unit> function0, int $$changed, int variant) {
            this.variant = variant;
            this.$state = modifierCompanion;
            this.$onAction = function0;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            // Every branch casts the first argument to Composer, ignores the second and returns
            // Unit after its call.
            int variant = this.variant;
            Composer composer = (Composer) p1;
            switch (variant) {
                case 0:
                    {
                        // The value 1 sets the lowest flag bit before updateChangedFlags adjusts
                        // it for the restarted call.
                        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                        ComposeComponents.drawInviteFriendsButton(this.$state, this.$onAction, composer, updateChangedFlags);
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                        ScreenComposables.ClickableContent(this.$state, this.$onAction, composer, updateChangedFlags);
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                        ActionButton.Content(this.$state, this.$onAction, composer, updateChangedFlags);
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                        ScreenComposables.ReportSection(this.$state, this.$onAction, composer, updateChangedFlags);
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        // Unlike the other branches, the support section gets 49 rather than 1 as
                        // its base flags.
                        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                        Function0 onAction = this.$onAction;
                        ScreenComposables.SupportSection(this.$state, onAction, composer, updateChangedFlags);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                        ScreenComposables.ViewModelHost(this.$state, this.$onAction, composer, updateChangedFlags);
                        return Unit.INSTANCE;
                    }
            }
        }
}
