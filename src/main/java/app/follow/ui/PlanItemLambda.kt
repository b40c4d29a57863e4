/*
 * Supplies eight composable bodies for list items and drop-down entries, chosen by kind; each
 * companion instance fixes one kind. invoke receives the item or LazyItemScope, the Composer and
 * the changed flags as untyped arguments and casts them itself. Some kinds delegate to
 * ProfileDetailComposables or ProfileListItems. Kinds 4, 5 and 7 and above emit layout nodes
 * directly: each opens a reusable node, sets its measure policy, composition locals, key hash and
 * modifier, emits children and closes it with endNode. Nodes nest, so they must be closed in the
 * reverse order of opening.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.follow.ui

import createfood.AnalyticsLogger2 as NodeHelpers
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.materialize
import androidx.compose.runtime.Composer
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.BlendMode
import app.profile.ProfileListItems
import createfood.AnalyticsLogger2 as ColumnHelpers
import app.ui.compose2.UiHelpersKt
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.node.ComposeUiNode.Companion as ComposeNodeCompanion
import androidx.compose.ui.node.ComposeUiNode as UiNode
import app.ui.shape.Shapes
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import unnamed.TextStyles
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.text.TextStyle

/**
 * Kind values 0 to 6 select the matching branch; any other value, including 7, draws the loading
 * placeholder.
 */
class PlanItemLambda(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?) {
        val centerHorizontally = Alignment.CenterHorizontally
        val centerVertically = Alignment.CenterVertically
        val modifier = Modifier

        when (kind) {

            0 -> {
                // Kinds 0 and 3 pass the drop-down item straight to dropDownRow with the flag
                // value 8.
                val item = o1 as DropDownItem
                val composer = o2 as Composer
                (o3 as Number).toInt()
                ProfileDetailComposables.dropDownRow(item, composer, 8)
            }

            1 -> {
                o1 as LazyItemScope
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                // Content is skipped only when the masked flags equal exactly 16 and the composer
                // can skip. For changed 0x10, 0x10 and 0x51 gives 16, so the existing content is
                // kept. For 0x11 the result is 17, so the content is composed again.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The LazyItemScope in o1 is only type-checked; the content is drawn without
                    // it.
                    ProfileListItems.itemContent(composer, 0)
                }
            }

