/*
 * Content wrapper built by AppTheme.a with kind 0 and by SettingsRowToggled with kind 1. When
 * invoked with a composer and change flags, it provides border as the local text-selection colors
 * and runs content inside that scope through a ComposableSlotLambda. Both kinds do the same work,
 * differing only in the lambda key and the ComposableSlotLambda variant, 13 or 14.
 */
package app.theme;

import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.Composer;

import app.progress.actions.ComposableSlotLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedSlot implements Function2 {
    /**
     * Any value other than 0 takes the default branch.
     */
    public final int kind;
    public final TextSelectionColors border;
    public final ComposableLambda content;

    public ThemedSlot(TextSelectionColors bezelSizing, ComposableLambda mainContent, int i) {
        this.kind = i;
        this.border = bezelSizing;
        this.content = mainContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the flags masked with 11 equal 2 and the composer allows
                // skipping. Otherwise the provider runs again.
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    CompositionLocalKt.CompositionLocalProvider(TextSelectionColorsKt.getLocalTextSelectionColors().provides(this.border), (Function2) ComposableLambdaKt.composableLambda(composer, 1400533077, true, new ComposableSlotLambda(this.content, 13)), composer, 56);
                    break;
                } else {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
                    CompositionLocalKt.CompositionLocalProvider(TextSelectionColorsKt.getLocalTextSelectionColors().provides(this.border), (Function2) ComposableLambdaKt.composableLambda(composer2, -2081225027, true, new ComposableSlotLambda(this.content, 14)), composer2, 56);
                    break;
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                    break;
                }
        }
        // Returns Unit on every path, as Function2 requires a result.
        return Unit.INSTANCE;
    }
}
