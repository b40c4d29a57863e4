/*
 * Serves as the restart callback for two composables, chosen by kind. Kind 0, set by the
 * constructor that takes a List, calls LazyListRenderer.renderLazyList again, and kind 1 calls
 * RecipeComposables.addButton again. Some fields mean different things in each kind: content is
 * the list or a Modifier, callback is a BannerHelper or a Function0, and index is the start index
 * or the changed mask.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import app.recipe.editor.RecipeComposables;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RenderLambda implements Function2 {
    public final  float density;
    public final  int changedFlags;
    public final int index;
    public final Object content;
    public final Object callback;
    public final ComposableLambda modifier;
    public final  int kind;

    /**
     * The n argument is not stored. changedFlags receives the defaults mask that renderLazyList
     * reads as n4.
     */
    public RenderLambda(final List content, final int index, final BannerHelper callback, final float density, final ComposableLambda modifier, final int n, final int changedFlags) {
        this.kind = 0;
        this.content = content;
        this.index = index;
        this.callback = callback;
        this.density = density;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
    public RenderLambda(final Modifier content, final float density, final Function0 callback, final ComposableLambda modifier, final int index, final int changedFlags) {
        this.kind = 1;
        this.content = content;
        this.density = density;
        this.callback = callback;
        this.modifier = modifier;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        switch (this.kind) {
            case 1: {
                final ComposableLambda modifier = this.modifier;
                // Sets bit 0 on the stored changed mask, then updateChangedFlags adjusts it before
                // addButton runs again.
                final int x = RecomposeScopeImplKt.updateChangedFlags(this.index | 0x1);
                final Function0 callback = (Function0)this.callback;
                final int changedFlags = this.changedFlags;
                RecipeComposables.addButton((Modifier)this.content, this.density, callback, modifier, composer, x, changedFlags);
                return Unit.INSTANCE;
            }
            // Every kind other than 1 takes this branch; only the List constructor sets kind 0.
            default: {
                final List content = (List)this.content;
                final int index = this.index;
                final ComposableLambda modifier2 = this.modifier;
                // Uses a fixed changed mask, because the kind-0 constructor does not keep its own.
                final int x2 = RecomposeScopeImplKt.updateChangedFlags(14380033);
                final BannerHelper callback2 = (BannerHelper)this.callback;
                final float density = this.density;
                final int changedFlags2 = this.changedFlags;
                LazyListRenderer.renderLazyList(content, index, callback2, density, modifier2, composer, x2, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