            2 -> {
                o1 as LazyItemScope
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 2 uses the same skip rule as kind 1 and then draws the section content
                    // from ProfileDetailComposables.
                    ProfileDetailComposables.sectionItem(composer, 0)
                }
            }

            3 -> {
                val item = o1 as DropDownItem
                val composer = o2 as Composer
                (o3 as Number).toInt()
                ProfileDetailComposables.dropDownRow(item, composer, 8)
            }

            // Kinds 4 and 5 build the same full-width row by hand: a 16dp tinted icon followed by
            // the item's text.
            4 -> {
                val item = o1 as DropDownItem
                val composer = o2 as Composer
                (o3 as Number).toInt()
                val rowModifier = modifier.fillMaxWidth(1.0f)
                val startArrangement = Arrangement.Start
                // spacedBy with CenterHorizontally puts 8dp between the icon and the text and
                // centers the pair horizontally when the row is wider than both; the children are
                // centered vertically.
                val measurePolicy = RowMeasurePolicy(Arrangement.spacedBy(8.dp, centerHorizontally), centerVertically)
                val composerImpl = composer as Composer
                // compoundKeyHash identifies the current position in the composition; it is stored
                // on the node below.
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                // materialize resolves any composed modifiers in the chain against this composer
                // before the modifier is set on the node.
                val materialized = composer.materialize(rowModifier)
                UiNode.Companion.javaClass
                val factory = ComposeNodeCompanion.Constructor
                composerImpl.startReusableNode()
                // On first composition inserting is true and a new node is made from the factory;
                // on recomposition the node already at this position is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                // The node's properties are set after it is created or reused and before any child
                // is emitted into it.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeNodeCompanion.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeNodeCompanion.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeNodeCompanion.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeNodeCompanion.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeNodeCompanion.SetModifier)
                // Each child composable is called directly with this composer and a changed mask
                // of 0, so it is emitted inside the row opened above.
                val painter = (@Composable { painterResource(2131232336) } as (Composer, Int) -> Painter)(composer, 0)
                val iconModifier = modifier.size(16f.dp)
                // The tint is a fixed color resource applied with BlendMode.SrcIn, which keeps the
                // icon's shape and replaces its colors with the tint.
                val tint = UiHelpersKt.colorResource(composer, 2131102304)
                (@Composable { Image(painter, "Unfollow Icon", iconModifier, colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composer, 0)
                // The text and its color resource both come from the DropDownItem, so each entry
                // can color its label differently.
                val text = item.text
                val defaultStyle = TextStyle.Default
                val style = TextStyles.itemStyle()
                (@Composable { Text(text, color = UiHelpersKt.colorResource(composer, item.textcolor), style = style) } as (Composer, Int) -> Unit)(composer, 0)
                // Closes the row node; it must come after both children have been emitted.
                composerImpl.endNode()
            }

            // Kind 5 builds the same icon-and-text row as kind 4.
            5 -> {
                val item = o1 as DropDownItem
                val composer = o2 as Composer
                (o3 as Number).toInt()
                val rowModifier = modifier.fillMaxWidth(1.0f)
                val startArrangement = Arrangement.Start
                val measurePolicy = RowMeasurePolicy(Arrangement.spacedBy(8.dp, centerHorizontally), centerVertically)
                val composerImpl = composer as Composer
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                UiNode.Companion.javaClass
                val factory = ComposeNodeCompanion.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeNodeCompanion.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeNodeCompanion.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeNodeCompanion.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeNodeCompanion.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeNodeCompanion.SetModifier)
                val painter = (@Composable { painterResource(2131232336) } as (Composer, Int) -> Painter)(composer, 0)
                val iconModifier = modifier.size(16f.dp)
                val tint = UiHelpersKt.colorResource(composer, 2131102304)
                (@Composable { Image(painter, "Unfollow Icon", iconModifier, colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composer, 0)
                val text = item.text
                val defaultStyle = TextStyle.Default
                val style = TextStyles.itemStyle()
                (@Composable { Text(text, color = UiHelpersKt.colorResource(composer, item.textcolor), style = style) } as (Composer, Int) -> Unit)(composer, 0)
                composerImpl.endNode()
            }

            // Kind 6 is a full-width gap 16dp high, under the same skip rule as kinds 1 and 2.
            6 -> {
                o1 as LazyItemScope
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@Composable { Spacer(modifier.height(16f.dp).fillMaxWidth(1.0f)) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }

            else -> {
                o1 as LazyItemScope
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Loading placeholder: avatar row with two text lines, followed by content blocks
                    val columnModifier = modifier.fillMaxWidth(1.0f)
                    val smallSpacing = 12f
                    // With smallSpacing at 12, the column gets 18dp padding on the left and right
                    // and 12dp on the top and bottom.
                    val paddedModifier = columnModifier.padding(horizontal = 18f.dp, vertical = smallSpacing.dp)
                    val topArrangement = Arrangement.Top
                    val start = Alignment.Start
                    // Children are stacked from the top and aligned to the start edge.
                    val columnPolicy = ColumnMeasurePolicy(topArrangement, start)
                    val composerImpl = composer as Composer
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(paddedModifier)
                    UiNode.Companion.javaClass
                    val factory = ComposeNodeCompanion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // These setters are reused for the row and the inner column opened below.
                    val setMeasurePolicy = ComposeNodeCompanion.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeNodeCompanion.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val boxedKeyHash: Int = keyHash
                    val setKeyHash = ComposeNodeCompanion.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(boxedKeyHash, setKeyHash)
                    val applyKeyHash = ComposeNodeCompanion.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(applyKeyHash)
                    val setModifier = ComposeNodeCompanion.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // Header row: a 40dp circular box and then an inner column, 8dp apart and
                    // centered vertically.
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    val spacing = 8f
                    val rowPolicy = RowMeasurePolicy(Arrangement.spacedBy(spacing.dp), centerVertically)
                    val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val rowLocalMap = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    // Receives the row's key hash together with the same two setters that the
                    // outer column applies one by one.
                    NodeHelpers.setKeyHashAndUpdate(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    ProfileDetailComposables.placeholderBox(modifier.size(40f.dp), Shapes.circle, composer, 6, 0)
                    // The inner column holds two text-line boxes: 120 by 16dp, a 6dp gap, then 80
                    // by 12dp.
                    val innerColumnPolicy = ColumnMeasurePolicy(topArrangement, start)
                    val innerKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val innerLocalMap = composerImpl.currentCompositionLocalMap
                    val innerMaterialized = composer.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerColumnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
                    NodeHelpers.setKeyHashAndUpdate(innerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)
                    val lineHeight = 16f
                    ProfileDetailComposables.placeholderBox(modifier.height(lineHeight.dp).width(120f.dp), null, composer, 6, 2)
                    (@Composable { Spacer(modifier.height(6f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    ProfileDetailComposables.placeholderBox(modifier.height(smallSpacing.dp).width(80f.dp), null, composer, 6, 2)
                    // The first endNode closes the inner column and the second closes the row, in
                    // the reverse order of opening.
                    composerImpl.endNode()
                    composerImpl.endNode()
                    (@Composable { Spacer(modifier.height(smallSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    ProfileDetailComposables.placeholderBox(modifier.fillMaxWidth(1.0f).height(lineHeight.dp), null, composer, 6, 2)
                    // spacerThenFillWidth gets 8 for the second line and 12 for the block; the
                    // lines pass a null shape and the block passes rounded(24).
                    ProfileDetailComposables.placeholderBox(
                        NodeHelpers.spacerThenFillWidth(modifier, spacing, composer, modifier, 1.0f).height(lineHeight.dp),
                        null, composer, 6, 2
                    )
                    // aspectRatio of 1 makes the block as tall as its full width, so it is square.
                    ProfileDetailComposables.placeholderBox(
                        NodeHelpers.spacerThenFillWidth(modifier, smallSpacing, composer, modifier, 1.0f).aspectRatio(1.0f),
                        Shapes.rounded(24), composer, 6, 0
                    )
                    // The last step of the placeholder passes 20, composerImpl and the base
                    // modifier to ColumnHelpers.spacerAndEnd.
                    ColumnHelpers.spacerAndEnd(20, composer, composerImpl, modifier, true)
                }
            }
        }
    }

    /**
     * One shared instance per kind; item7 falls through to the placeholder branch.
     */
    companion object {
        @JvmField
        val item0 = PlanItemLambda(0)

        @JvmField
        val item1 = PlanItemLambda(1)

        @JvmField
        val item2 = PlanItemLambda(2)

        @JvmField
        val item3 = PlanItemLambda(3)

        @JvmField
        val item4 = PlanItemLambda(4)

        @JvmField
        val item5 = PlanItemLambda(5)

        @JvmField
        val item6 = PlanItemLambda(6)

        @JvmField
        val item7 = PlanItemLambda(7)
    }
}
