/*
 * Captures every argument for CollapsibleLayoutKt.CollapsibleLayout and repeats that call each
 * time it is invoked with a composer; the second invoke argument is not read. All stored values
 * are final, so every invocation lays out the same configuration. It returns Unit after the call.
 */
package app.ui;

import collapsible.CollapsibleLayoutKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements Function2 {
    public final Modifier modifier;
    public final CollapsibleState state;
    public final LazyListState listState;
    public final float peekHeight;
    public final boolean expanded;
    public final boolean enabled;
    public final long duration;
    public final float startOffset;
    public final float startPadding;
    public final float endPadding;
    public final boolean draggable;
    public final DialogCallback callback;
    public final ComposableLambda content;
    public final Function1 onChange;
    public final Function3 itemContent;
    /**
     * Options object passed as the last layout argument before the composer.
     */
    public final CollapsibleOptions dispatch;

    public ContentWrapper(Modifier modifier, CollapsibleState state, LazyListState listState, float peekHeight, boolean expanded, boolean enabled, long duration, float startOffset, float startPadding, float endPadding, boolean draggable, DialogCallback callback, ComposableLambda content, Function1 onChange, Function3 itemContent, CollapsibleOptions dispatch, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.listState = listState;
        this.peekHeight = peekHeight;
        this.expanded = expanded;
        this.enabled = enabled;
        this.duration = duration;
        this.startOffset = startOffset;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.draggable = draggable;
        this.callback = callback;
        this.content = content;
        this.onChange = onChange;
        this.itemContent = itemContent;
        this.dispatch = dispatch;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composerRef = (Composer) composer;
        CollapsibleState state = this.state;
        ComposableLambda content = this.content;
        Function1 onChange = this.onChange;
        // The mask is derived from a fixed value, so the layout gets the same change information
        // on every invocation, whatever actually changed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
        DialogCallback callback = this.callback;
        Function3 itemContent = this.itemContent;
        CollapsibleOptions dispatch = this.dispatch;
        // Arguments go through in constructor order, followed by the composer and the mask.
        CollapsibleLayoutKt.CollapsibleLayout(
                modifier,
                state,
                listState,
                peekHeight,
                expanded,
                enabled,
                duration,
                startOffset,
                startPadding,
                endPadding,
                draggable,
                callback,
                content,
                onChange,
                itemContent,
                dispatch,
                composerRef,
                changedFlags);
        return Unit.INSTANCE;
    }
}
