/*
 * Composes a card inside a Box layout node that fills the available size and aligns its content
 * top-start. The Box node is created or reused, and its measure policy, composition locals, key
 * hash and modifier are pushed only when new or changed. coachCard is then called with the
 * captured colours, paddings, size percentages, flags and three content slots. A remembered
 * StateUpdateAction over dismissedState and visibilityState is handed to coachCard as its
 * visibility callback, and the final endNode closes the Box opened here.
 */
package app.ui5;

import app.compose3.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.composenode.ComposeNodeFactory;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.StateUpdateAction;
import coachcard.CoachCardKt;
import androidx.compose.runtime.internal.ComposableLambda;
import layout.SizeModifiers;
import androidx.compose.foundation.layout.PaddingValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.BoxKt;

public final class CoachCardLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final MutableState visibilityState;
    /**
     * The boxed Float sizes may be null and are forwarded to coachCard untouched.
     */
    public final Float containerWidthPercentage;
    public final Float containerHeightPercentage;
    public final boolean selected;
    public final float horizontalPadding;
    public final float verticalPadding;
    /**
     * Colour values are kept as raw longs and forwarded unchanged.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final boolean isDismissible;
    public final PaddingValues innerPadding;
    public final ComposableLambda headerContent;
    public final ComposableLambda bodyContent;
    public final ComposableLambda footerContent;
    public final MutableState dismissedState;

    public CoachCardLambda(Modifier modifier2, boolean z, Function0 function0, MutableState mutableState, Float f, Float f2,
                    boolean z2, float f3, float f4, long j, long j2, long j3, boolean z3, PaddingValues paddingValues,
                    ComposableLambda composableLambda, ComposableLambda composableLambda2, ComposableLambda composableLambda3, MutableState mutableState2) {
        this.modifier = modifier2;
        this.enabled = z;
        this.onClick = function0;
        this.visibilityState = mutableState;
        this.containerWidthPercentage = f;
        this.containerHeightPercentage = f2;
        this.selected = z2;
        this.horizontalPadding = f3;
        this.verticalPadding = f4;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.borderColor = j3;
        this.isDismissible = z3;
        this.innerPadding = paddingValues;
        this.headerContent = composableLambda;
        this.bodyContent = composableLambda2;
        this.footerContent = composableLambda3;
        this.dismissedState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when bits 0, 1 and 3 of the changed flags equal 2 and the composer is
        // skipping. For example, flags 2 can skip, while flags 3 never do because 3 & 11 = 3.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Modifier fillElement = SizeModifiers.fillSizeElement;
        // propagateMinConstraints false lets children measure smaller than the Box.
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        Composer composerImpl2 = (Composer) composer;
        int hashCode = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
        CompositionLocalMap compositionContext = composerImpl2.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillElement);
        kotlin.jvm.functions.Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
        // The first composition creates a node from the ComposeUiNode constructor; later ones
        // reuse the node in this slot.
        composerImpl2.startReusableNode();
        if (composerImpl2.getInserting()) {
            composerImpl2.createNode(composeNodeFactory);
        } else {
            composerImpl2.useNode();
        }
        // Each setter runs only when inserting or when the remembered value differs; the int key
        // hash is boxed for the comparison and for storage.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), measurePolicy)) { composer.updateRememberedValue(measurePolicy); composer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), compositionContext)) { composer.updateRememberedValue(compositionContext); composer.apply(compositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), hashCode)) { composer.updateRememberedValue(hashCode); composer.apply(hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
        ComposeUtils.applyNodeUpdate(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), materialized)) { composer.updateRememberedValue(materialized); composer.apply(materialized, ComposeUiNode.Companion.getSetModifier()); }
        // The caller's modifier comes first and fill-size follows, so fill-size works within
        // whatever constraints the caller's modifier sets.
        Modifier cardModifier = this.modifier.then(fillElement);
        composerImpl2.startReplaceGroup(1045913980);
        MutableState visibilityState = this.visibilityState;
        // changed(visibilityState) compares against the instance seen last time. A different state
        // object, or an empty slot on first composition, rebuilds the StateUpdateAction around the
        // new state.
        boolean changed = composerImpl2.changed(visibilityState);
        Object remembered = composerImpl2.rememberedValue();
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new StateUpdateAction(3, this.dismissedState, visibilityState);
            composerImpl2.updateRememberedValue(remembered);
        }
        Function0 onVisibilityChange = (Function0) remembered;
        composerImpl2.endReplaceGroup();
        // The Box content is the card alone; the three slots are not composed here but passed on
        // to coachCard.
        CoachCardKt.coachCard(this.enabled, this.onClick, onVisibilityChange, cardModifier, false, this.containerWidthPercentage,
                this.containerHeightPercentage, this.selected, this.horizontalPadding, this.verticalPadding, this.backgroundColor,
                this.contentColor, this.borderColor, this.isDismissible, this.innerPadding, this.headerContent, this.bodyContent,
                this.footerContent, composer, 24576, 0);
        // Closes the Box node started above and must pair with that startReusableNode.
        composerImpl2.endNode();
        return Unit.INSTANCE;
    }
}
