/*
 * Composes a column holding a coloured, padded block of up to three leading RankListItem entries,
 * then a header section shown while enabled is true and a footer section shown while expanded is
 * true, each animated in and out. The caller captures every value in the constructor, and the
 * Compose runtime calls invoke with the composer and its change flags. The layout node is opened,
 * configured and closed within one call, and the list and both sections are composed between the
 * opening and the close.
 */
package app.compose4;

import app.challenges.RankingUIState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.PaddingModifiers;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import layout.BackgroundModifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import app.pending.ComposeContentLambda;
import app.tasks.TaskAwaitKt;
import app.ui.ClickContentLambda;
import collections.ListUtils2;
import rank.RankListItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

public final class ListContentLambda implements Function2 {
    public final long backgroundColor;
    public final ArrayList items;
    public final Function1 onItemClick;
    public final Function0 onHeaderClick;
    public final boolean enabled;
    public final boolean expanded;
    public final RankingUIState viewState;
    public final Function0 onAction;
    public final Function0 onFooterClick;

    public ListContentLambda(long backgroundColor, ArrayList items, Function1 onItemClick, Function0 onHeaderClick,
            boolean enabled, boolean expanded, RankingUIState viewState, Function0 onAction, Function0 onFooterClick) {
        this.backgroundColor = backgroundColor;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onHeaderClick = onHeaderClick;
        this.enabled = enabled;
        this.expanded = expanded;
        this.viewState = viewState;
        this.onAction = onAction;
        this.onFooterClick = onFooterClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped, reusing the earlier output, only when the flags masked by 11 equal
        // 2 and the composer reports that it may skip; any other flag value makes the column be
        // emitted again.
        if ((changed & 11) != 2 || !((Composer) composer).getSkipping()) {
            Modifier.Companion modifier = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(((Composer) composer).getCompositeKeyHashCode());
            CompositionLocalMap compositionContext = ((Composer) composer).getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 helpers = ComposeUiNode.Companion.getConstructor();
            Composer helpers2 = (Composer) composer;
            // A node is created only while the composer is inserting for the first time. On
            // recomposition the existing node is reused, so its properties below are reapplied
            // only when they differ.
            helpers2.startReusableNode();
            if (helpers2.getInserting()) {
                helpers2.createNode(helpers);
            } else {
                helpers2.useNode();
            }
            ComposeUtils.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            // The locals, the key hash and the modifier are each compared with the remembered
            // value and pushed to the node only on insert or on change, which avoids resetting the
            // node on every recomposition.
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), compositionContext)) { composer.updateRememberedValue(compositionContext); composer.apply(compositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), compositeKeyHash)) { composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            ComposeUtils.applyUpdate(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), materialized)) { composer.updateRememberedValue(materialized); composer.apply(materialized, ComposeUiNode.Companion.getSetModifier()); }
            ColumnScopeInstance columnscope = ColumnScopeInstance.INSTANCE;
            Shape shape = RectangleShapeKt.getRectangleShape();
            Modifier listModifier = PaddingModifiers.padding(BackgroundModifier.background(modifier, this.backgroundColor, shape), 0.0F, 0.0F, 0.0F, 24, 7);
            ArrayList itemList = this.items;
            // getOrNull fills each slot with the item at that index or with null. A list of two
            // items therefore yields first, second and null, and an empty list yields three nulls.
            TaskAwaitKt.renderTopItems(listModifier, (RankListItem) ListUtils2.getOrNull(0, itemList), (RankListItem) ListUtils2.getOrNull(1, itemList), (RankListItem) ListUtils2.getOrNull(2, itemList), this.onItemClick, this.onHeaderClick, composer, 0);
            ComposableLambda headerContent = ComposableLambdaKt.composableLambda(composer, 364324042, true, new ComposeContentLambda(12, this.viewState, this.onAction));
            // Both sections sit in the column scope, so their enter and exit animations run inside
            // the column; toggling enabled or expanded animates the matching section instead of
            // removing it at once.
            AnimatedVisibilityKt.AnimatedVisibility(columnscope, this.enabled, null, null, null, null, (Function3) headerContent, composer, 1572870, 30);
            ComposableLambda footerContent = ComposableLambdaKt.composableLambda(composer, -2074744013, true, new ClickContentLambda(12, this.onFooterClick));
            AnimatedVisibilityKt.AnimatedVisibility(columnscope, this.expanded, null, null, null, null, (Function3) footerContent, composer, 1572870, 30);
            // endNode closes the column opened by startReusableNode. The children must be composed
            // before this call, or they would not be attached to the column.
            helpers2.endNode();
        } else {
            // Skipping jumps to the end of this group, so the previously emitted column stays as
            // it was.
            Composer composerImpl = (Composer) composer;
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
