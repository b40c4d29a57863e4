/*
 * Compose content that draws a horizontal row holding a text label styled by whether it is
 * highlighted. It takes the Composer and a changed-flags number, may skip when nothing changed,
 * and otherwise emits one layout node by hand: it opens a reusable node, pushes measure policy,
 * composition locals, key hash and modifier into it, emits the children, then closes the node. In
 * mode 0 a 22-size image comes before the label when highlighted; mode 1 shows the label only.
 * Both modes share padding, spacing, vertical centering and the 14 sp font size.
 */
package app.progress;

import layout.TextComposables;
import layout.PaddingModifiers;
import layout.SizeModifiers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;



import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;

import unnamed.TextStyles;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;
import layout.DpValues;

public final class ContentLambda implements Function2 {
    /**
     * Fixed by the constructor: the (boolean, String) overload gives 0 and the (String, boolean)
     * overload gives 1, so argument order alone picks the layout invoke draws.
     */
    public final int mode;
    public final String label;
	public final boolean highlighted;
    public ContentLambda(boolean highlighted, String label) {
		this.mode = 0;
        this.highlighted = highlighted;
        this.label = label;
    }

    public ContentLambda(String label, boolean highlighted) {
		this.mode = 1;
        this.label = label;
        this.highlighted = highlighted;
    }

