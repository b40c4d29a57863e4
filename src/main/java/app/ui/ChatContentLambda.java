/*
 * Captures every argument of one ComposeUtils.DropdownMenuField call so the call can be replayed
 * later with a fresh Composer. invoke takes the Composer from its first argument, reads and
 * discards the integer in its second, forwards the stored fields in their original order and
 * returns Unit.
 */
package app.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.helpers.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChatContentLambda implements Function2 {
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final String $title;
    public final ComposableLambda $state;
    public final ComposableLambda $style;
    public final ComposableLambda $colors;
    public final List $items;
    public final ComposableLambda $textStyle;
    public final float $weight;
    public final s0.A0_2 $arrangement;
    public final int $flags;
    public final int $changed;

    public ChatContentLambda(Modifier modifier, Function0 onClick, String title, ComposableLambda state, ComposableLambda style, ComposableLambda colors, List items, ComposableLambda textStyle, float weight, s0.A0_2 arrangement, int flags, int changed) {
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$title = title;
        this.$state = state;
        this.$style = style;
        this.$colors = colors;
        this.$items = items;
        this.$textStyle = textStyle;
        this.$weight = weight;
        this.$arrangement = arrangement;
        this.$flags = flags;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // $flags is ORed with 1 before updateChangedFlags, so the lowest bit is always set on the
        // replayed call; $flags 6 becomes 7. $changed is passed through unchanged.
        ComposeUtils.DropdownMenuField(this.$modifier, this.$onClick, this.$title, this.$state, this.$style, this.$colors, this.$items, this.$textStyle, this.$weight, this.$arrangement, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$changed);
        return Unit.INSTANCE;
    }
}
