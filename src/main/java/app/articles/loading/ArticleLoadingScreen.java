/*
 * Holds the arguments of one TextFieldCompose.TextFieldContent call so that Compose can run that
 * call again as a two-argument function taking a composer and a changed value. The constructor
 * captures the state, layout values, callbacks and flags. invoke forwards each captured value
 * unchanged, together with the composer it receives, back into TextFieldContent.
 */
package app.articles.loading;

import androidx.compose.runtime.Composer;

import textfield.TextFieldCompose;

import androidx.compose.ui.Modifier;

import profilemodel.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ArticleLoadingScreen implements Function2 {
    public final Profile contentState;
    public final boolean enabled;
    /**
     * Changed-bit flags from the original call. invoke derives the flags it passes to
     * TextFieldContent from these, not from its own changed argument.
     */
    public final int changedFlags;
    public final Modifier modifier;
    public final Function1 onSelect;
    public final float spacing;
    public final Function1 onChange;
    public final float iconSize;
    public final boolean isLoading;
    public final Function0 onDismiss;

    public ArticleLoadingScreen(boolean isLoading, Modifier modifier, float spacing, float iconSize, Profile contentState, boolean enabled, Function1 onSelect, Function1 onChange, Function0 onDismiss, int changedFlags) {
        this.isLoading = isLoading;
        this.modifier = modifier;
        this.spacing = spacing;
        this.iconSize = iconSize;
        this.contentState = contentState;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing 1 sets bit 0, which marks the call as forced, so TextFieldContent recomposes
        // instead of skipping when its arguments are unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Profile currentState = this.contentState;
        Function1 changeHandler = this.onChange;
        Function0 dismissHandler = this.onDismiss;
        TextFieldCompose.TextFieldContent(this.isLoading, this.modifier, this.spacing, this.iconSize, currentState, this.enabled, this.onSelect, changeHandler, dismissHandler, composer, updatedFlags);
        // The function type needs an Object result, so invoke returns Unit; its only effect is the
        // UI it emits through the composer.
        return Unit.INSTANCE;
    }
}
