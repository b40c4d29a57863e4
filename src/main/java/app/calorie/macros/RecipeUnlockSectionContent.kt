/*
 * Composes a full-width recipe unlock section as the content of an AnimatedVisibility slot. It
 * emits Compose UI nodes by hand: a box, a column holding a divider and a title, a pill-shaped
 * clickable badge row with a tinted icon and text, and a closing spacer whose size is read from
 * premiumStateFlow. Variant 0 picks the title, label, badge text and colours by comparing
 * uiState.unlockedRecipeIdSize with 3, and also adds a clickable highlighted label. Other variants
 * use fixed strings and colours. While uiState.isLoading is true, a shimmer is layered onto the
 * text and the badge. Each node is built in the same order: start, create or reuse, then set the
 * measure policy, locals, key hash and modifier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calorie.macros

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import clicks.ModifierExtensions
import app.ui.compose2.UiHelpersKt as ColorResources
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import createfood.AnalyticsLogger2 as NodeHelpers
import foundation.Basics
import graphics.Shapes
import androidx.compose.ui.graphics.ColorFilter.Companion.tint as TintFilter
import helpers.GroupedResources
import layout.LayoutHelpers
import androidx.compose.foundation.layout.fillMaxWidth
import app.flow.TopAppBarFactory as Dividers
import material.TextViews
import node.NodeOps
import runtime.ValueState
import shapes.CornerShapes
import spacing.SpacerStrings
import androidx.compose.ui.text.style.TextAlign as TextAlignment
import app.compose.lambdas.TextStyle as TextStyleSpec
import units.Length
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.res.stringResource
import app.notifications4.ViewExtensions
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.ui.platform.LocalContext

/**
 * Holds the recipe state, the value holder read for the closing spacer and the variant that picks
 * a branch; instances are invoked as a Compose content lambda with a composer and a changed mask.
 */
