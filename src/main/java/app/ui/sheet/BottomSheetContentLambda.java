/*
 * Provides two composable bodies for ToggleBottomSheet, selected by kind. Kind 0 shows
 * PremiumComposables.PremiumBanner with an upgrade action and a learn-more action, each a
 * SheetActionLambda remembered in the composition. Any other kind shows
 * AppTheme.SettingsRowToggled with false, and its content is a composable lambda wrapping a new
 * kind 0 instance for the same sheet. Both branches skip their work when Compose reports the call
 * can be skipped.
 */
package app.ui.sheet;

import app.chat.PremiumComposables;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentLambda implements Function2 {
    public final int kind;
    public final ToggleBottomSheet this$0;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composerScope = (Composer) composerArg;
                Composer skippingComposer;
                // When the masked changed flags equal 2 and the composer is skipping,
                // skipToGroupEnd keeps the previous output and nothing below runs.
                if ((((Number) changedArg).intValue() & 0xB) == 2 && (skippingComposer = (Composer) composerScope).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    Composer composer = (Composer) composerScope;
                    composer.startReplaceGroup(716394213);
                    ToggleBottomSheet toggleBottomSheet = this.this$0;
                    boolean sheetChanged = composer.changed(toggleBottomSheet);
                    Object upgradeAction = composer.rememberedValue();
                    Object emptyMarker = Composer.Companion.getEmpty();
                    // The action is rebuilt only when the sheet instance differs from the last
                    // composition or nothing is stored yet (the Composer empty marker), so
                    // recompositions reuse the same lambda.
                    if (sheetChanged || upgradeAction == emptyMarker) {
                        upgradeAction = new SheetActionLambda(toggleBottomSheet, 0);
                        composer.updateRememberedValue(upgradeAction);
                    }
                    Function0 onUpgradeClick = (Function0) upgradeAction;
                    composer.endReplaceGroup();
                    // The learn-more action gets its own replace group and remembered slot, built
                    // with kind 1 where the upgrade action uses kind 0.
                    composer.startReplaceGroup(716429907);
                    boolean sheetChangedAgain = composer.changed(toggleBottomSheet);
                    Object learnMoreAction = composer.rememberedValue();
                    if (sheetChangedAgain || learnMoreAction == emptyMarker) {
                        learnMoreAction = new SheetActionLambda(toggleBottomSheet, 1);
                        composer.updateRememberedValue(learnMoreAction);
                    }
                    Function0 onLearnMoreClick = (Function0) learnMoreAction;
                    composer.endReplaceGroup();
                    PremiumComposables.PremiumBanner(onUpgradeClick, onLearnMoreClick, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composerScope = (Composer) composerArg;
                Composer skippingComposer;
                // Same skip test as kind 0.
                if ((((Number) changedArg).intValue() & 0xB) == 2 && (skippingComposer = (Composer) composerScope).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    // composableLambda with a fixed key and tracking on is remembered in the
                    // composition, so the wrapped kind 0 body is not recreated on each pass; 48 is
                    // the changed-flags argument for SettingsRowToggled.
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(composerScope, -725175247, true, new BottomSheetContentLambda(this.this$0, 0)), composerScope, 48);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public BottomSheetContentLambda(ToggleBottomSheet toggleBottomSheet, int kind) {
        this.kind = kind;
        this.this$0 = toggleBottomSheet;
    }
}
