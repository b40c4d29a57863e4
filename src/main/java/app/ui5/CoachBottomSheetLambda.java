/*
 * Composes a bottom sheet as a Column layout node holding three child column nodes: a draggable
 * header, a body and a footer, each filled by a captured composable slot. Drags on the header feed
 * the captured SheetDragState. A remembered start handler and a freshly built settle handler, made
 * from the captured offsets, float states, scope and visibility state, decide where the sheet ends
 * up. wrapContentHeight switches the outer column between filling width only and filling the whole
 * size, and stops the body from taking the leftover height. Node start and end calls must stay
 * balanced: three child endNode calls, then one for the outer column.
 */
package app.ui5;

import app.compose3.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableState;
import app.composenode.ComposeNodeFactory;
import app.composenode.ComposeNodeInitializer;
import app.composenode.ComposeNodeSetter;
import app.flow2.DraggableModifier;
import androidx.compose.foundation.gestures.Orientation;
import app.flow2.SheetDragState;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import layout.SizeModifiers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import outline.NodeOutlines;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

public final class CoachBottomSheetLambda implements Function2 {
    /**
     * When true the sheet sizes to its content: the outer column fills width only and the body
     * gets no weight.
     */
    public final boolean wrapContentHeight;
    public final SheetDragState dragState;
    /**
     * Shared with the draggable modifier, which reports drag deltas to it.
     */
    public final MutableState visibilityState;
    /**
     * These four offsets and the float states below are handed only to SheetSettleSuspendLambda,
     * which runs when a drag stops.
     */
    public final float collapsedOffset;
    public final float halfExpandedOffset;
    public final float expandedOffset;
    public final float dismissOffset;
    public final Function0 onDismiss;
    public final FloatState offsetPx;
    public final FloatState heightPx;
    public final FloatState dragOffset;
    public final MutableState isExpanded;
    public final CoroutineScope scope;
    public final FloatState startOffset;
    public final FloatState targetOffset;
    public final ComposableLambda headerContent;
    public final ComposableLambda bodyContent;
    public final Modifier contentModifier;
    public final ComposableLambda footerContent;

