/*
 * Composes a lazy list whose items are rotated so that the item at a start index comes first. The
 * items are repeated in a cycle until there are at least 16 entries, each wrapped in an
 * IdentifiedValue. The slot table keeps a coroutine scope, a mutable state holding the padded
 * entries, the item-content function and an effect function across recompositions. The effect is
 * launched keyed on bannerHelper. When the composable restarts, a RenderLambda calls this method
 * again with the same arguments.
 */
package app.ui.compose;

import app.compose3.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlinx.coroutines.CoroutineScope;
import app.ui.lambdas.ActionDispatcher2;
import androidx.compose.foundation.layout.Arrangement;
import collections.CollectionUtils;
import collections.ListUtils2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.ui.Modifier;

public abstract class LazyListRenderer {
    public static final void renderLazyList(final List<?> list, final int n, final BannerHelper bannerHelper, final float n2, final ComposableLambda composableLambda, final Composer composer, final int n3, final int n4) {
        final Composer composerImpl = (Composer)composer;
        composerImpl.startRestartGroup(-383776420);
        final Modifier.Companion a = Modifier.Companion;
        final int n5 = 0;
        int n6;
        // Bit 0x4 of n4 marks the start index as defaulted, so rotation then starts at 0.
        if ((n4 & 0x4) != 0x0) {
            n6 = n5;
        }
        else {
            n6 = n;
        }
        // Rotates the list: with five items and start index 2, the order becomes items 2, 3, 4, 0,
        // 1.
        final ArrayList<Object> concat = ListUtils2.concat(list.subList(n6, list.size()), list.subList(0, n6));
        final LazyListState create = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);
        Object nextSlot = composerImpl.rememberedValue();
        final Object a2 = Composer.Companion.getEmpty();
        if (nextSlot == a2) {
            final CoroutineScope scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
            composerImpl.updateRememberedValue(scope);
            nextSlot = scope;
        }
        final CoroutineScope coroutineScope = (CoroutineScope)nextSlot;
        composerImpl.startReplaceGroup(-1144351309);
        Object stateOf;
        // The padded list is built only when the slot is empty. Later changes to list do not
        // rebuild it while this slot is kept.
        if ((stateOf = composerImpl.rememberedValue()) == a2) {
            final ArrayList list2 = new ArrayList<IdentifiedValue>(CollectionUtils.sizeFor(concat, 10));
            for (final Object next : concat) {
                list2.add(new IdentifiedValue(next));
            }
            final ArrayList arrayList = ListUtils2.toArrayList(list2);
            // Pad by cycling through the items until there are 16 entries
            if (concat.size() < 16) {
                int n7 = n5;
                while (arrayList.size() != 16) {
                    // n7 wraps back to 0 after the last item. With three items, entries are added
                    // as 0, 1, 2, 0, 1, 2 and so on until there are 16 in total.
                    if (n7 > concat.size() - 1) {
                        n7 = n5;
                    }
                    arrayList.add(new IdentifiedValue(concat.get(n7)));
                    ++n7;
                }
            }
            composerImpl.updateRememberedValue(stateOf = ComposeUtils.stateOf(arrayList));
        }
        final MutableState mutableState = (MutableState)stateOf;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(-1144337188);
        Object itemContent = composerImpl.rememberedValue();
        // The item-content function is created once and reads the shared mutable state, so it sees
        // any changes written to that state.
        if (itemContent == a2) {
            itemContent = new ActionDispatcher2(20, mutableState, composableLambda);
            composerImpl.updateRememberedValue(itemContent);
        }
        final Function1 content = (Function1)itemContent;
        composerImpl.endReplaceGroup();
        // Passes true as the fourth argument only when bannerHelper is Right, and spaces the items
        // n2 apart.
        com.facebook.appevents.i_2.g(a, create, null, (bannerHelper == BannerHelper.Right), Arrangement.spacedBy(n2, Alignment.verticalCenter), Alignment.horizontalStart, null, false, null, content, composerImpl, 12779520, 324);
        composerImpl.startReplaceGroup(-1144329760);
        // The effect function is rebuilt whenever the list state object changes. LaunchedEffect
        // restarts it whenever bannerHelper changes.
        final boolean changed = composerImpl.changed(create);
        Object nextSlot2 = composerImpl.rememberedValue();
        if (changed || nextSlot2 == a2) {
            nextSlot2 = new HistoryTrimmer(create, mutableState, null);
            composerImpl.updateRememberedValue(nextSlot2);
        }
        final Function2 effect = (Function2)nextSlot2;
        composerImpl.endReplaceGroup();
        EffectsKt.LaunchedEffect((Object)bannerHelper, effect, composerImpl, 0);
        final ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart block gets n6, the resolved start index, rather than the raw n.
            final RenderLambda updateBlock = new RenderLambda(list, n6, bannerHelper, n2, composableLambda, n3, n4);
            recomposeScope.updateScope((Function2)updateBlock);
        }
    }
}
