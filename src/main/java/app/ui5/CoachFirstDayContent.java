/*
 * Composes a full-size scrim dialog inside a Box node and drives its dismissal through two
 * remembered states. isDismissible starts false and decides whether the scrim is clickable.
 * pendingResult starts null and keys a launched effect that runs DismissPresentationLambda with
 * the captured continuation and presentation each time its value changes. A scrim click goes
 * through a FlowUpdater over pendingResult, and the dialog slot receives a CaloriesState wrapping
 * a remembered StateAction over isDismissible. Replace groups and the node must close in reverse
 * order of opening.
 */
package app.ui5;

import app.compose.actions.StateAction;
import androidx.compose.runtime.Composer;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import app.composenode.ComposeNodeFactory;
import androidx.compose.ui.layout.MeasurePolicy;
import app.list.ActionLambda;
import app.ui.FlowUpdater;
import android.app.Presentation;
import unnamed.CommonUtils;
import androidx.compose.runtime.internal.ComposableLambda;
import layout.SizeModifiers;
import graphics.BitmapUtils;
import graphics.ColorValue;
import androidx.compose.ui.graphics.ImageBitmap;
import input.ClickableModifier;
import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.unit.DpSize;
import layout.BackgroundModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.BoxKt;

public final class CoachFirstDayContent implements Function2 {
    /**
     * Packs two floats: the high 32 bits hold the width and the low 32 bits the height, each as
     * raw float bits.
     */
    public final long dialogSize;
    public final SafeContinuation continuation;
    public final Presentation presentation;
    public final ComposableLambda dialogContent;

    public CoachFirstDayContent(long j, SafeContinuation safeContinuation, Presentation presentation, ComposableLambda composableLambda) {
        this.dialogSize = j;
        this.continuation = safeContinuation;
        this.presentation = presentation;
        this.dialogContent = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        // Skips only when bits 0, 1 and 3 of the flags equal 2 and the composer is skipping; flags
        // 2 can skip, flags 3 recompose.
        if ((i & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceGroup(1296805305);
        Object rememberedDismissible = composerImpl2.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // An empty slot means first composition, so the state is created once and then survives
        // recompositions.
        if (rememberedDismissible == empty) {
            rememberedDismissible = ComposeUtils.mutableStateOf(Boolean.FALSE);
            composerImpl2.updateRememberedValue(rememberedDismissible);
        }
        MutableState isDismissible = (MutableState) rememberedDismissible;
        // The value returned here is checked against Empty just like rememberedValue, and Empty
        // leads to creating the second state.
        Object rememberedResult = CommonUtils.endAndRemember(1296807206, composerImpl2, false);
        if (rememberedResult == empty) {
            rememberedResult = ComposeUtils.mutableStateOf(null);
            composerImpl2.updateRememberedValue(rememberedResult);
        }
        MutableState pendingResult = (MutableState) rememberedResult;
        composerImpl2.endReplaceGroup();
        // The effect key is the current pendingResult value cast to ImageBitmap, so the value must
        // be null or an ImageBitmap. Each change of the value restarts the effect.
        EffectsKt.launchedEffect(composerImpl2, (ImageBitmap) pendingResult.getValue(), new DismissPresentationLambda(pendingResult, this.continuation, this.presentation, null));
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier fillWidthElement = SizeModifiers.fillWidthElement;
        long size = this.dialogSize;
        // Worked example: if the high half holds the bits of 320.0f and the low half those of
        // 480.0f, the box is sized 320 by 480 before the scrim background with rectangle shape is
        // applied.
        Modifier modifierG = BackgroundModifier.background(SizeModifiers.size(modifierCompanion, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size)), ColorValue.scrim, BitmapUtils.rectangleShape);
        // This value is read during composition, so when isDismissible flips to true the next
        // recomposition adds the click handler, and flipping it back removes the handler.
        if ((Boolean) isDismissible.getValue()) {
            FlowUpdater flowUpdater = new FlowUpdater(pendingResult, 10);
            modifierG = ClickableModifier.clickable(modifierG, new ActionLambda(flowUpdater, 26));
        }
        // Top-start alignment with propagateMinConstraints false for the dialog's children.
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        int hashCode = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
        CompositionLocalMap compositionContext = composerImpl2.getCurrentCompositionLocalMap();
        Modifier modifier2 = ComposedModifierKt.materializeModifier(composerImpl2, modifierG);
        kotlin.jvm.functions.Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
        composerImpl2.startReusableNode();
        if (composerImpl2.getInserting()) {
            composerImpl2.createNode(composeNodeFactory);
        } else {
            composerImpl2.useNode();
        }
        if (composerImpl2.getInserting() || !java.util.Objects.equals(composerImpl2.rememberedValue(), measurePolicy)) { composerImpl2.updateRememberedValue(measurePolicy); composerImpl2.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
        if (composerImpl2.getInserting() || !java.util.Objects.equals(composerImpl2.rememberedValue(), compositionContext)) { composerImpl2.updateRememberedValue(compositionContext); composerImpl2.apply(compositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
        if (composerImpl2.getInserting() || !java.util.Objects.equals(composerImpl2.rememberedValue(), hashCode)) { composerImpl2.updateRememberedValue(hashCode); composerImpl2.apply(hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
        ComposeUtils.applyNodeUpdate(composerImpl2, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        if (composerImpl2.getInserting() || !java.util.Objects.equals(composerImpl2.rememberedValue(), modifier2)) { composerImpl2.updateRememberedValue(modifier2); composerImpl2.apply(modifier2, ComposeUiNode.Companion.getSetModifier()); }
        // The outer replace group wraps the dialog content; the inner one only remembers the
        // StateAction and closes before the slot call.
        composerImpl2.startReplaceGroup(575243267);
        composerImpl2.startReplaceGroup(575242414);
        Object rememberedAction = composerImpl2.rememberedValue();
        // Created once, so the dialog slot receives the same StateAction instance on every
        // recomposition, though CaloriesState itself is new each time.
        if (rememberedAction == empty) {
            rememberedAction = new StateAction(isDismissible, 1);
            composerImpl2.updateRememberedValue(rememberedAction);
        }
        Function0 function0 = (Function0) rememberedAction;
        composerImpl2.endReplaceGroup();
        CaloriesState caloriesState = new CaloriesState(function0);
        Integer changed = 0;
        this.dialogContent.invoke(caloriesState, composerImpl2, changed);
        // Closes the outer replace group opened before the StateAction group; endNode then closes
        // the Box.
        composerImpl2.endReplaceGroup();
        composerImpl2.endNode();
        return Unit.INSTANCE;
    }
}
