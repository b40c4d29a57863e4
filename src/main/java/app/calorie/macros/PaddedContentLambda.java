/*
 * Restart lambda that Compose calls to recompose one of two composables with the arguments
 * captured at construction; kind picks the target and how the modifier and content fields are
 * cast.
 */
package app.calorie.macros;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import modifiers.VerticalAlignment;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for two composables: kind 0 re-invokes infoIcon with a Modifier and Function0,
 * kind 1 re-invokes another composable with a VerticalAlignment and ComposableLambda.
 */
public final class PaddedContentLambda implements Function2 {
    /**
     * 0 selects infoIcon and any other value selects m_2.k, so the casts in invoke must match the
     * constructor that set it.
     */
    public final int kind;
    public final Function content;
    /**
     * Changed flags of the first call, replayed with the low bit forced; changedTwo is passed on
     * without that change.
     */
    public final int changed;
    public final int changedTwo;
    public final float horizontalPadding;
    /**
     * Typed as Object because it holds a Modifier for kind 0 and a VerticalAlignment for kind 1.
     */
    public final Object modifier;

    /**
     * Kind 0: modifier holds a Modifier and content a Function0.
     */
    public PaddedContentLambda(Modifier modifier2, float f, float f2, Function0 content, int i, int i2) {
        this.kind = 0;
        this.modifier = modifier2;
        this.horizontalPadding = f;
        this.verticalPadding = f2;
        this.content = content;
        this.changed = i;
        this.changedTwo = i2;
    }

    /**
     * Kind 1: modifier holds a VerticalAlignment and content a ComposableLambda; the two floats
     * come first here, unlike kind 0.
     */
    public PaddedContentLambda(float f, float f2, VerticalAlignment modifier, ComposableLambda content, int i, int i2) {
        this.kind = 1;
        this.horizontalPadding = f;
        this.verticalPadding = f2;
        this.modifier = modifier;
        this.content = content;
        this.changed = i;
        this.changedTwo = i2;
    }

    public final float verticalPadding;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // ORing in 1 before updateChangedFlags marks the restart as forced, as Compose
                // restart lambdas do; changed 4 enters as 5.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 content = (Function0) this.content;
                int changedTwo = this.changedTwo;
                MacroBreakdownKt.infoIcon((Modifier) this.modifier, this.horizontalPadding, this.verticalPadding, content, composer, changedFlags, changedTwo);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) first;
                ((Integer) second).getClass();
                ComposableLambda content2 = (ComposableLambda) this.content;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VerticalAlignment modifier = (VerticalAlignment) this.modifier;
                int changedTwo2 = this.changedTwo;
                // Same forwarding as kind 0, with the two floats first and the restart's composer.
                com.facebook.appevents.m_2.k(this.horizontalPadding, this.verticalPadding, modifier, content2, composer2, changedFlags2, changedTwo2);
                return Unit.INSTANCE;
        }
    }
}
