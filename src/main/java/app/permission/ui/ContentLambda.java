/*
 * ContentLambda runs one of four composable bodies, chosen by the index its shared instance was
 * built with. Indices 0 and 1 each emit a padded row holding a 24-size tinted icon, a 14-width
 * spacer and a label, and differ only in their painter and string resources. Index 2 emits nothing
 * and only honours the skip check; every other index delegates to ResponseFactory.emptyGroup.
 * RationaleComposables and PermissionComposables wrap the first three instances as composable
 * lambdas, and PermissionRationale passes PreviewPage straight to its bottom sheet.
 */
package app.permission.ui;

import layout.NodeUpdaters;
import layout.ColorFilters;
import layout.PaddingModifiers;
import layout.TextComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import common.ResponseFactory;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;


import androidx.compose.ui.layout.MeasurePolicy;
import layout.SizeModifiers;

import app.ui.compose2.UiHelpersKt;

import unnamed.TextStyles;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * The two arguments are the composer and its changed flags. Adding a page takes a new constant, a
 * case in invoke, and any wrapper that exposes it.
 */
public final class ContentLambda implements Function2 {
    public static final ContentLambda PrimaryPage = new ContentLambda(0);
    public static final ContentLambda SecondaryPage = new ContentLambda(1);
    public static final ContentLambda TertiaryPage = new ContentLambda(2);
    public static final ContentLambda PreviewPage = new ContentLambda(3);
    /**
     * This is the selector that invoke switches on. Values 0, 1 and 2 pick fixed bodies; 3,
     * negatives and every other value fall through to the default branch.
     */
    public final int index;

    public ContentLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both arguments arrive untyped; the composer must be a Composer and the changed flags a
        // Number, or the casts throw ClassCastException.
        switch (this.index) {
            case 0:
                return primaryContent((Composer) composerObject, ((Number) changedObject).intValue());
            case 1:
                return secondaryContent((Composer) composerObject, ((Number) changedObject).intValue());
            case 2:
                {
                    Composer composer = (Composer) composerObject;
                    // The flags mask 0xb keeps the force bit and the two state bits. For example,
                    // flags 2 give 2 & 0xb = 2, so an idle composer may skip. Flags 3 give 3,
                    // which forces the body to run, and here that body is empty anyway.
                    if ((((Number) changedObject).intValue() & 0xb) == 2) {
                        Composer composerImpl = (Composer) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    ((Number) changedObject).intValue();
                    // The flags are read but do not feed a skip check, so this branch always calls
                    // emptyGroup with its fixed key.
                    return ResponseFactory.emptyGroup((Composer) composer, -705724952, 0, false);
                }
        }
    }