    /**
     * scope must be a Composer and changed a Number, or the casts below throw ClassCastException;
     * every path returns Unit.
     */
    @Override
	public final Object invoke(Object scope, Object changed) {
        boolean isHighlighted = this.highlighted;
        Alignment.Vertical horizontalAlign = Alignment.Companion.getCenterVertically();
        Modifier modifierCompanion = Modifier.Companion;
		switch (this.mode) {
            case 0:
                Composer composer = (Composer) scope;
                int intValue = ((Number) changed).intValue();
                // Skips only when the masked flags equal 2 and the composer allows skipping,
                // reusing the previous output; for example 2 & 11 is 2 and may skip, while 3 & 11
                // is 3 and recomposes.
                if ((intValue & 11) == 2) {
                    Composer skipState = (Composer) composer;
                    if (skipState.getSkipping()) {
                        skipState.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // Padding, spacing and alignment are rebuilt on every call, but the node setters
                // below write them only when inserting or when they differ from the remembered
                // value.
                Modifier padded = PaddingModifiers.symmetricPadding(modifierCompanion, 12, 6);
                MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(DpValues.spacedBy(4), horizontalAlign, composer, 54);
                Composer implState = (Composer) composer;
                // Long.hashCode folds the 64-bit composite key into an int by xoring its two
                // halves before it is stored on the node.
                int hashCode = Long.hashCode(implState.getCompositeKeyHashCode());
                CompositionLocalMap compositionContext = implState.getCurrentCompositionLocalMap();

                Modifier composed = ComposedModifierKt.materializeModifier(composer, padded);
                kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                // Opens a node that the endNode call at the end of this branch must close; on
                // first composition a node is created from the factory, otherwise the existing one
                // is reused.
                implState.startReusableNode();
                if (implState.getInserting()) {
                    implState.createNode(factory);
                } else {
                    implState.useNode();
                }
                // Each setter runs when inserting or when the value differs from
                // composer.rememberedValue(), which is then updated, so unchanged values are not
                // applied to the node again.
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), measurePolicy)) { composer.updateRememberedValue(measurePolicy); composer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), compositionContext)) { composer.updateRememberedValue(compositionContext); composer.apply(compositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), hashCode)) { composer.updateRememberedValue(hashCode); composer.apply(hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                // Runs only on insertion, applying the deactivated-node assertion block to the new
                // node once.
                if (composer.getInserting()) { kotlin.jvm.functions.Function1 initBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composer.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), composed)) { composer.updateRememberedValue(composed); composer.apply(composed, ComposeUiNode.Companion.getSetModifier()); }
                // This replace group wraps the optional image so its presence can change between
                // compositions; endReplaceGroup must close it even when the image is left out.
                implState.startReplaceGroup(-273137046);
                // highlight

                if (isHighlighted) {
                    Modifier iconModifier = SizeModifiers.size(22, modifierCompanion);
                    // Emitted before the label so it comes first in the row; the content
                    // description is empty.
                    ImageKt.Image(PainterResources_androidKt.painterResource(2131232646, composer, 0), "", iconModifier, null, null, 0.0f, null, composer, 440, 120);
                }
                implState.endReplaceGroup();
                // label
                TextStyle defaultStyle = TextStyle.Companion.getDefault();
                // The text colour comes from one of two color resources chosen by isHighlighted,
                // each read in its own keyed group, applied with 14 sp size to a copy of
                // primary16.
                TextStyle labelStyle = TextComposables.copyStyle(TextStyles.primary16(), isHighlighted ?
                        GroupedColorResource.colorResourceInGroup(implState, -273124303, 2131099869) :
                        GroupedColorResource.colorResourceInGroup(implState, -273122978, 2131102727), TextUnitKt.getSp(14),
                        null, null, 0L, null, 0, 0L, null, null, 16777212);
                TextComposables.basicText(label, null, labelStyle, null, 0, false, 0, 0, null, null, composer, 0, 1018);
                // Closes the node opened by startReusableNode; leaving it out would leave the
                // composer's node stack unbalanced.
                implState.endNode();

                return Unit.INSTANCE;
            // Mode 1 emits the same row node as mode 0, but without the replace group or the
            // image, so the label is the only child.
            default:
                Composer composer2 = (Composer) scope;
				final int intValue2 = ((Number) changed).intValue();
                if ((intValue2 & 11) == 2) {
                    Composer currentB = (Composer) composer2;
                    if (currentB.getSkipping()) {
                        currentB.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                Modifier padded2 = PaddingModifiers.symmetricPadding(modifierCompanion, 12, 6);
                MeasurePolicy measurePolicyA = RowKt.rowMeasurePolicy(DpValues.spacedBy(4), horizontalAlign, composer2, 54);
                Composer composerImpl = (Composer) composer2;
                int hashCode2 = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap compositionContextM = composerImpl.getCurrentCompositionLocalMap();

                Modifier composed2 = ComposedModifierKt.materializeModifier(composer2, padded2);
                kotlin.jvm.functions.Function0 factory2 = ComposeUiNode.Companion.getConstructor();
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory2);
                } else {
                    composerImpl.useNode();
                }
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), measurePolicyA)) { composer2.updateRememberedValue(measurePolicyA); composer2.apply(measurePolicyA, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), compositionContextM)) { composer2.updateRememberedValue(compositionContextM); composer2.apply(compositionContextM, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), hashCode2)) { composer2.updateRememberedValue(hashCode2); composer2.apply(hashCode2, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                if (composer2.getInserting()) { kotlin.jvm.functions.Function1 initBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composer2.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), composed2)) { composer2.updateRememberedValue(composed2); composer2.apply(composed2, ComposeUiNode.Companion.getSetModifier()); }
                // label
                TextStyle defaultStyle2 = TextStyle.Companion.getDefault();
                // Same colour choice as mode 0, read under its own group keys so this path's
                // groups differ from mode 0's.
                TextStyle mutedStyle = TextComposables.copyStyle(TextStyles.primary16(),
                        isHighlighted ? GroupedColorResource.colorResourceInGroup(composerImpl, 1774230648, 2131099869) :
                        GroupedColorResource.colorResourceInGroup(composerImpl, 1774231973, 2131102727),
                        TextUnitKt.getSp(14),
                                null, null, 0L, null, 0, 0L, null, null, 16777212);
                TextComposables.basicText(label, null, mutedStyle, null, 0, false, 0, 0, null, null, composer2, 0, 1018);
                // Closes the node opened by startReusableNode in this branch.
                composerImpl.endNode();

                return Unit.INSTANCE;
        }
    }
}