    public CoachBottomSheetLambda(boolean z, SheetDragState sheetDragState, MutableState mutableState, float f, float f2,
                           float f3, float f4, Function0 function0, FloatState floatState, FloatState floatState2, FloatState floatState3, MutableState mutableState2,
                           CoroutineScope coroutineScope, FloatState floatState4, FloatState floatState5, ComposableLambda composableLambda,
                           ComposableLambda composableLambda2, Modifier modifier2, ComposableLambda composableLambda3) {
        this.wrapContentHeight = z;
        this.dragState = sheetDragState;
        this.visibilityState = mutableState;
        this.collapsedOffset = f;
        this.halfExpandedOffset = f2;
        this.expandedOffset = f3;
        this.dismissOffset = f4;
        this.onDismiss = function0;
        this.offsetPx = floatState;
        this.heightPx = floatState2;
        this.dragOffset = floatState3;
        this.isExpanded = mutableState2;
        this.scope = coroutineScope;
        this.startOffset = floatState4;
        this.targetOffset = floatState5;
        this.headerContent = composableLambda;
        this.bodyContent = composableLambda2;
        this.contentModifier = modifier2;
        this.footerContent = composableLambda3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip check on the changed flags: the sheet skips only when bits 0, 1 and 3 equal 2 and
        // the composer is skipping. For example, flags 2 give 2 & 11 = 2 and flags 6 give 6 & 11 =
        // 2, so both can skip, while flags 3 give 3 and always recompose.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        boolean wrapContentHeight = this.wrapContentHeight;
        // fillWidth(1.0f) leaves the height to the content, while fillSizeElement fills both axes
        // so the body's weight can share out the remaining height.
        Modifier columnModifier = wrapContentHeight ? SizeModifiers.fillWidth(1.0f, modifierCompanion) : SizeModifiers.fillSizeElement;
        Arrangement.Vertical arrangementVertical = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal verticalAlignment = Alignment.Companion.getStart();
        // The same top arrangement and start alignment are reused for the outer column and all
        // three sections.
        ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangementVertical, verticalAlignment, composer, 0);
        Composer composerImpl2 = (Composer) composer;
        // The composite key hash identifies this position in the composition and is written to the
        // node only when it changes.
        int hashCode = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
        CompositionLocalMap compositionContext = composerImpl2.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
        kotlin.jvm.functions.Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
        // On first composition (inserting) a new layout node is built from the ComposeUiNode
        // constructor; on recomposition the existing node in this slot is reused.
        composerImpl2.startReusableNode();
        if (composerImpl2.getInserting()) {
            composerImpl2.createNode(composeNodeFactory);
        } else {
            composerImpl2.useNode();
        }
        kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        // Each property is pushed to the node only when inserting or when it differs from the
        // value remembered in the slot, which is then updated. Unchanged measure policy, locals,
        // key hash and modifier therefore cost no node writes.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), columnMeasurePolicy)) { composer.updateRememberedValue(columnMeasurePolicy); composer.apply(columnMeasurePolicy, setMeasurePolicy); }
        kotlin.jvm.functions.Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), compositionContext)) { composer.updateRememberedValue(compositionContext); composer.apply(compositionContext, setCompositionLocals); }
        Integer compositeKeyHash = hashCode;
        kotlin.jvm.functions.Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), compositeKeyHash)) { composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash); }
        kotlin.jvm.functions.Function1 initializer = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        // The outer node runs the deactivated-node assertion through applyNodeUpdate; the sections
        // hand the same assertion and the key-hash setter to setHashAndApply instead.
        ComposeUtils.applyNodeUpdate(composer, initializer);
        kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), materialized)) { composer.updateRememberedValue(materialized); composer.apply(materialized, setModifier); }
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        Modifier dragModifier = SizeModifiers.fillWidth(1.0f, modifierCompanion);
        Orientation orientation = Orientation.Vertical;
        // The start-drag handler is remembered in its own replace group. SheetEffectLambda is
        // built over visibilityState only when the slot is empty, so later recompositions reuse
        // the first instance even if visibilityState is a different object.
        composerImpl2.startReplaceGroup(351263825);
        Object remembered = composerImpl2.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        MutableState visibilityState = this.visibilityState;
        if (remembered == empty) {
            remembered = new SheetEffectLambda(visibilityState, null, 0);
            composerImpl2.updateRememberedValue(remembered);
        }
        Function3 onDragStarted = (Function3) remembered;
        composerImpl2.endReplaceGroup();
        // The stop-drag handler is built anew on every composition, so it always captures the
        // current offsets, callbacks and states.
        SheetSettleSuspendLambda onDragStopped = new SheetSettleSuspendLambda(this.collapsedOffset, this.halfExpandedOffset,
                this.expandedOffset, this.dismissOffset, this.onDismiss, this.offsetPx, this.heightPx, this.dragOffset,
                this.isExpanded, this.scope, visibilityState, this.startOffset, this.targetOffset, null);
        // Arguments after the orientation are enabled true, no interaction source and
        // startDragImmediately false, then the two handlers, then reverseDirection false. This
        // modifier fills width and is applied to the header section only, so only the header
        // starts drags.
        Modifier draggableModifier = androidx.compose.foundation.gestures.DraggableKt.draggable(dragModifier, this.dragState, orientation, true, null, false, onDragStarted, onDragStopped, false);

        // Header section: draggable handle area
        ColumnMeasurePolicy headerMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangementVertical, verticalAlignment, composer, 0);
        int headerHash = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
        CompositionLocalMap headerContext = composerImpl2.getCurrentCompositionLocalMap();
        Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, draggableModifier);
        composerImpl2.startReusableNode();
        if (composerImpl2.getInserting()) {
            composerImpl2.createNode(composeNodeFactory);
        } else {
            composerImpl2.useNode();
        }
        // The header repeats the outer node setup with its own measure policy, locals, hash and
        // the draggable modifier.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), headerMeasurePolicy)) { composer.updateRememberedValue(headerMeasurePolicy); composer.apply(headerMeasurePolicy, setMeasurePolicy); }
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), headerContext)) { composer.updateRememberedValue(headerContext); composer.apply(headerContext, setCompositionLocals); }
        NodeOutlines.setHashAndApply(headerHash, composer, setCompositeKeyHash, composer, initializer);
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), headerMaterialized)) { composer.updateRememberedValue(headerMaterialized); composer.apply(headerMaterialized, setModifier); }
        Integer headerChanged = 6;
        // The header slot receives the shared ColumnScopeInstance, so it can use column-scoped
        // modifiers.
        this.headerContent.invoke(columnScope, composer, headerChanged);
        composerImpl2.endNode();

        // Body section: takes the remaining height unless the sheet wraps its content
        Modifier bodyModifier = SizeModifiers.fillWidth(1.0f, modifierCompanion).then(wrapContentHeight ? modifierCompanion : columnScope.weight(modifierCompanion, 1.0f, true));
        ColumnMeasurePolicy zalreTecPolicy = ColumnKt.columnMeasurePolicy(arrangementVertical, verticalAlignment, composer, 0);
        int bodyHash = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
        CompositionLocalMap bodyContext = composerImpl2.getCurrentCompositionLocalMap();
        Modifier bodyMaterialized = ComposedModifierKt.materializeModifier(composer, bodyModifier);
        composerImpl2.startReusableNode();
        if (composerImpl2.getInserting()) {
            composerImpl2.createNode(composeNodeFactory);
        } else {
            composerImpl2.useNode();
        }
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), zalreTecPolicy)) { composer.updateRememberedValue(zalreTecPolicy); composer.apply(zalreTecPolicy, setMeasurePolicy); }
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), bodyContext)) { composer.updateRememberedValue(bodyContext); composer.apply(bodyContext, setCompositionLocals); }
        NodeOutlines.setHashAndApply(bodyHash, composer, setCompositeKeyHash, composer, initializer);
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), bodyMaterialized)) { composer.updateRememberedValue(bodyMaterialized); composer.apply(bodyMaterialized, setModifier); }
        Integer bodyChanged = 6;
        // Unlike the header and footer, the body slot also receives the captured contentModifier.
        this.bodyContent.invoke(columnScope, this.contentModifier, composer, bodyChanged);
        composerImpl2.endNode();

        // Footer section
        Modifier footerModifier = SizeModifiers.fillWidth(1.0f, modifierCompanion);
        // The footer always fills width and, having no weight, takes only the height its content
        // needs.
        ColumnMeasurePolicy footerMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangementVertical, verticalAlignment, composer, 0);
        int footerHash = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
        CompositionLocalMap footerContext = composerImpl2.getCurrentCompositionLocalMap();
        Modifier footerMaterialized = ComposedModifierKt.materializeModifier(composer, footerModifier);
        composerImpl2.startReusableNode();
        if (composerImpl2.getInserting()) {
            composerImpl2.createNode(composeNodeFactory);
        } else {
            composerImpl2.useNode();
        }
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), footerMeasurePolicy)) { composer.updateRememberedValue(footerMeasurePolicy); composer.apply(footerMeasurePolicy, setMeasurePolicy); }
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), footerContext)) { composer.updateRememberedValue(footerContext); composer.apply(footerContext, setCompositionLocals); }
        NodeOutlines.setHashAndApply(footerHash, composer, setCompositeKeyHash, composer, initializer);
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), footerMaterialized)) { composer.updateRememberedValue(footerMaterialized); composer.apply(footerMaterialized, setModifier); }
        Integer footerChanged = 6;
        this.footerContent.invoke(columnScope, composer, footerChanged);
        // Closes the footer node; the next endNode closes the outer column opened at the top, and
        // removing either would leave the node tree unbalanced.
        composerImpl2.endNode();
        composerImpl2.endNode();
        return Unit.INSTANCE;
    }
}