    // Row with a tinted icon followed by a label
    private static Unit primaryContent(Composer composer, int changed) {
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        Modifier companion = Modifier.Companion;
        Composer composerImpl;
        // This skips only when the flags report nothing changed and the composer is currently
        // skipping. With flags 2 the test passes; with flags 3 (the force bit) the whole row is
        // re-emitted.
        if ((changed & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier rowModifier = PaddingModifiers.symmetricPadding(companion, 12, 4);
            // The row places children from the start and centres them vertically. The policy is
            // built before the node opens because it is pushed into the node at the measure-policy
            // step below.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            Composer nodeComposer = (Composer) composer;
            // Long.hashCode folds the 64-bit composite key into an int as (int)(v ^ (v >>> 32)),
            // which is the value later handed to the key-hash setter.
            int compositeKeyHash = Long.hashCode(nodeComposer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = nodeComposer.getCurrentCompositionLocalMap();
            // The modifier is resolved here, against the current composition locals, before the
            // node is started.
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // startReusableNode must be matched by the endNode call at the bottom. On first
            // insertion a node is built from the constructor; on later passes the existing node is
            // reused.
            nodeComposer.startReusableNode();
            if (nodeComposer.getInserting()) {
                nodeComposer.createNode(constructor);
            } else {
                nodeComposer.useNode();
            }
            NodeUpdaters.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            // Each setter runs only on insertion or when the value differs from the one remembered
            // in its slot. An unchanged recomposition therefore leaves the node untouched, and the
            // order of these slots must stay fixed across passes.
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), localMap)) { composer.updateRememberedValue(localMap); composer.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), compositeKeyHash)) { composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            NodeUpdaters.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            // The modifier is applied last, after the locals and the key hash have been set on the
            // node.
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), materialized)) { composer.updateRememberedValue(materialized); composer.apply(materialized, ComposeUiNode.Companion.getSetModifier()); }
            Modifier iconModifier = SizeModifiers.size(24, companion);
            // The icon takes its tint from the same colour resource that the label text uses
            // below, so the icon and the text always match.
            Painter painter = PainterResources_androidKt.painterResource(2131233629, composer, 0);
            long tint = UiHelpersKt.resolveColor(composer, 2131099869);
            ImageKt.Image(painter, null, iconModifier, null, null, 0.0F, ColorFilters.tint(tint), composer, 440, 56);
            SpacerKt.Spacer(SizeModifiers.width(14, companion), composer, 0);
            String text = StringResources_androidKt.stringResource(2132087737, composer, 0);
            TextStyle styleCompanion = TextStyle.Companion.getDefault();
            TextStyle textStyle = TextStyles.secondary14();
            TextComposables.text(text, null, UiHelpersKt.resolveColor(composer, 2131099869), null, 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyle, composer, 0, 0, 131066);
            // Closes the node opened above. The image, spacer and text emitted in between become
            // its children.
            nodeComposer.endNode();
        }
        return Unit.INSTANCE;
    }

    // Row with a tinted icon followed by a label
    private static Unit secondaryContent(Composer composer, int changed) {
        // This body has the same layout as primaryContent with a different icon and string. Here
        // the measure policy goes through the same remembered-value check written inline rather
        // than through NodeUpdaters.set.
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        Modifier companion = Modifier.Companion;
        Composer composerImpl;
        if ((changed & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier rowModifier = PaddingModifiers.symmetricPadding(companion, 12, 4);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            Composer nodeComposer = (Composer) composer;
            int compositeKeyHash = Long.hashCode(nodeComposer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = nodeComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
            nodeComposer.startReusableNode();
            if (nodeComposer.getInserting()) {
                nodeComposer.createNode(constructor);
            } else {
                nodeComposer.useNode();
            }
            // This must come after createNode/useNode, because the setter targets the current
            // node.
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowPolicy)) { composer.updateRememberedValue(rowPolicy); composer.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), localMap)) { composer.updateRememberedValue(localMap); composer.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), compositeKeyHash)) { composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            NodeUpdaters.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), materialized)) { composer.updateRememberedValue(materialized); composer.apply(materialized, ComposeUiNode.Companion.getSetModifier()); }
            Modifier iconModifier = SizeModifiers.size(24, companion);
            // This is the only painter resource that differs from primaryContent.
            Painter painter = PainterResources_androidKt.painterResource(2131233642, composer, 0);
            long tint = UiHelpersKt.resolveColor(composer, 2131099869);
            ImageKt.Image(painter, null, iconModifier, null, null, 0.0F, ColorFilters.tint(tint), composer, 440, 56);
            SpacerKt.Spacer(SizeModifiers.width(14, companion), composer, 0);
            // This is the only string resource that differs from primaryContent. The label is
            // still styled with secondary14 and the shared colour.
            String text = StringResources_androidKt.stringResource(2132087731, composer, 0);
            TextStyle styleCompanion = TextStyle.Companion.getDefault();
            TextStyle textStyle = TextStyles.secondary14();
            TextComposables.text(text, null, UiHelpersKt.resolveColor(composer, 2131099869), null, 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyle, composer, 0, 0, 131066);
            // Balances startReusableNode; leaving it out would misalign every group the caller
            // emits afterward.
            nodeComposer.endNode();
        }
        return Unit.INSTANCE;
    }
}
