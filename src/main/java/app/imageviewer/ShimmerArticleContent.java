/*
 * Emits a loading skeleton: one column holding two identical placeholder article cards drawn as
 * shimmering boxes. Each card stacks a header row (circular avatar, two name bars, a round action
 * icon pushed to the end), four body bars, a rounded 225-high image block and a footer row with
 * two icon groups. The code drives the Compose runtime directly. Each layout node is opened with
 * startReusableNode, created or reused depending on whether the composer is inserting, given its
 * measure policy, composition locals, key hash and modifier, filled with children, and closed with
 * endNode. Those open and close calls must stay balanced.
 */
package app.imageviewer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.DpValues;

import com.dalrivo.technologies.Draleto.refactor.core.bases.ShimmerLoadingArticleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.layout.BoxKt;

public final class ShimmerArticleContent implements Function2 {

    /**
     * Holds no fields, so this single shared instance can serve every composition that runs it.
     */
    public static final ShimmerArticleContent INSTANCE = new ShimmerArticleContent();

    @Override
    public final Object invoke(Object p0, Object p1) {

        Composer composer = (Composer) p0;
        // Skipping is possible only when the masked flags equal 2. For example, p1 = 2 gives 2 &
        // 0xb = 2, but p1 = 3 gives 3 and forces the body to run.
        if ((((Number) p1).intValue() & 0xb) == 2) {
            Composer skippingComposer = (Composer) composer;
            // Skipping keeps the nodes emitted by the previous composition untouched. Returning
            // early here avoids reading any slots, which would otherwise fall out of step.
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Modifier companion = Modifier.Companion;
        // The outer column lays its two cards from the top, aligned to the start edge.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        Composer composerImpl = (Composer) composer;
        // The composite key hash is a long and is folded to an int for the node. Each nested node
        // below recomputes it, because the hash depends on the current position in the
        // composition.
        int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        // Composed modifiers are resolved against this composer before being stored on the node.
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
        ComposeUiNode.Companion.getClass();
        kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();

        // This opens the outer column node, which is closed by the final endNode after the loop.
        composerImpl.startReusableNode();

        // On first composition a fresh node comes from the factory. On later passes the node
        // already sitting at this slot is reused.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }

        kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        // Each property is written to the node only on insertion or when it differs from the value
        // remembered in the next slot. Each check reads one slot in sequence, so the measure
        // policy, locals, key hash and modifier checks must keep the same order on every pass.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), columnPolicy)) { composer.updateRememberedValue(columnPolicy); composer.apply(columnPolicy, setMeasurePolicy); }

        kotlin.jvm.functions.Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), localMap)) { composer.updateRememberedValue(localMap); composer.apply(localMap, setLocalMap); }

        kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyHash)) { composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash); }

        kotlin.jvm.functions.Function1 nodeUpdate = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        // The init block runs only on insertion and reads no remembered slot, so it does not shift
        // the slot order on later passes.
        if (composer.getInserting()) { kotlin.jvm.functions.Function1 initBlock = nodeUpdate; composer.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }

        kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), materialized)) { composer.updateRememberedValue(materialized); composer.apply(materialized, setModifier); }

        // A replace group with a fixed key wraps the card loop. It is closed by endReplaceGroup
        // just before the outer node ends.
        composerImpl.startReplaceGroup(243153916);
        // Two placeholder article cards
        for (int i2 = 0; i2 < 2; i2++) {
            // Each card is its own column node; this padded modifier is materialized onto it.
            Modifier paddedModifier = PaddingModifiers.padding(companion, 18, 0.0f, 2);
            MeasurePolicy cardColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The hash is recomputed because this card node sits at a different position from the
            // outer column.
            keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap cardLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier cardMaterialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            // The same node factory is reused for every nested node in the card.
            kotlin.jvm.functions.Function0 cardNodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(cardNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), cardColumnPolicy)) { composer.updateRememberedValue(cardColumnPolicy); composer.apply(cardColumnPolicy, setMeasurePolicy); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), cardLocalMap)) { composer.updateRememberedValue(cardLocalMap); composer.apply(cardLocalMap, setLocalMap); }
            // The hash is boxed so Objects.equals compares it by value against the remembered
            // Integer.
            Integer num = keyHash;
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), num)) { composer.updateRememberedValue(num); composer.apply(num, setKeyHash); }
            if (composer.getInserting()) { kotlin.jvm.functions.Function1 initBlock = nodeUpdate; composer.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), cardMaterialized)) { composer.updateRememberedValue(cardMaterialized); composer.apply(cardMaterialized, setModifier); }

            // Header row: avatar, two name lines, action icon
            Modifier headerModifier = ShimmerNodeSteps.spacerThenFillWidth(companion, 18, composer, companion, 1.0f);
            // The header row spaces its children 8 apart and centres them vertically.
            MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(DpValues.spacedBy(8), Alignment.Companion.getCenterVertically(), composer, 54);
            keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap headerLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            // This opens the header row node, nested inside the card column.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(cardNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), headerRowPolicy)) { composer.updateRememberedValue(headerRowPolicy); composer.apply(headerRowPolicy, setMeasurePolicy); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), headerLocalMap)) { composer.updateRememberedValue(headerLocalMap); composer.apply(headerLocalMap, setLocalMap); }
            ShimmerNodeSteps.setKeyHashAndInit(keyHash, composer, setKeyHash, composer, nodeUpdate);
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), headerMaterialized)) { composer.updateRememberedValue(headerMaterialized); composer.apply(headerMaterialized, setModifier); }
            // The avatar is a 40 by 40 box clipped by roundShape. The same shape is reused for the
            // action icon and every footer icon.
            Modifier avatarModifier = SizeModifiers.size(40, companion);
            RoundedCornerShape roundShape = RoundedCornerShapeKt.getCircleShape();
            Modifier avatarShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(avatarModifier, roundShape, null, composer, 6, 2);
            // Box emits a leaf node, so the avatar needs no start or end calls of its own.
            BoxKt.Box(avatarShimmer, composer, 0);
            // The two name bars are stacked in a nested column with a gap of 4 between them.
            MeasurePolicy nameColumnPolicy = ColumnKt.columnMeasurePolicy(DpValues.spacedBy(4), Alignment.Companion.getStart(), composer, 6);
            keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap nameLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier nameMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            // This opens the name column node inside the header row.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(cardNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), nameColumnPolicy)) { composer.updateRememberedValue(nameColumnPolicy); composer.apply(nameColumnPolicy, setMeasurePolicy); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), nameLocalMap)) { composer.updateRememberedValue(nameLocalMap); composer.apply(nameLocalMap, setLocalMap); }
            ShimmerNodeSteps.setKeyHashAndInit(keyHash, composer, setKeyHash, composer, nodeUpdate);
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), nameMaterialized)) { composer.updateRememberedValue(nameMaterialized); composer.apply(nameMaterialized, setModifier); }
            // The first name bar is 120 wide and the second 100, both 20 tall, so the bars end at
            // staggered widths.
            Modifier firstNameShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.width(120, SizeModifiers.height(20, companion)), null, null, composer, 6, 3);
            BoxKt.Box(firstNameShimmer, composer, 0);
            Modifier secondNameShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.width(100, SizeModifiers.height(20, companion)), null, null, composer, 6, 3);
            BoxKt.Box(secondNameShimmer, composer, 0);
            // This closes the name column, so the spacer and action icon that follow become
            // children of the header row.
            composerImpl.endNode();
            // The constant weight 1.0 passes the positive-weight check.
            if (!(1.0f > 0.0f)) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // A weight-1 spacer takes all leftover row width, pushing the 32-size action icon to
            // the row's end.
            SpacerKt.Spacer(new LayoutWeightElement(1.0f, true), composer, 0);
            Modifier actionShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.size(32, companion), roundShape, null, composer, 6, 2);
            BoxKt.Box(actionShimmer, composer, 0);
            // For the node calls to balance, the header row opened above must be closed at this
            // point, before the body column is opened as its sibling.
            ShimmerNodeSteps.endThenSpacer(4, composer, composerImpl, companion, true);

            // Body text lines
            MeasurePolicy bodyColumnPolicy = ColumnKt.columnMeasurePolicy(DpValues.spacedBy(2), Alignment.Companion.getStart(), composer, 6);
            keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap bodyLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier bodyMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            // This opens the body column node as a child of the card.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(cardNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), bodyColumnPolicy)) { composer.updateRememberedValue(bodyColumnPolicy); composer.apply(bodyColumnPolicy, setMeasurePolicy); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), bodyLocalMap)) { composer.updateRememberedValue(bodyLocalMap); composer.apply(bodyLocalMap, setLocalMap); }
            ShimmerNodeSteps.setKeyHashAndInit(keyHash, composer, setKeyHash, composer, nodeUpdate);
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), bodyMaterialized)) { composer.updateRememberedValue(bodyMaterialized); composer.apply(bodyMaterialized, setModifier); }
            // The four bars use fractions 0.9, 1.0, 0.8 and 0.4 of the available width. On a
            // 300-wide card they come out at 270, 300, 240 and 120, each 20 tall.
            Modifier firstLineShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.fillMaxWidth(0.9f, SizeModifiers.height(20, companion)), null, null, composer, 6, 3);
            BoxKt.Box(firstLineShimmer, composer, 0);
            Modifier secondLineShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.fillMaxWidth(1.0f, SizeModifiers.height(20, companion)), null, null, composer, 6, 3);
            BoxKt.Box(secondLineShimmer, composer, 0);
            Modifier thirdLineShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.fillMaxWidth(0.8f, SizeModifiers.height(20, companion)), null, null, composer, 6, 3);
            BoxKt.Box(thirdLineShimmer, composer, 0);
            Modifier fourthLineShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.fillMaxWidth(0.4f, SizeModifiers.height(20, companion)), null, null, composer, 6, 3);
            BoxKt.Box(fourthLineShimmer, composer, 0);
            // As in the header step, the body column must be closed here so that the image and
            // footer become children of the card, not of the body.
            ShimmerNodeSteps.endThenSpacer(8, composer, composerImpl, companion, true);

            // Image placeholder
            Modifier imageModifier = SizeModifiers.fillMaxWidth(1.0f, PaddingModifiers.padding(companion, 0.0f, 0.0f, 0.0f, 4, 7));
            // The image block is a direct leaf of the card column with no node of its own: full
            // width, 225 tall, rounded corners of 24.
            Modifier imageShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.height(225, imageModifier), DpValues.roundedShape(24), null, composer, 6, 2);
            BoxKt.Box(imageShimmer, composer, 0);

            // Footer row with two groups of icon and counter placeholders
            Modifier footerModifier = SizeModifiers.fillMaxWidth(1.0f, companion);
            // The footer row uses arrangement Arrangement.INSTANCE.getSpaceBetween() for its two icon groups; each group packs its
            // icons 2 apart.
            MeasurePolicy footerRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
            // This hash is for the footer row node, one level below the card.
            keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap footerLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier footerMaterialized = ComposedModifierKt.materializeModifier(composer, footerModifier);
            // This opens the footer row, which holds exactly two children: the left and right icon
            // groups.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(cardNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), footerRowPolicy)) { composer.updateRememberedValue(footerRowPolicy); composer.apply(footerRowPolicy, setMeasurePolicy); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), footerLocalMap)) { composer.updateRememberedValue(footerLocalMap); composer.apply(footerLocalMap, setLocalMap); }
            ShimmerNodeSteps.setKeyHashAndInit(keyHash, composer, setKeyHash, composer, nodeUpdate);
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), footerMaterialized)) { composer.updateRememberedValue(footerMaterialized); composer.apply(footerMaterialized, setModifier); }
            // The left group holds icon, count, icon, count. With width 32 each and gaps of 2, it
            // measures 4 × 32 + 3 × 2 = 134 wide.
            MeasurePolicy leftGroupPolicy = RowKt.rowMeasurePolicy(DpValues.spacedBy(2), Alignment.Companion.getCenterVertically(), composer, 54);
            keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap leftGroupLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier leftGroupMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            // This opens the left group node inside the footer row.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(cardNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), leftGroupPolicy)) { composer.updateRememberedValue(leftGroupPolicy); composer.apply(leftGroupPolicy, setMeasurePolicy); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), leftGroupLocalMap)) { composer.updateRememberedValue(leftGroupLocalMap); composer.apply(leftGroupLocalMap, setLocalMap); }
            ShimmerNodeSteps.setKeyHashAndInit(keyHash, composer, setKeyHash, composer, nodeUpdate);
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), leftGroupMaterialized)) { composer.updateRememberedValue(leftGroupMaterialized); composer.apply(leftGroupMaterialized, setModifier); }
            Modifier firstIconShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.size(32, companion), roundShape, null, composer, 6, 2);
            BoxKt.Box(firstIconShimmer, composer, 0);
            // Count bars are 32 wide and 18 tall, slightly shorter than the 32-size icons beside
            // them, and are centred by the row's vertical alignment.
            Modifier firstCountShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.height(18, SizeModifiers.width(32, companion)), null, null, composer, 6, 3);
            BoxKt.Box(firstCountShimmer, composer, 0);
            Modifier secondIconShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.size(32, companion), roundShape, null, composer, 6, 2);
            BoxKt.Box(secondIconShimmer, composer, 0);
            Modifier secondCountShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.height(18, SizeModifiers.width(32, companion)), null, null, composer, 6, 3);
            BoxKt.Box(secondCountShimmer, composer, 0);
            // This closes the left group so the right group opens as its sibling inside the
            // footer.
            composerImpl.endNode();
            // The right group holds three items: icon, count, icon, for 3 × 32 + 2 × 2 = 100 wide.
            MeasurePolicy rightGroupPolicy = RowKt.rowMeasurePolicy(DpValues.spacedBy(2), Alignment.Companion.getCenterVertically(), composer, 54);
            keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap rightGroupLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier rightGroupMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            // This opens the right group node inside the footer row.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(cardNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rightGroupPolicy)) { composer.updateRememberedValue(rightGroupPolicy); composer.apply(rightGroupPolicy, setMeasurePolicy); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rightGroupLocalMap)) { composer.updateRememberedValue(rightGroupLocalMap); composer.apply(rightGroupLocalMap, setLocalMap); }
            ShimmerNodeSteps.setKeyHashAndInit(keyHash, composer, setKeyHash, composer, nodeUpdate);
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rightGroupMaterialized)) { composer.updateRememberedValue(rightGroupMaterialized); composer.apply(rightGroupMaterialized, setModifier); }
            Modifier thirdIconShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.size(32, companion), roundShape, null, composer, 6, 2);
            BoxKt.Box(thirdIconShimmer, composer, 0);
            Modifier thirdCountShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.height(18, SizeModifiers.width(32, companion)), null, null, composer, 6, 3);
            BoxKt.Box(thirdCountShimmer, composer, 0);
            Modifier fourthIconShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.size(32, companion), roundShape, null, composer, 6, 2);
            BoxKt.Box(fourthIconShimmer, composer, 0);
            // The first endNode closes the right group and the second closes the footer row.
            composerImpl.endNode();
            composerImpl.endNode();
            // A 24-high spacer trails every card, including the second, so the column ends with
            // that gap.
            Modifier spacerModifier = SizeModifiers.height(24, companion);
            SpacerKt.Spacer(spacerModifier, composer, 0);
            // This closes the card column opened at the top of this iteration, leaving the next
            // card to open a fresh node.
            composerImpl.endNode();
        }

        // This closes the replace group around the loop before the outer column itself is ended.
        composerImpl.endReplaceGroup();
        // This closes the outer column opened before the loop, balancing the first
        // startReusableNode.
        composerImpl.endNode();

        return Unit.INSTANCE;
    }

}
