/*
 * Supplies two composable bodies, chosen by variant. Variant 0 emits a Box sized 42 that holds a
 * tinted image and responds to clicks. Any other variant emits an action button 44 high with a
 * text label. Both bodies remember a ChainedCallbacks built from the two stored callbacks, so the
 * click handler is rebuilt only when a callback compares unequal to the one remembered. The
 * Compose runtime invokes an instance with a Composer and an int of change flags, and each path
 * returns Unit.
 */
package app.groups.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.compose3.ComposeUtils;
import androidx.compose.ui.layout.MeasurePolicy;
import app.notifications4.ViewExtensions;
import app.ui.compose2.UiHelpersKt;
import app.ui5.ChainedCallbacks;
import app.prefs.keys.ScreenComposables;



import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import layout.SizeModifiers;

import unnamed.TextStyles;

import androidx.compose.ui.graphics.BlendModeColorFilter;

import layout.PainterResources;

import text.TextWeight;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ComposableScreenContent implements Function2 {
    /**
     * Picks the body in invoke: 0 gives the clickable icon box, and every other value gives the
     * text button.
     */
    public final int variant;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;

    /**
     * The variant comes last in the argument list, after the two callbacks, though it is stored
     * first.
     */
    public ComposableScreenContent(Function0 function0, Function0 function02, int i) {
        this.variant = i;
        this.onFirstAction = function0;
        this.onSecondAction = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        // This is the sentinel that rememberedValue returns for a slot that holds nothing yet. It
        // is compared by identity to detect first composition.
        Object empty = Composer.Companion.getEmpty();
        Function0 onSecondAction = this.onSecondAction;
        Function0 onFirstAction = this.onFirstAction;
        Modifier.Companion modifierCompanion = Modifier.Companion;
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) o1;
                    Composer skippingComposer;
                    // When the change flags masked with 0xb equal 2 and the composer allows
                    // skipping, nothing is re-emitted and the earlier output for this group is
                    // kept.
                    if ((((Number) o2).intValue() & 0xb) == 2 && (skippingComposer = (Composer) composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        // Clickable icon laid out in a box
                        Modifier sizeModifier = SizeModifiers.size(42, modifierCompanion);
                        Composer composerImpl = (Composer) composer;
                        // The group key keeps the remembered click handler in a stable slot.
                        // endReplaceGroup must close this group before the layout node is opened.
                        composerImpl.startReplaceGroup(-1514345554);
                        // A plain | rather than || makes both changed calls run every time, so
                        // both slots are always visited in the same order. If the first call
                        // short-circuited the second, the slot positions would shift.
                        boolean changed = composerImpl.changed(onFirstAction) | composerImpl.changed(onSecondAction);
                        Object remembered = composerImpl.rememberedValue();
                        // The handler is rebuilt on first composition, while the slot still holds
                        // the empty sentinel, or when either callback changed. It is then stored
                        // so later recompositions reuse it.
                        if (changed || remembered == empty) {
                            remembered = new ChainedCallbacks(onFirstAction, onSecondAction, 14);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composerImpl.endReplaceGroup();
                        Modifier clickableModifier = ViewExtensions.clickable(sizeModifier, onClick);
                        // The box uses TopStart alignment with propagateMinConstraints false.
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int keyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, clickableModifier);
                        ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // Opens the Box node, which stays open until endNode after the Image, so
                        // the Image becomes its child. While inserting, on first composition, a
                        // node is created; otherwise the existing node is reused.
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(factory);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeUtils.updateNode(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        ComposeUtils.updateNode(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        // The composite key hash is written to the node only when the node is new
                        // or the hash differs from the stored one, which avoids repeat writes on
                        // recomposition.
                        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), keyHash)) { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                        ComposeUtils.initNode(composerImpl, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        // The materialized modifier, which carries the size and click handling, is
                        // applied after the node is initialized.
                        ComposeUtils.updateNode(composerImpl, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                        Painter icon = PainterResources.painterResource(2131232230, composerImpl, 0);
                        String description = StringResources_androidKt.stringResource(2132082795, composerImpl, 0);
                        long tint = UiHelpersKt.colorResource(composerImpl, 2131099869);
                        // The resolved color becomes a tint filter, and the resolved string is
                        // passed as the image's content description.
                        androidx.compose.foundation.ImageKt.Image(icon, description, null, null, null, 0.0F, layout.ColorFilters.tint(tint), composerImpl, 8, 60);
                        // Closes the node opened by startReusableNode; the two calls must stay
                        // paired.
                        composerImpl.endNode();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o1;
                    Composer skippingComposer;
                    if ((((Number) o2).intValue() & 0xb) == 2 && (skippingComposer = (Composer) composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        // Text button
                        Modifier heightModifier = SizeModifiers.height(44, modifierCompanion);
                        // Uses the raw composer before the Composer cast; the same object
                        // either way.
                        String label = StringResources_androidKt.stringResource(2132085100, composer, 0);
                        TextWeight defaultWeight = TextWeight.DEFAULT;
                        TextWeight buttonWeight = TextStyles.buttonWeight();
                        long textColor = UiHelpersKt.colorResource(composer, 2131102447);
                        long containerColor = UiHelpersKt.colorResource(composer, 2131099868);
                        // Gives 20 on the start and end sides and none on top and bottom, in the
                        // start, top, end, bottom order of PaddingValuesImpl.
                        float horizontalPadding = 20;
                        float verticalPadding = 0;
                        PaddingValuesImpl contentPadding = new PaddingValuesImpl(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        Composer composerImpl = (Composer) composer;
                        composerImpl.startReplaceGroup(-423716031);
                        // Both changed calls always run here too, for the same slot-order reason
                        // as in the icon branch.
                        boolean changed = composerImpl.changed(onFirstAction) | composerImpl.changed(onSecondAction);
                        Object remembered = composerImpl.rememberedValue();
                        if (changed || remembered == empty) {
                            // This branch passes 15 to ChainedCallbacks where the icon branch
                            // passes 14; everything else about the remembered handler is the same.
                            remembered = new ChainedCallbacks(onFirstAction, onSecondAction, 15);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composerImpl.endReplaceGroup();
                        // The button gets the label, the remembered handler, the button weight,
                        // the container and text colors, the height modifier and the padding.
                        ScreenComposables.actionButton(label, onClick, null, heightModifier, null, null, null, buttonWeight, null, containerColor, false, 0.0F, 0L, contentPadding, textColor, 0L, 0L,
                                composerImpl, 3072, 3072, 105844);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
