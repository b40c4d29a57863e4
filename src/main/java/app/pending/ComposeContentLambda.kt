/*
 * Packs seventeen Compose content bodies into one Function3 object: invoke switches on caseIndex
 * (0 to 15), and every other value falls to a final branch that takes a Color. Each call expects a
 * scope or item as the first argument, the Composer as the second and an Int of change flags as
 * the third. Each branch casts captured and capturedExtra to the types it needs, so a mismatched
 * construction throws ClassCastException during composition. Click callbacks are wrapped once and
 * kept with rememberedValue until their inputs change. Layout nodes are opened and closed in one
 * fixed order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pending

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import app.follow.ui.ProfileActionCallback
import android.content.Context
import buttons.ButtonsKt
import app.calories.ui.EditCaloriesUIState
import app.group2.MultiLambda
import calories.TooltipKt
import app.functions.BackStackAction
import colors.ColorOption
import com.dalrivo.technologies.Draleto.refactor.core.bases.ImageRequests
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import components.ItemRows
import content.ButtonContentLambda
import content.PositionCallbackLambda
import app.planner.DailyRecordEntry
import group.model.Group2
import host.HostViewModel
import app.calorie.macros.RecipeUiStateClickLambda
import kotlin.math.roundToInt
import labels.ActionLabel
import lambdas.ItemContentLambda
import lambdas.SimpleLambda
import menus.ActionLambda
import app.sync3.MenuActionHandler
import app.notifications4.ViewExtensions
import caldenix.NutrientWidgetSection
import options.PlanOption
import palette.ColorSelectionHandler
import plansections.PlanWidgetSection
import app.plan.coroutines.PlanViewModel
import press.PressLambda
import profilemodel.Profile
import progress.ActivityHostFragment
import app.challenges.RankingUIState
import recipe.RecipeDescriptionKt
import recipe.RecipeRatingClickLambda
import app.calorie.macros.RecipeDetailScreenKt
import records.RecordClickLambda
import records.RecordValueLambda
import records.TooltipContent
import screens.OverlayKt
import screens.PlanMode
import app.ui.dimens.Dimens
import unnamed.TextStyles
import widgets.ResetButtonKt
import app.pending.contentnames.a
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.State
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.text.BasicText
import androidx.fragment.app.Fragment
import androidx.compose.ui.unit.sp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.shadow
import androidx.compose.material3.Surface

/**
 * Composable content lambdas selected by [caseIndex]; [captured] and [capturedExtra] hold the captured values.
 */
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda(
    val caseIndex: Int,
    val captured: Any?,
    val capturedExtra: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Case 11. Draws TooltipText with captured as the text and the current Dp from the
     * MutableState in capturedExtra as the maximum width. Because .value is read here, a new value
     * in that state recomposes this body. The TooltipScope in p1 is cast but not otherwise used.
     * The flags are read, but no skip test follows, so this body runs on every composition.
     */
    private fun tooltipText(p1: Any?, p2: Any?, p3: Any?): Any {
        val tooltip = p1 as androidx.compose.material3.TooltipScope
        val composer = p2 as Composer
        (p3 as Number).toInt()
        // capturedExtra must be a MutableState holding a Dp; any other content throws
        // ClassCastException at this line.
        val maxWidth = (capturedExtra as MutableState<*>).value as Dp
        TooltipKt.TooltipText(null, captured as String, 0L, 0L, maxWidth, composer, 0)
        return Unit
    }

    /**
     * Case 12. Renders a full-width AppButton with 18 dp side padding and 24 dp bottom padding,
     * labelled from a string resource. Its click runs an ActionLambda built from the captured
     * RankingUIState and the function in capturedExtra.
     */
    private fun rankingSaveButton(p1: Any?, p2: Any?, p3: Any?): Any {
        val visibilityScope = p1 as AnimatedVisibilityScope
        val composer = p2 as Composer
        (p3 as Number).toInt()
        val fillWidth = Modifier.fillMaxWidth(1.0f)
        val sidePadding = 18f
        val buttonModifier = fillWidth.padding(start = sidePadding.dp, end = sidePadding.dp, bottom = 24f.dp)
        // The label is looked up through LocalContext on every composition, so resources that
        // change with the Context change the text.
        val buttonText = composer.consume(LocalContext).resources.getString(2132085149)
        val rowStyle = TextStyles.buttonStyle()
        val contentPadding = PaddingValues(vertical = 12f.dp)
        val composerImpl = composer as Composer
        // The replace group brackets the remember slot; the start and end calls must stay paired
        // so the slot lines up on the next composition.
        composerImpl.startReplaceGroup(-1129650933)
        val sortableList = captured as RankingUIState
        val entryKey = composerImpl.changed(sortableList)
        val onSave = capturedExtra as Function0<Unit>
        // Either input changing rebuilds the action. For example, the same ranking state with a
        // new onSave instance gives entryKey false and changed(onSave) true, so buttonChanged is
        // true and a fresh ActionLambda replaces the remembered one.
        val buttonChanged = entryKey or composerImpl.changed(onSave)
        var buttonAction = composerImpl.rememberedValue()
        // Composer.Empty marks a slot that was never written, so the first composition always
        // builds the action even when neither input reports a change.
        if (buttonChanged || buttonAction === Composer.Empty) {
            buttonAction = ActionLambda(6, sortableList, onSave)
            composerImpl.updateRememberedValue(buttonAction)
        }
        composerImpl.endReplaceGroup()
        // AppButton receives the remembered action as its click and 12 dp vertical content
        // padding; the trailing integers are passed through as given.
        ButtonsKt.AppButton(buttonText, buttonAction as Function0<Unit>, null, buttonModifier, null, null, null, rowStyle, null, 0L, false, 0.0f, 0L, contentPadding, 0L, 0L, 0L, composerImpl, 3072, 3072, 122740)
        return Unit
    }

    /**
     * Case 13. Emits a top-start Box whose size changes are reported through a
     * PositionCallbackLambda built from the captured Density and the MutableState in
     * capturedExtra, then composes Overlay inside that Box.
     */
    private fun positionedOverlay(p1: Any?, p2: Any?, p3: Any?): Any {
        val visibilityScope = p1 as AnimatedVisibilityScope
        val composer = p2 as Composer
        (p3 as Number).toInt()
        val noModifier = Modifier
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(1410669717)
        val density = captured as Density
        val densityChanged = composerImpl.changed(density)
        var onPositioned = composerImpl.rememberedValue()
        // The callback is keyed only on density. A different MutableState arriving in
        // capturedExtra with the same density keeps the callback that was remembered earlier.
        if (densityChanged || onPositioned === Composer.Empty) {
            onPositioned = PositionCallbackLambda(density, capturedExtra as MutableState<*>, 29)
            composerImpl.updateRememberedValue(onPositioned)
        }
        composerImpl.endReplaceGroup()
        // onSizeChanged passes the laid-out size in pixels, as an IntSize, only when that size
        // differs from the last one reported.
        val positionedModifier = noModifier.onSizeChanged((onPositioned as Function1<Any?, Unit>) as (IntSize) -> Unit)
        // With false, the child is measured with zero minimum constraints instead of inheriting
        // the Box's minimums.
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val hash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(positionedModifier)
        val factory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(hash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
        // Overlay is composed between the node start and endNode, so it becomes this Box's child;
        // composing it after endNode would attach it to the parent instead.
        OverlayKt.Overlay(composerImpl, 0)
        composerImpl.endNode()
        return Unit
    }

    /**
     * Case 15. Wraps the captured function in a remembered PressLambda and passes it to S0.m_2.i.
     * Along with it go a full-width modifier and a content lambda built from the ActionLabel in
     * capturedExtra.
     */
    private fun actionButton(p1: Any?, p2: Any?, p3: Any?): Any {
        val visibilityScope = p1 as AnimatedVisibilityScope
        val composer = p2 as Composer
        (p3 as Number).toInt()
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(-2117070046)
        val togglePress = captured as Function0<Unit>
        val iconsChanged = composerImpl.changed(togglePress)
        var pressAction = composerImpl.rememberedValue()
        // The wrapper is rebuilt only when the captured function instance changes, or on first
        // composition because the slot is still empty.
        if (iconsChanged || pressAction === Composer.Empty) {
            pressAction = PressLambda(22, togglePress)
            composerImpl.updateRememberedValue(pressAction)
        }
        composerImpl.endReplaceGroup()
        val verticalPadding = 16f
        // defaultMinSize sits outside the padding, so the 51 dp minimum includes the 16 dp top and
        // bottom padding. Content shorter than 19 dp still yields a 51 dp tall area.
        S0.m_2.i(
            pressAction as Function0<Unit>,
            Modifier.fillMaxWidth(1.0f).defaultMinSize(minHeight = 51f.dp).padding(top = verticalPadding.dp, bottom = verticalPadding.dp),
            false, null, null, null,
            composableLambda(composerImpl, -2018613474, true, ButtonContentLambda(capturedExtra as ActionLabel, 7)),
            composerImpl, 805306416, 508,
        )
        return Unit
    }

    /**
     * Dispatches on caseIndex, and every branch returns Unit. Cases 11, 12, 13 and 15 delegate to
     * the helpers above. Any index not listed reaches the else branch, which needs p1 to be a
     * Color.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // BoxScopeInstance lets align be called on modifiers here; the alignment only takes effect
        // where the modifier ends up on a child measured by a Box.
        val boxScope: BoxScope = BoxScopeInstance
        // Remembered slots are compared against this marker by identity to detect ones that have
        // never been filled.
        val emptySlot = Composer.Empty
        val noModifier = Modifier
        when (caseIndex) {
            // Case 0: a centred row with a 24 dp circular group photo, an 8 dp gap and the group
            // name on one ellipsized line.
            0 -> {
                val box = p1 as BoxWithConstraintsScope; val composer = p2 as Composer; var changed = (p3 as Number).toInt()
                // The scope's change state is asked for only when the caller left the low flag
                // bits at zero; it records 4 for changed and 2 for unchanged. For example, p3 = 0
                // with an unchanged scope gives changed = 2.
                if ((changed and 0xE) == 0) changed = changed or if ((composer as Composer).changed(box)) 4 else 2
                val composerImpl = composer as Composer
                // The body skips only when the masked flags equal 18 and the composer allows
                // skipping. With changed = 2 from the step above, 2 and 0x5B is 2, so the body
                // runs. A skipped body opens no node, so none must be closed.
                if ((changed and 0x5B) == 18 && composerImpl.skipping) composerImpl.skipToGroupEnd() else {
                    val maxWidth = (box as BoxWithConstraintsScope).maxWidth.value
                    val iconSize = 24f
                    val gap = 8f
                    // availableWidth is maxWidth minus icon and gap, floored at zero: 200 dp gives
                    // 168 dp, and a 20 dp box gives 0 dp rather than a negative width.
                    val availableWidth = Dp(maxWidth - iconSize - gap).coerceAtLeast(Dp(0f))
                    val centerVertically = Alignment.CenterVertically
                    val rowPolicy = RowMeasurePolicy(Arrangement.Center, centerVertically)
                    val hash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    // The steps below (start node, create or reuse, then set policy, locals, hash,
                    // attach and modifier) follow the fixed order that every layout node in this
                    // file uses, and composerImpl.endNode() closes each one. An unbalanced open or
                    // close corrupts the slot table.
                    val materialized = composer.materialize(noModifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // captured must be a Context and capturedExtra a Group2. When info is null,
                    // the request receives null data and the name falls back to an empty string.
                    val context = captured as Context
                    val request = coil.request.ImageRequest.Builder(context)
                    val info = (capturedExtra as Group2).info
                    request.data(info?.photoUrl)
                    // The size comes before clip, so the photo is cut to a 24 dp circle.
                    AsyncImages.asyncImage(
                        ImageRequests.withPlaceholders(request, 2131233643, 2131233643, 2131233643, true),
                        "Group Photo",
                        noModifier.size(iconSize.dp).clip(CircleShape),
                        null, null, composer, 56, 4088,
                    )
                    (@Composable { Spacer(noModifier.width(gap.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val groupName = info?.name ?: ""
                    val nameStyle = TextStyles.labelStyle()
                    val nameColor = Color(composer.consume(LocalContext).getColor(2131099993))
                    (@Composable { Text(groupName, modifier = noModifier.widthIn(max = availableWidth.a.dp), color = nameColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = nameStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the row. The photo, the spacer and the text emitted since the node
                    // opened are its three children, centred on both axes.
                    composerImpl.endNode()
                }
                return Unit
            }

            // Case 1: a full-width column with 16 dp padding and 10 dp spacing. It shows the
            // PlanWidgetSection title in a heavier headline style, then one OptionRow per plan
            // option.
            1 -> {
                val column = p1 as ColumnScope; val composer = p2 as Composer; val changed = (p3 as Number).toInt()
                val composerImpl = composer as Composer
                // This branch has no refinement step, so it skips only when the caller's flags
                // already give 16 under mask 0x51 and the composer allows skipping.
                if ((changed and 0x51) == 16 && composerImpl.skipping) composerImpl.skipToGroupEnd() else {
                    val modifier = noModifier.fillMaxWidth(1.0f).padding(16f.dp)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.spacedBy(10f.dp), Alignment.Start)
                    val hash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val planState = captured as PlanWidgetSection
                    val title = planState.title
                    val titleStyle = TextStyles.headlineStyle().copy(fontWeight = c2.t_2.n)
                    (@Composable { Text(title, color = Color(composer.consume(LocalContext).getColor(2131099869)), style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    composerImpl.startReplaceGroup(1070035433)
                    composerImpl.endReplaceGroup()
                    // This group wraps the whole loop, so a change in the number of options stays
                    // inside it and does not shift the slots after it.
                    composerImpl.startReplaceGroup(1070045295)
                    // items must be an ArrayList of PlanOption, or the cast throws. An empty list
                    // emits only the title.
                    for (option in planState.items as ArrayList<PlanOption>) {
                        // Each iteration opens a group with the same key, so slots match by
                        // position. If an option is inserted at the front, each old callback is
                        // compared with the option now at its position and rebuilt where they
                        // differ.
                        composerImpl.startReplaceGroup(-1492037325)
                        val confirmCallback = capturedExtra as Function2<*, *, *>
                        // The callback is keyed on both the callback function and the option, so
                        // each row's DispatchLambda is bound to the option that row is drawn with.
                        val changedInner = composerImpl.changed(confirmCallback) or composerImpl.changed(option)
                        var inner = composerImpl.rememberedValue()
                        if (changedInner || inner === emptySlot) {
                            inner = DispatchLambda(1, confirmCallback, option)
                            composerImpl.updateRememberedValue(inner)
                        }
                        composerImpl.endReplaceGroup()
                        // OptionRow receives the remembered DispatchLambda as its no-argument
                        // click handler.
                        ItemRows.OptionRow(option, inner as Function0<Unit>, composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                }
                return Unit
            }

            // Case 2: a lazy-list item with one DailyRecordCard followed by a spacer of
            // Dimens.sectionGap. Four callbacks are each remembered in their own keyed group and
            // depend only on the ActivityHostFragment in capturedExtra: a RecordClickLambda, and
            // three RecordValueLambda with indices 0, 1 and 2.
            2 -> {
                val cell = p1 as LazyItemScope; val composer = p2 as Composer; val changed = (p3 as Number).toInt()
                val composerImpl = composer as Composer
                if ((changed and 0x51) == 16 && composerImpl.skipping) composerImpl.skipToGroupEnd() else {
                    // captured must be a DailyRecordEntry; only its record field reaches the card.
                    val record = (captured as DailyRecordEntry).record
                    val composerImpl2 = composer as Composer
                    // Each of the four remember steps has its own keyed group, so each slot keeps
                    // holding one kind of lambda across compositions.
                    composerImpl2.startReplaceGroup(943912835)
                    val adapter = capturedExtra as ActivityHostFragment
                    val changedNutrients = composerImpl2.changed(adapter)
                    var menu = composerImpl2.rememberedValue()
                    if (changedNutrients || menu === emptySlot) {
                        menu = RecordClickLambda(adapter, 9)
                        composerImpl2.updateRememberedValue(menu)
                    }
                    composerImpl2.endReplaceGroup()
                    composerImpl2.startReplaceGroup(943915592)
                    val changedEdit = composerImpl2.changed(adapter)
                    var edit = composerImpl2.rememberedValue()
                    // All four lambdas depend only on the fragment. After the first composition
                    // they are reused until a different fragment instance is captured.
                    if (changedEdit || edit === emptySlot) {
                        edit = RecordValueLambda(adapter, 0)
                        composerImpl2.updateRememberedValue(edit)
                    }
                    composerImpl2.endReplaceGroup()
                    composerImpl2.startReplaceGroup(943924193)
                    val changedLabel = composerImpl2.changed(adapter)
                    var label = composerImpl2.rememberedValue()
                    if (changedLabel || label === emptySlot) {
                        label = RecordValueLambda(adapter, 1)
                        composerImpl2.updateRememberedValue(label)
                    }
                    composerImpl2.endReplaceGroup()
                    composerImpl2.startReplaceGroup(943926653)
                    val changedCovar = composerImpl2.changed(adapter)
                    var covar = composerImpl2.rememberedValue()
                    if (changedCovar || covar === emptySlot) {
                        covar = RecordValueLambda(adapter, 2)
                        composerImpl2.updateRememberedValue(covar)
                    }
                    composerImpl2.endReplaceGroup()
                    // The card receives the menu lambda as a no-argument click and the three value
                    // lambdas as one-argument callbacks, in index order 0, 1, 2.
                    ItemRows.DailyRecordCard(
                        record,
                        menu as Function0<Unit>,
                        edit as Function1<Any?, Unit>,
                        label as Function1<Any?, Unit>,
                        covar as Function1<Any?, Unit>,
                        composerImpl2, 0,
                    )
                    (@Composable { Spacer(noModifier.height(Dimens.sectionGap)) } as (Composer, Int) -> Unit)(composerImpl2, 0)
                }
                return Unit
            }

            // Case 3: a full-width, horizontally padded clickable Box containing a Surface. The
            // Surface is at most 323 dp wide and aligned top-end, with 4 dp tonal and shadow
            // elevation, the Shape from capturedExtra, and TooltipContent.tooltipBody as content.
            3 -> {
                val tooltip = p1 as androidx.compose.material3.TooltipScope; val composer = p2 as Composer; (p3 as Number).toInt()
                val paddedModifier = noModifier.fillMaxWidth(1.0f).padding(horizontal = Dimens.horizontalPadding)
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(1405329081)
                val editMode = captured as Function0<Unit>
                val changedCount = composerImpl.changed(editMode)
                var clickAction = composerImpl.rememberedValue()
                // Remembered per captured function; the first composition always builds it because
                // the slot is still empty.
                if (changedCount || clickAction === emptySlot) {
                    clickAction = SimpleLambda(14, editMode)
                    composerImpl.updateRememberedValue(clickAction)
                }
                composerImpl.endReplaceGroup()
                // clickable is applied to the Box modifier, so taps anywhere across the padded
                // width trigger the action, not only taps on the Surface.
                val clickableModifier = ViewExtensions.clickable(paddedModifier, clickAction as Function0<Unit>)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val hash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(clickableModifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
                Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composerImpl).set(hash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                val containerColor = Color(composerImpl.consume(LocalContext).getColor(2131099993))
                val elevation = 4f
                // align(TopEnd) takes effect because the Surface is a direct child of the Box
                // opened above.
                val tooltipModifier = with(boxScope) { noModifier.widthIn(max = 323f.dp).align(Alignment.TopEnd) }
                val content = TooltipContent.tooltipBody
                (@Composable { Surface(modifier = tooltipModifier, shape = capturedExtra as Shape, color = containerColor, tonalElevation = elevation.dp, shadowElevation = elevation.dp, content = content as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endNode()
                return Unit
            }

            // Case 4: shows RecipeDetailScreenKt.Screen with a NutrientWidgetSection wrapping the
            // captured NavBackStack and a RecipeUiStateClickLambda wrapping the HostViewModel in
            // capturedExtra.
            4 -> {
                // Only a null first argument is accepted; any other value throws
                // ClassCastException before anything is composed.
                if (p1 != null) throw ClassCastException()
                val composer = p2 as Composer; val changed = (p3 as Number).toInt()
                val composerImpl = composer as Composer
                if ((changed and 0x51) == 16 && composerImpl.skipping) composerImpl.skipToGroupEnd() else {
                    val navController = captured as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                    // Both wrappers are created anew on every run of this body rather than
                    // remembered, so Screen receives new instances each time.
                    val nutritionWidget = NutrientWidgetSection(navController, 5)
                    val barcodeScanner = capturedExtra as HostViewModel
                    RecipeDetailScreenKt.Screen(0, composer, nutritionWidget, RecipeUiStateClickLambda(barcodeScanner, 4))
                }
                return Unit
            }

            // Case 5: a column with a confirm AppButton and a cancel AppButton, 12 dp apart,
            // padded 18 dp at the sides and 40 dp at the bottom. p1 is a nullable Profile, and the
            // confirm button's Boolean argument is true only when a profile is present.
            5 -> {
                val userProfile = p1 as Profile?; val composer = p2 as Composer; var changedProfile = (p3 as Number).toInt()
                // As in case 0, the profile's change state is asked for only when the caller left
                // those bits at zero; a changed profile sets 4 and an unchanged one sets 2.
                if ((changedProfile and 0xE) == 0) {
                    changedProfile = changedProfile or if ((composer as Composer).changed(userProfile)) 4 else 2
                }
                val composerImpl = composer as Composer
                if ((changedProfile and 0x5B) == 18 && composerImpl.skipping) composerImpl.skipToGroupEnd() else {
                    val sidePadding = 18f
                    val modifier = noModifier.fillMaxWidth(1.0f).padding(start = sidePadding.dp, end = sidePadding.dp, bottom = 40f.dp)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.spacedBy(12f.dp), Alignment.Start)
                    val hash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val fullWidth = noModifier.fillMaxWidth(1.0f)
                    val buttonHeight = 48f
                    val confirmModifier = fullWidth.height(buttonHeight.dp)
                    val label = composer.consume(LocalContext).resources.getString(2132088342)
                    val confirmStyle = TextStyles.dialogButtonStyle()
                    val expandable = userProfile != null
                    val confirmColor = Color(composer.consume(LocalContext).getColor(2131102750))
                    val tertiaryTint = Color(composer.consume(LocalContext).getColor(2131102469))
                    val primaryTint = Color(composer.consume(LocalContext).getColor(2131102304))
                    val secondaryTint = Color(composer.consume(LocalContext).getColor(2131102443))
                    val horizontalPadding = 20f
                    val confirmPadding = PaddingValues(horizontal = horizontalPadding.dp)
                    composerImpl.startReplaceGroup(1656356782)
                    // The bits set above are reused instead of asking the composer again. Flags of
                    // 4 with the same onAction still rebuild the callback, while flags of 2 with
                    // the same onAction keep the remembered one.
                    val actionsChanged = (changedProfile and 0xE) == 4
                    val onAction = captured as Function1<Any?, Unit>
                    val callbackLambda = actionsChanged or composerImpl.changed(onAction)
                    var callback = composerImpl.rememberedValue()
                    if (callbackLambda || callback === emptySlot) {
                        // ProfileActionCallback binds the possibly null profile together with
                        // onAction. It is recreated whenever either changes, so the callback
                        // always holds the profile being drawn.
                        callback = ProfileActionCallback(userProfile, onAction)
                        composerImpl.updateRememberedValue(callback)
                    }
                    composerImpl.endReplaceGroup()
                    // Confirm button: 48 dp tall and full width, with the context colour and three
                    // tints; the trailing integers are passed as given.
                    ButtonsKt.AppButton(label, callback as Function0<Unit>, null, confirmModifier, null, null, null, confirmStyle, null, confirmColor, expandable, 0.0f, 0L, confirmPadding, primaryTint, secondaryTint, tertiaryTint, composer, 3072, 3072, 6516)
                    val cancelModifier = noModifier.fillMaxWidth(1.0f).height(buttonHeight.dp)
                    val cancelLabel = composer.consume(LocalContext).resources.getString(2132083256)
                    val cancelStyle = TextStyles.dialogButtonStyle()
                    val cancelColor = Color(composer.consume(LocalContext).getColor(2131099869))
                    val transparent = Color.Transparent
                    val cancelPadding = PaddingValues(horizontal = horizontalPadding.dp)
                    // The cancel button calls capturedExtra directly, with no remembered wrapper.
                    // It passes false where confirm passes profile presence, and a transparent
                    // colour where confirm passes primaryTint.
                    ButtonsKt.AppButton(cancelLabel, capturedExtra as Function0<Unit>, null, cancelModifier, null, null, null, cancelStyle, null, cancelColor, false, 0.0f, 0L, cancelPadding, transparent, 0L, 0L, composer, 3072, 27648, 105844)
                    // Closes the column; both buttons must be emitted before this call to be its
                    // children.
                    composerImpl.endNode()
                }
                return Unit
            }

            // Case 6: a full-width column with a divider, then one entry per string in captured: a
            // label formatted from the 1-based position, then the string itself. For a recipe that
            // exists and is neither user-created nor AI-generated, a rounded card with the recipe
            // image and a rating area follows.
            6 -> {
                val visibilityScope = p1 as AnimatedVisibilityScope; val composer = p2 as Composer; (p3 as Number).toInt()
                val containerModifier = noModifier.fillMaxWidth(1.0f)
                val topArrangement = Arrangement.Top
                val startAlignment = Alignment.Start
                val columnPolicy = ColumnMeasurePolicy(topArrangement, startAlignment)
                val composerImpl = composer as Composer
                val hash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(containerModifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val dividerModifier = noModifier.fillMaxWidth(1.0f)
                val baseSpacing = 16f
                (@Composable { HorizontalDivider(modifier = dividerModifier.size(baseSpacing.dp), thickness = 0.5f.dp, color = Color(composer.consume(LocalContext).getColor(2131102387))) } as (Composer, Int) -> Unit)(composer, 0)
                // This group wraps the loop so the variable number of steps does not shift the
                // slots of the card that follows.
                composerImpl.startReplaceGroup(2021705227)
                (captured as List<*>).forEachIndexed { index, element ->
                    val position = index + 1
                    // Every element must be a String. Any other element throws ClassCastException
                    // partway through, after the earlier steps were already emitted.
                    val ingredientChip = element as String
                    composerImpl.startReplaceGroup(2021705988)
                    // A 20 dp spacer precedes every step except the first, inside its own group so
                    // the conditional slot stays stable; three steps give two spacers, 40 dp in
                    // total.
                    if (index != 0) {
                        (@Composable { Spacer(noModifier.height(20f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    // The format argument is the 1-based position as text: index 0 becomes "1" and
                    // index 2 becomes "3".
                    val stepLabel = composer.consume(LocalContext).resources.getString(2132087080, *(arrayOf<Any>(position.toString())))
                    val labelSize = 16.sp
                    val labelFont = FontFamily(Font(2131296269))
                    val labelColor = Color(composer.consume(LocalContext).getColor(2131099993))
                    (@Composable { Text(stepLabel, style = TextStyle(labelColor, labelSize, null, labelFont, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(noModifier.height(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val bodySize = 14.sp
                    val bodyFont = FontFamily(Font(2131296270))
                    val bodyColor = Color(composer.consume(LocalContext).getColor(2131099993))
                    (@Composable { Text(ingredientChip, style = TextStyle(bodyColor, bodySize, null, bodyFont, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(2021742557)
                // capturedExtra must be a RecipeUiState; a null recipe leaves out the whole card.
                val uiState = capturedExtra as RecipeUiState
                val recipe = uiState.recipe
                if (recipe != null && !recipe.isCreatedByUser && !uiState.recipe!!.isGeneratedByAI) {
                    val sectionSpacing = 30f
                    // The run block first emits a 30 dp spacer into the outer column, then yields
                    // the card's base modifier, which gets a background with 16 dp rounded
                    // corners.
                    val cardModifier = run { (@Composable { Spacer(noModifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); noModifier.fillMaxWidth(1.0f) }.background(Color(composer.consume(LocalContext).getColor(2131099766)), RoundedCornerShape(baseSpacing.dp))
                    val centerAlignment = Alignment.CenterHorizontally
                    val columnArrangement = Arrangement.Top
                    val cardPolicy = ColumnMeasurePolicy(columnArrangement, centerAlignment)
                    val cardHash = composerImpl.compositeKeyHashCode.hashCode()
                    val cardLocals = composerImpl.currentCompositionLocalMap
                    val cardMaterialized = composer.materialize(cardModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Four nested nodes open from here: the card column, the image box, the image
                    // column and the shadowed frame box. They close in reverse order at the
                    // endNode calls below, and each open needs its close on every path.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(cardPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(cardLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(cardHash, setHash)
                    val onAttach = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(onAttach)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(cardMaterialized, setModifier)
                    (@Composable { Spacer(noModifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val topStart = Alignment.TopStart
                    // The image box holds the image column and, when a rating is present, a badge
                    // aligned to its bottom centre.
                    val imageBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val imageBoxHash = composerImpl.compositeKeyHashCode.hashCode()
                    val imageBoxLocals = composerImpl.currentCompositionLocalMap
                    val imageBoxMaterialized = composer.materialize(noModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(imageBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(imageBoxLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(imageBoxHash, setHash); Updater<ComposeUiNode>(composer).init(onAttach)
                    Updater<ComposeUiNode>(composer).set(imageBoxMaterialized, setModifier)
                    val imageColumnPolicy = ColumnMeasurePolicy(columnArrangement, startAlignment)
                    val imageColumnHash = composerImpl.compositeKeyHashCode.hashCode()
                    val imageColumnLocals = composerImpl.currentCompositionLocalMap
                    val imageColumnMaterialized = composer.materialize(noModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(imageColumnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(imageColumnLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(imageColumnHash, setHash); Updater<ComposeUiNode>(composer).init(onAttach)
                    Updater<ComposeUiNode>(composer).set(imageColumnMaterialized, setModifier)
                    val imageShape = RoundedCornerShape(9.3f.dp)
                    val shadowElevation = 2f
                    // The shadow follows the 9.3 dp rounded shape rather than a square outline.
                    val shadowModifier = noModifier.shadow(shadowElevation.dp, imageShape)
                    val frameBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val frameBoxHash = composerImpl.compositeKeyHashCode.hashCode()
                    val frameBoxLocals = composerImpl.currentCompositionLocalMap
                    val frameBoxMaterialized = composer.materialize(shadowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(frameBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(frameBoxLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(frameBoxHash, setHash); Updater<ComposeUiNode>(composer).init(onAttach)
                    Updater<ComposeUiNode>(composer).set(frameBoxMaterialized, setModifier)
                    val context = composerImpl.consume(LocalContext) as Context
                    val request = coil.request.ImageRequest.Builder(context)
                    request.data(uiState.imageUrl)
                    request.crossfade(true)
                    // crossfade is set before build, so the built request carries it.
                    val imageRequest = request.build()
                    val imageDescription = composer.consume(LocalContext).resources.getString(2132083867)
                    val crop = ContentScale.Crop
                    val imageSize = noModifier.size(98f.dp)
                    val frameColor = Color(composer.consume(LocalContext).getColor(2131102750))
                    val frameRadius = 7f
                    // The image is 98 dp, painted with the frame colour behind 7 dp corners, inset
                    // 2 dp and clipped to the same corners, so a 2 dp coloured border surrounds a
                    // 94 dp picture. zIndex 5 places it above siblings with a lower index.
                    AsyncImages.asyncImageWithPainters(
                        imageRequest, imageDescription,
                        (((imageSize.background(frameColor, RoundedCornerShape(frameRadius.dp))).padding(shadowElevation.dp)).clip(RoundedCornerShape(frameRadius.dp))).zIndex(5.0f),
                        null, (@Composable { painterResource(2131232112) } as (Composer, Int) -> Painter)(composer, 0), null, null, null, crop, composer, 32776, 6, 64488,
                    )
                    // Closes the frame box.
                    composerImpl.endNode()
                    composerImpl.startReplaceGroup(1772087277)
                    // When a rating is present, a 10 dp spacer follows the frame inside the image
                    // column.
                    if (uiState.isRecipeRatingInserted) {
                        (@Composable { Spacer(noModifier.height(10f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the image column; the badge below becomes a child of the image box.
                    composerImpl.endNode()
                    composerImpl.startReplaceGroup(-1916360588)
                    if (uiState.isRecipeRatingInserted) {
                        // zIndex 7 exceeds the image's 5, so the 26 dp badge draws over the image
                        // at the box's bottom centre.
                        val badgeModifier = (with(boxScope) { noModifier.size(26f.dp).align(Alignment.BottomCenter) }).zIndex(7.0f)
                        (@Composable { Image((@Composable { painterResource(2131231413) } as (Composer, Int) -> Painter)(composer, 0), "", modifier = badgeModifier) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the image box; the spacer and title that follow belong to the card
                    // column.
                    composerImpl.endNode()
                    (@Composable { Spacer(noModifier.height((if (uiState.isRecipeRatingInserted) 20f else sectionSpacing).dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    // The title string and group key are chosen together. Distinct keys put the
                    // two title variants in separate groups, so switching the rating state
                    // replaces the slot rather than reusing it.
                    val groupKey: Int
                    val titleRes: Int
                    if (uiState.isRecipeRatingInserted) {
                        groupKey = 1493460691
                        titleRes = 2132088213
                    } else {
                        groupKey = 1493462671
                        titleRes = 2132087065
                    }
                    val title = composerImpl.run { startReplaceGroup(groupKey); val s = composer.consume(LocalContext).resources.getString(titleRes); endReplaceGroup(); s }
                    val titleSize = 18.sp
                    val titleFont = FontFamily(Font(2131296271))
                    val titleColor = Color(composer.consume(LocalContext).getColor(2131099993))
                    val titleStyle = TextStyle(titleColor, titleSize, null, titleFont, 0L, null, 0, 0, 0L, null, null, 16777180)
                    (@Composable { Text(title, textAlign = TextAlign.Center, style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    composerImpl.startReplaceGroup(1493479142)
                    // The rating prompt appears only when no rating is present. It is a clickable
                    // pill with fully rounded ends and 20 dp side padding that runs
                    // RecipeRatingClickLambda on the current state.
                    if (!uiState.isRecipeRatingInserted) {
                        // As with the card, the run block first emits a 30 dp spacer into the card
                        // column, then supplies the base modifier.
                        val rateModifier = (run { (@Composable { Spacer(noModifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); noModifier.fillMaxWidth(1.0f) }.padding(horizontal = 20f.dp)).background(Color(composer.consume(LocalContext).getColor(2131102291)), RoundedCornerShape(50.dp))
                        composerImpl.startReplaceGroup(1493494110)
                        // Rebuilt whenever the RecipeUiState instance differs, so a click acts on
                        // the state currently drawn.
                        val stateChanged = composerImpl.changed(uiState)
                        var rateClick = composerImpl.rememberedValue()
                        if (stateChanged || rateClick === emptySlot) {
                            rateClick = RecipeRatingClickLambda(uiState, 0)
                            composerImpl.updateRememberedValue(rateClick)
                        }
                        composerImpl.endReplaceGroup()
                        val clickableModifier = ViewExtensions.clickable(rateModifier, rateClick as Function0<Unit>)
                        val rateColumnPolicy = ColumnMeasurePolicy(columnArrangement, startAlignment)
                        val rateHash = composerImpl.compositeKeyHashCode.hashCode()
                        val rateLocals = composerImpl.currentCompositionLocalMap
                        val rateMaterialized = composer.materialize(clickableModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
                        Updater<ComposeUiNode>(composer).set(rateColumnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rateLocals, setLocals)
                        Updater<ComposeUiNode>(composer).set(rateHash, setHash); Updater<ComposeUiNode>(composer).init(onAttach)
                        Updater<ComposeUiNode>(composer).set(rateMaterialized, setModifier)
                        val rateSpacing = 14f
                        val rateLabel = run { (@Composable { Spacer(noModifier.height(rateSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132085201) }
                        val rateSize = 16.sp
                        val rateFont = FontFamily(Font(2131296269))
                        val rateColor = Color(composer.consume(LocalContext).getColor(2131099993))
                        val rateStyle = TextStyle(rateColor, rateSize, null, rateFont, 0L, null, 3, 0, 0L, null, null, 16744412)
                        val rateTextModifier = noModifier.fillMaxWidth(1.0f).padding(horizontal = 12f.dp)
                        val minTextSize = 6.sp
                        val maxTextSize = 16.sp
                        // With a 6 sp floor, a 16 sp ceiling and a 0.25 sp step, the step-based
                        // auto-size can pick from 41 sizes between 6 and 16 sp.
                        val textSizeStep = 0.25.sp
                        // Label shrinks between the min and max size to fit two lines
                        (@Composable { BasicText(rateLabel, modifier = rateTextModifier, style = rateStyle, overflow = TextOverflow.Ellipsis, maxLines = 1, autoSize = TextAutoSize.StepBased(minTextSize, maxTextSize, textSizeStep)) } as (Composer, Int) -> Unit)(composer, 0)
                        (@Composable { Spacer(noModifier.height(rateSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); composerImpl.endNode()
                    }
                    // The pill's endNode sits inside the if, so this group stays balanced whether
                    // or not the prompt is drawn.
                    composerImpl.endReplaceGroup()
                    (@Composable { Spacer(noModifier.height(20f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composerImpl.endNode()
                }
                // Closes the group holding the optional card, then the outer column opened at the
                // start of the case.
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
                return Unit
            }

            // Case 7: a lazy-list item showing RecipeSummary for the RecipeUiState in the
            // MutableState in capturedExtra, followed by a full-width 12 dp spacer with 20 dp side
            // padding. Reading .value ties this item to that state, so a new value recomposes it.
            7 -> {
                val cell = p1 as LazyItemScope; val composer = p2 as Composer; val changed = (p3 as Number).toInt()
                val composerImpl = composer as Composer
                if ((changed and 0x51) == 16 && composerImpl.skipping) composerImpl.skipToGroupEnd() else {
                    val spacing = RecipeDescriptionKt.sectionSpacing
                    val state = (capturedExtra as MutableState<*>).value as RecipeUiState
                    RecipeDescriptionKt.RecipeSummary(state, composer, 0)
                    val modifier = (noModifier.fillMaxWidth(1.0f).height(12f.dp)).padding(horizontal = 20f.dp)
                    val bottomCenter = Alignment.Center
                    (@Composable { Spacer(with(boxScope) { modifier.align(bottomCenter) }) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }

            // Case 8: a 60 dp full-width coloured bar with its content aligned centre-start. It
            // shows the recipe name from the MutableState in captured on one ellipsized line, with
            // a 0.5 dp line aligned to the bottom centre.
            8 -> {
                val visibilityScope = p1 as AnimatedVisibilityScope; val composer = p2 as Composer; (p3 as Number).toInt()
                val barModifier = noModifier.fillMaxWidth(1.0f).height(60f.dp)
                val barColor = Color(composer.consume(LocalContext).getColor(2131099902))
                val rectangle = RectangleShape
                val background = barModifier.background(barColor, rectangle)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                val composerImpl = composer as Composer
                val hash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(background)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
                Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The name starts 16 dp in and stops 150 dp before the bar's end, then ellipsizes.
                val titleModifier = noModifier.padding(start = 16f.dp, end = 150f.dp)
                (@Composable { Text(((captured as MutableState<*>).value as RecipeUiState).recipeName, modifier = titleModifier, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(Color(composer.consume(LocalContext).getColor(2131099993)), 16.sp, null,
                        FontFamily(Font(2131296269)), 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
                val dividerModifier = noModifier.height(0.5f.dp)
                // capturedExtra must be a State whose value is a Number. Reading it ties this bar
                // to that state.
                val scrollProgress = capturedExtra as State<*>
                val spacing = RecipeDescriptionKt.sectionSpacing
                (scrollProgress.value as Number).toFloat()
                (@Composable { Spacer((with(boxScope) { (dividerModifier.alpha(0.0f).fillMaxWidth(1.0f)).align(Alignment.BottomCenter) }).background(Color(composer.consume(LocalContext).getColor(2131102437)), rectangle)) } as (Composer, Int) -> Unit)(composer, 0)
                composerImpl.endNode()
                return Unit
            }

            // Case 9: for each DropDownItem in captured, emits one S0.i_2.b entry. Each entry's
            // content is an ItemContentLambda over the function in capturedExtra and the item, its
            // action is a MenuActionHandler, and its padding is zero on all sides.
            9 -> {
                val scope = p1 as ColumnScope; val composer = p2 as Composer; val changed = (p3 as Number).toInt()
                val composerImpl = composer as Composer
                if ((changed and 0x51) == 16 && composerImpl.skipping) composerImpl.skipToGroupEnd() else {
                    (captured as List<*>).forEachIndexed { index, element ->
                        val decorator = element as DropDownItem
                        val noPadding = 0f
                        val menuPadding = PaddingValues(noPadding.dp, noPadding.dp, noPadding.dp, noPadding.dp)
                        val itemContent = capturedExtra as Function3<*, *, *, *>
                        // The index passed to MenuActionHandler is the 0-based list position, so
                        // the first item gets 0.
                        S0.i_2.b(
                            composableLambda(composer, -1968394304, true, ItemContentLambda(2, itemContent, decorator)),
                            MenuActionHandler(decorator, index, 0),
                            null, false, null, menuPadding, composer, 12582918, 380,
                        )
                    }
                }
                return Unit
            }

            // Case 10: a 100 dp reset button. It is enabled only when the state is editable and
            // either the value differs from its initial value or the rounded amounts differ.
            10 -> {
                val visibilityScope = p1 as AnimatedVisibilityScope; val composer = p2 as Composer; (p3 as Number).toInt()
                val resetLabel = composer.consume(LocalContext).resources.getString(2132087354)
                val data = captured as EditCaloriesUIState
                // Amounts are compared after rounding. 120.4 against 120.0 gives 120 and 120, so
                // it counts as unchanged, while 120.5 rounds to 121 and enables the button if the
                // state is editable.
                val enabled = (data.currentValue != data.initialValue || data.currentAmount.roundToInt() != data.initialAmount.roundToInt()) && data.isEditable
                val buttonWidth = 100f
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(1664984830)
                val actionCallback = capturedExtra as Function1<Any?, Unit>
                val callbackChanged = composerImpl.changed(actionCallback)
                var action = composerImpl.rememberedValue()
                // MultiLambda wraps the one-argument callback so ResetButton receives a
                // no-argument action; it is rebuilt only when the callback instance changes.
                if (callbackChanged || action === emptySlot) {
                    action = MultiLambda(actionCallback, 1)
                    composerImpl.updateRememberedValue(action)
                }
                composerImpl.endReplaceGroup()
                ResetButtonKt.ResetButton(null, enabled, false, resetLabel, null, 0L, null, 0L, false, 0, buttonWidth, 0.0f, false, action as Function0<Unit>, composerImpl, 0, 6, 7157)
                return Unit
            }

            // Cases 11, 12, 13 and 15 hand off to the private helpers above, which read the flags
            // but never skip.
            11 -> return tooltipText(p1, p2, p3)

            12 -> return rankingSaveButton(p1, p2, p3)

            13 -> return positionedOverlay(p1, p2, p3)

            // Case 14: the NavBackStackEntry is cast but not used. PlanMode.Content receives the
            // captured Fragment and the PlanViewModel in capturedExtra.
            14 -> {
                val backStackEntry = p1 as androidx.navigation.NavBackStackEntry; val composer = p2 as Composer; (p3 as Number).toInt()
                PlanMode.Content(captured as Fragment, capturedExtra as PlanViewModel, composer, 8)
                return Unit
            }

            15 -> return actionButton(p1, p2, p3)

            else -> {
                // Any caseIndex not matched above needs p1 to be a Color, and uses the same flag
                // refinement and skip test as case 0, keyed on that colour.
                val paletteValue = (p1 as Color); val composer = p2 as Composer; var changed = (p3 as Number).toInt()
                if ((changed and 0xE) == 0) changed = changed or if ((composer as Composer).changed(paletteValue)) 4 else 2
                val composerImpl = composer as Composer
                if ((changed and 0x5B) == 18 && composerImpl.skipping) composerImpl.skipToGroupEnd() else {
                    // The colour becomes a rectangle background on the modifier passed to
                    // Zb.u_2.g. The ColorOption goes with it, along with a BackStackAction that
                    // binds the handler and the option and is built again on every run of this
                    // body.
                    val bgColor = noModifier.background(paletteValue, RectangleShape)
                    val selectionHandler = capturedExtra as ColorSelectionHandler
                    val option = captured as ColorOption
                    Zb.u_2.g(bgColor, option, BackStackAction(29, selectionHandler, option), composer, 64)
                }
                return Unit
            }
        }
    }
}