class RecipeUnlockSectionContent(
    val uiState: RecipeUiState,
    val premiumStateFlow: ValueState<*>,
    val variant: Int
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    // Variant 0 shows the remaining unlock counter, any other value a fixed label.
    override operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        (@Composable {
        // Both branches build the same node skeleton, so changes to the layout structure usually
        // have to be made twice.
        when (this.variant) {
            0 -> {
                val modifier = Modifier
                val background = Basics.background(
                    modifier.fillMaxWidth(1.0f),
                    ColorResources.color(composer, 2131102293),
                    Shapes.RECTANGLE
                )
                val state = this.uiState
                // The SectionDecorationLambda decoration, given the variant index, is added only
                // when the lazy column is not scrolling; while it scrolls, the section gets just
                // the background.
                val container = if (!state.isScrollingLazyColumn) {
                    background.then(ModifierExtensions.decorate(modifier, SectionDecorationLambda(0)))
                } else {
                    background
                }
                // Box policy aligned at TopStart, with false so that the incoming minimum
                // constraints are not forced onto the children.
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val composerImpl = composer
                // Position-dependent values are captured before startNode, so that they describe
                // the slot where the new node is placed.
                val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
                val boxLocals = composerImpl.currentCompositionLocalMap
                val boxModifier = composer.materialize(container)
                val constructor = ComposeUiNode.Constructor
                composerImpl.startNode()
                // inserting is true when this content is composed for the first time, which
                // creates a new layout node; on recomposition the existing node is reused and only
                // changed properties are updated.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                // Updater.set writes a value only on insert or when it differs from the stored
                // one, so unchanged policies, locals and modifiers cost nothing on recomposition.
                Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
                val applyOnInsert = NodeOps.APPLY_ON_INSERT
                Updater<ComposeUiNode>(composer).reconcile(applyOnInsert)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                val columnModifier = modifier.fillMaxWidth(1.0f)
                val centerHorizontally = Alignment.CenterHorizontally
                // The column stacks children from the top and centres them horizontally, so the
                // title and badge row are centred in the section.
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
                val columnLocals = composerImpl.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                // Applies the same key-hash setter and APPLY_ON_INSERT value to the column that
                // the box sets up inline above.
                NodeHelpers.updateKeyAndApply(columnKeyHash, composer, setKeyHash, composer, applyOnInsert)
                Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                // Full-width divider with thickness 0.5f drawn at the top of the column, before
                // any text.
                Dividers.divider(
                    modifier.fillMaxWidth(1.0f),
                    0.5f,
                    ColorResources.color(composer, 2131102437),
                    composer,
                    54,
                    0
                )
                // 14f sets both the spacer above the title and the second padding argument of the
                // badge.
                val headerSpacing = 14f
                (@Composable { Spacer(modifier.height(headerSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                val title: String
                // The limit is 3 unlocks. For example, an unlockedRecipeIdSize of 1 formats "2"
                // into the title string, 3 or more switches to the fixed string, and a negative
                // size such as -1 yields 4, clamped to "3".
                if (state.unlockedRecipeIdSize >= 3) {
                    // Each branch reads its string inside its own replace group with a distinct
                    // key, so switching branches replaces the group instead of mismatching slots.
                    title = (composer as Composer).run { startReplaceGroup(-673051251); val s = consume(LocalContext).resources.getString(2132088884); endReplaceGroup(); s }
                } else {
                    composerImpl.startReplaceGroup(-672947463)
                    title = (@Composable { stringResource(2132088513, *arrayOf<Any>((3 - state.unlockedRecipeIdSize).coerceIn(0, 3).toString())) } as (Composer, Int) -> String)(composer as Composer, 0)
                    composerImpl.endReplaceGroup()
                }
                // The label and badge text follow the same 3-unlock split as the title, each read
                // through LocalContext resources in its own keyed group.
                val labelText = if (state.unlockedRecipeIdSize >= 3) {
                    (composer as Composer).run { startReplaceGroup(-672590033); val s = consume(LocalContext).resources.getString(2132084660); endReplaceGroup(); s }
                } else {
                    (composer as Composer).run { startReplaceGroup(-672493220); val s = consume(LocalContext).resources.getString(2132087067); endReplaceGroup(); s }
                }
                val badgeText = if (state.unlockedRecipeIdSize >= 3) {
                    (composer as Composer).run { startReplaceGroup(-672293549); val s = consume(LocalContext).resources.getString(2132088516); endReplaceGroup(); s }
                } else {
                    (composer as Composer).run { startReplaceGroup(-672200239); val s = consume(LocalContext).resources.getString(2132088515); endReplaceGroup(); s }
                }
                // Icon tint and badge background also switch at the limit of 3; each groupedColor
                // call gets its own group key.
                val iconTint = if (state.unlockedRecipeIdSize >= 3) {
                    NodeHelpers.groupedColor(composerImpl, -671985719, 2131099868, composer, false)
                } else {
                    NodeHelpers.groupedColor(composerImpl, -671913954, 2131100407, composer, false)
                }
                val badgeBackground = if (state.unlockedRecipeIdSize >= 3) {
                    NodeHelpers.groupedColor(composerImpl, -671705758, 2131100010, composer, false)
                } else {
                    NodeHelpers.groupedColor(composerImpl, -671627235, 2131099993, composer, false)
                }
                // The group keeps the conditional shimmer call in a stable slot whether or not
                // isLoading is true.
                composerImpl.startReplaceGroup(-298752887)
                val horizontalPadding = 5f
                var titleModifier: Modifier = modifier.padding(horizontal = horizontalPadding.dp)
                // Padding comes first in the chain, so the shimmer covers the padded text area and
                // not the outer spacing.
                if (state.isLoading) {
                    titleModifier = titleModifier.then(shimmerForegroundEffect(modifier, null, null, composer, 0, 3))
                }
                composerImpl.endReplaceGroup()
                val titleFont = FontFamily(Font(2131296269))
                val titleSize = 18.sp
                val titleColor = ColorResources.color(composer, 2131099993)
                val titleStyle = TextStyleSpec(titleColor, titleSize, null, titleFont, 0L, null, 0, 0, 0L, null, null, 16777180)
                // rowBase stays a plain Modifier for the 20 dp spacer below; it changes only
                // afterwards, so the spacer never shimmers while the badge does.
                var rowBase: Modifier = modifier
                TextViews.text(
                    title, titleModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, 0, 0, 131068
                )
                val sectionSpacing = 20f
                (@Composable { Spacer(rowBase.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                composerImpl.startReplaceGroup(-298734582)
                if (state.isLoading) {
                    // Replaces rather than appends, which is harmless because rowBase is still the
                    // bare Modifier here.
                    rowBase = shimmerForegroundEffect(modifier, null, null, composer, 0, 3)
                }
                composerImpl.endReplaceGroup()
                // A 50 percent corner shape makes the badge background a pill, and padding added
                // after the background pads the content inside it.
                val badgeModifier = LayoutHelpers.padding(
                    rowBase.background(badgeBackground, CornerShapes.percent(50)),
                    16f,
                    headerSpacing
                )
                composerImpl.startReplaceGroup(-298723159)
                // The click action is remembered and rebuilt only on the first composition
                // (Composer.Empty) or when uiState differs from the stored one, so stale state is
                // never captured.
                val badgeStateChanged = composerImpl.changed(state)
                var badgeAction = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (badgeStateChanged || badgeAction === empty) {
                    badgeAction = RecipeActionLambda(state, 14)
                    composerImpl.updateRememberedValue(badgeAction)
                }
                val onBadgeClick = badgeAction as () -> Unit
                composerImpl.endReplaceGroup()
                // The badge click goes through debouncedClickable with an interval argument of
                // 1000L.
                val clickableBadge = ViewExtensions.debouncedClickable(badgeModifier, 1000L, onBadgeClick)
                val centerVertically = Alignment.CenterVertically
                // Centres the icon and badge text both horizontally and vertically inside the
                // pill.
                val rowPolicy = RowMeasurePolicy(Arrangement.Center, centerVertically)
                val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                val rowLocals = composerImpl.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(clickableBadge)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                NodeHelpers.updateKeyAndApply(rowKeyHash, composer, setKeyHash, composer, applyOnInsert)
                Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                val iconModifier = modifier.width(15f.dp).height(18f.dp)
                // The icon tint is shared with the badge text, so both switch colour together at
                // the unlock limit.
                val badgeColor = iconTint
                // The SrcIn tint replaces the icon's own colours with badgeColor and keeps its
                // alpha shape.
                Basics.image(
                    (@Composable { painterResource(2131232799) } as (Composer, Int) -> Painter)(composer, 0),
                    "",
                    iconModifier,
                    null,
                    null,
                    0.0f,
                    TintFilter(badgeColor, androidx.compose.ui.graphics.BlendMode.SrcIn),
                    composer,
                    440,
                    56
                )
                (@Composable { Spacer(modifier.width(4f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                val badgeFont = FontFamily(Font(2131296269))
                val badgeSize = 14.sp
                TextViews.text(
                    badgeText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyleSpec(badgeColor, badgeSize, null, badgeFont, 0L, null, 0, 0, 0L, null, null, 16777180),
                    composer, 0, 0, 131070
                )
                // Called right after the badge text with the same 20f section spacing, the base
                // modifier and the composer.
                NodeHelpers.closeWithSpacer(sectionSpacing, composer, composerImpl, modifier, true)
                composerImpl.startReplaceGroup(-298676438)
                // Mirrors the title: 5 dp horizontal padding, plus shimmer while loading, inside
                // its own keyed group.
                var labelModifier: Modifier = modifier.padding(horizontal = horizontalPadding.dp)
                if (state.isLoading) {
                    labelModifier = labelModifier.then(shimmerForegroundEffect(modifier, null, null, composer, 0, 3))
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-298670301)
                val labelStateChanged = composerImpl.changed(state)
                var labelAction = composerImpl.rememberedValue()
                // Same remember pattern as the badge, but with action code 15, so label and badge
                // clicks dispatch different actions on the same state.
                if (labelStateChanged || labelAction === empty) {
                    labelAction = RecipeActionLambda(state, 15)
                    composerImpl.updateRememberedValue(labelAction)
                }
                val onLabelClick = labelAction as () -> Unit
                composerImpl.endReplaceGroup()
                val clickableLabel = ViewExtensions.debouncedClickable(labelModifier, 1000L, onLabelClick)
                val labelFont = FontFamily(Font(2131296270))
                val labelSize = 14.sp
                val labelColor = ColorResources.color(composer, 2131099993)
                // The label uses the second font resource and the title's text colour, and passes
                // a fixed highlight phrase twice along with the label text.
                HighlightedText.render(
                    clickableLabel,
                    labelText,
                    "Acme Plus",
                    "Acme Plus",
                    TextStyleSpec(labelColor, labelSize, null, labelFont, 0L, null, 3, 0, 0L, null, null, 16744412),
                    composer,
                    3456,
                    0
                )
                (@Composable { Spacer(modifier.height(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                // premiumStateFlow must hold a Length at this point; any other value makes the
                // cast throw ClassCastException during composition.
                GroupedResources.spacerAndClose((premiumStateFlow.value as Length).value, composer, composerImpl, modifier, true)
                // Closes the outer box node opened at the start of this branch.
                composerImpl.endNode()
            }
            else -> {
                val modifier = Modifier
                val background = Basics.background(
                    modifier.fillMaxWidth(1.0f),
                    ColorResources.color(composer, 2131102293),
                    Shapes.RECTANGLE
                )
                val state = this.uiState
                val container = if (!state.isScrollingLazyColumn) {
                    // The decoration gets index 1 here, and it is still skipped while the lazy
                    // column scrolls.
                    background.then(ModifierExtensions.decorate(modifier, SectionDecorationLambda(1)))
                } else {
                    background
                }
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val composerImpl = composer
                val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
                val boxLocals = composerImpl.currentCompositionLocalMap
                val boxModifier = composer.materialize(container)
                val constructor = ComposeUiNode.Constructor
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
                val applyOnInsert = NodeOps.APPLY_ON_INSERT
                Updater<ComposeUiNode>(composer).reconcile(applyOnInsert)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                val columnModifier = modifier.fillMaxWidth(1.0f)
                val centerHorizontally = Alignment.CenterHorizontally
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
                val columnLocals = composerImpl.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                NodeHelpers.updateKeyAndApply(columnKeyHash, composer, setKeyHash, composer, applyOnInsert)
                Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                Dividers.divider(
                    modifier.fillMaxWidth(1.0f),
                    0.5f,
                    ColorResources.color(composer, 2131102437),
                    composer,
                    54,
                    0
                )
                val headerSpacing = 14f
                // The title string comes through SpacerStrings.spacedString, which receives the
                // header spacing and the modifier, whereas variant 0 places its 14 dp spacer
                // itself.
                val title = SpacerStrings.spacedString(modifier, headerSpacing, composer, 2132088519, composer)
                val badgeText = (@Composable { stringResource(2132088516) } as (Composer, Int) -> String)(composer as Composer, 0)
                // The badge text, background and icon tint use the same resource IDs as variant 0
                // once 3 or more recipes are unlocked, so this variant always shows that badge.
                val badgeBackground = ColorResources.color(composer, 2131100010)
                composerImpl.startReplaceGroup(1990577276)
                // 8f sets both the title's horizontal padding and the spacer after the badge row.
                val titlePadding = 8f
                var titleModifier: Modifier = modifier.padding(horizontal = titlePadding.dp)
                if (state.isLoading) {
                    titleModifier = titleModifier.then(shimmerForegroundEffect(modifier, null, null, composer, 0, 3))
                }
                composerImpl.endReplaceGroup()
                val titleFont = FontFamily(Font(2131296269))
                val titleSize = 18.sp
                val titleColor = ColorResources.color(composer, 2131099993)
                val titleStyle = TextStyleSpec(titleColor, titleSize, null, titleFont, 0L, null, 0, 0, 0L, null, null, 16777180)
                val centered = TextAlignment(3)
                var rowBase: Modifier = modifier
                TextViews.text(
                    title, titleModifier, 0L, null, 0L, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, 0, 0, 130044
                )
                val sectionSpacing = 20f
                (@Composable { Spacer(rowBase.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                composerImpl.startReplaceGroup(1990597181)
                if (state.isLoading) {
                    rowBase = shimmerForegroundEffect(modifier, null, null, composer, 0, 3)
                }
                composerImpl.endReplaceGroup()
                val badgeModifier = LayoutHelpers.padding(
                    rowBase.background(badgeBackground, CornerShapes.percent(50)),
                    16f,
                    headerSpacing
                )
                // The group keys differ from those in variant 0, and the badge action uses code
                // 16.
                composerImpl.startReplaceGroup(1990608603)
                val badgeStateChanged = composerImpl.changed(state)
                var badgeAction = composerImpl.rememberedValue()
                if (badgeStateChanged || badgeAction === Composer.Empty) {
                    badgeAction = RecipeActionLambda(state, 16)
                    composerImpl.updateRememberedValue(badgeAction)
                }
                val onBadgeClick = badgeAction as () -> Unit
                composerImpl.endReplaceGroup()
                val clickableBadge = ViewExtensions.debouncedClickable(badgeModifier, 1000L, onBadgeClick)
                val centerVertically = Alignment.CenterVertically
                val rowPolicy = RowMeasurePolicy(Arrangement.Center, centerVertically)
                val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                val rowLocals = composerImpl.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(clickableBadge)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                NodeHelpers.updateKeyAndApply(rowKeyHash, composer, setKeyHash, composer, applyOnInsert)
                Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                val iconModifier = modifier.width(15f.dp).height(18f.dp)
                // Draws the icon with foundation Image directly instead of Basics.image, using the
                // same icon resource, 15x18 dp size and SrcIn tint.
                val iconPainter = (@Composable { painterResource(2131232799) } as (Composer, Int) -> Painter)(composer, 0)
                val iconTint = ColorResources.color(composer, 2131099868)
                (@Composable { Image(iconPainter, "", modifier = iconModifier, colorFilter = ColorFilter.tint(iconTint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(modifier.width(4f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                val badgeFont = FontFamily(Font(2131296269))
                val badgeSize = 14.sp
                // Uses the same colour resource as the icon tint, so the icon and text still
                // match.
                val badgeColor = ColorResources.color(composer, 2131099868)
                TextViews.text(
                    badgeText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyleSpec(badgeColor, badgeSize, null, badgeFont, 0L, null, 0, 0, 0L, null, null, 16777180),
                    composer, 0, 0, 131070
                )
                // The same spacing call as in variant 0, but this variant has no highlighted label
                // after it, only an 8 dp spacer.
                NodeHelpers.closeWithSpacer(sectionSpacing, composer, composerImpl, modifier, true)
                (@Composable { Spacer(modifier.height(titlePadding.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                // The same Length cast requirement as in variant 0 applies to premiumStateFlow
                // here.
                GroupedResources.spacerAndClose((premiumStateFlow.value as Length).value, composer, composerImpl, modifier, true)
                composerImpl.endNode()
            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
