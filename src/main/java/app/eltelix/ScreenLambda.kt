/*
 * Supplies the composable bodies for a family of screens, sheets and panels through one function
 * object whose invoke receives a scope argument, the Composer and an integer of changed flags.
 * Each constructor fixes kind and stores up to five captured values in the slots first through
 * fifth. invoke dispatches on kind either to an inline branch or to a private render method, and
 * that code casts the slots back to the types its kind expects. Most branches first test the
 * changed flags and skip when the Composer allows it. Otherwise they open one or more layout
 * nodes, emit children and close the nodes in reverse order. Callbacks built from captured values
 * are kept with rememberedValue inside replace groups, so they are rebuilt only when their inputs
 * change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.eltelix

import L1.I_2
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composer
import app.ui.compositionLocalProvider
import androidx.compose.runtime.State
import android.content.Context
import categories.CategoryClickLambda
import chart.ChartTexts
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressActionLambda
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressCallbackLambda
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressScreens
import common.AnalyticsClickLambda
import common.SheetActionLambda
import common.SheetContentLambda
import common.Texts
import common.TransitionScope
import common.WeightImportLambda
import common.WeightSelectLambda
import components.ImageDetailContentLambda
import components.ImageDetailDecoration
import components.SharedImageKey
import components.TrialButtonLambda
import dismiss.SheetDismissLambda
import effects.ExternalNavigator
import effects.InvokeEffect
import createfood.AnalyticsLogger2 as ComposeOutlines
import emoji.EmojiGridLambda
import emoji.EmojiPickerLambda
import emoji.EmojiPickerState
import app.notes.ui.EmojiCategory
import food.FoodDetails
import handles.SheetHandles
import imagedetail.ImageDetails
import app.importdata.ImportDataViewModel
import importscreen.ImportActionLambda
import importscreen.ImportComponents
import importscreen.ImportSheets
import importscreen.ImportToggleLambda
import kotlinx.coroutines.CoroutineScope
import k0.E0_2
import k0.y_2
import layouts.SheetLayouts
import menu.OptionRows
import androidx.compose.ui.Modifier
import navigation.NavigateLambda
import planedit.PlanEditLambda
import plancards.Buttons
import plancards.PlanCards
import plansettings.PlanSettingsSheets
import profile.ActivityLambda
import profile.BackActionLambda
import profile.PlanSheetCloseLambda
import profile.ProgressActions
import profile.RecordSheetCloseLambda
import profile.StateResetLambda
import toolbar.TopBarIcon
import profile.TopBars
import profileheader.ProfileHeaders
import profilevm.ProfileViewModel
import progress.NavControllerLambda
import progress.PositionChangeLambda
import app.progress.chart.ProgressViewModel
import prompting.PromptViewModel
import prompts.PromptSheets
import prompttypes.PromptType
import reminderactions.ReminderActionLambda
import reminders.ReminderViewModel
import scaling.ScaleLayerLambda
import settings.SettingsSource
import settingsscreen.SettingsActionLambda
import settingsscreen.SettingsViewModel
import settingssheets.SettingsSheets
import shadows.Shadows
import shared.ChainedActionLambda
import sheet.DismissKeyboardLambda
import sheet.SheetContents
import sheetstate.SheetUiState
import stats.UserStats
import app.screen.SheetColors
import app.screen.TrialState
import unnamed.TextJoins
import unnamed.AppTypography as Typography
import androidx.compose.material3.Typography as MaterialTypography
import userprofile.UserNavigationLambda
import app.notifications4.dpToPx
import utils.Extensions
import app.notifications4.deepCopy
import app.notifications4.noRippleClickable
import utils.Strings
import utils.TextUnits
import weightchart.ChartDrawLambda
import weightchart.LabelOffsetLambda
import whatsnew.ImageSelectLambda
import whatsnew.SelectedImage
import whatsnew.WhatsNewLinkLambda
import whatsnew.WhatsNewScreen
import app.ui.itemlist.WhatsNewUiState as WhatsNewState
import app.ui.itemlist.WhatsNewViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.fragment.app.Fragment
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.sp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.animation.core.tween
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import app.collections.CollectionsHelper

/** Composable content for several screens and sheets, chosen by [kind]. */
class ScreenLambda : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Selects the branch that invoke runs. The typed constructors fix it at 13, 5, 18, 1, 4 or 19,
     * and the two generic constructors take it from the caller. Values 0 to 18 each have their own
     * branch. Every other value, 19 included, runs the else branch, which wraps a composable taken
     * from fifth.
     */
    val kind: Int
    /**
     * The five slots, first through fifth, carry no fixed meaning. One kind stores a view model in
     * a slot where another stores a state, and each branch casts the slot back to the type its
     * kind needs. A value of the wrong type for the chosen kind fails with a ClassCastException
     * only when invoke runs, not when the object is built.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        first: RoundedCornerShape?,
        second: Function0<Unit>?,
        third: Function0<Unit>?,
        fourth: Function0<Unit>?,
        fifth: Function0<Unit>?,
    ) {
        // Builds the share-options card that renderShareOptions draws. first is the card shape.
        // second, fourth and fifth are the actions of the first, second and third rows. third is
        // the dismiss action, and it is paired with every row's action.
        kind = 13
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Builds the import sheet content for kind 5. first is the import view model. fourth is the
     * coroutine scope, fifth the sheet state, third the result callback and second the dismiss
     * action. The parameter order does not follow the slot order, so a call must match the
     * parameter names and not the slot numbering.
     */
    constructor(
        first: ImportDataViewModel?,
        fourth: CoroutineScope?,
        third: Function1<Any?, Unit>?,
        fifth: SheetState?,
        second: Function0<Unit>?,
    ) {
        kind = 5
        this.first = first
        this.fourth = fourth
        this.third = third
        this.fifth = fifth
        this.second = second
    }

    /**
     * Builds the prompt sheet switch that renderImportState draws. first holds the current prompt
     * type. third is the prompt view model. second is the action for the intro sheet, fourth the
     * action for the user sheet, and fifth the state that holds the user.
     */
    constructor(
        first: MutableState<*>?,
        third: PromptViewModel?,
        second: Function0<Unit>?,
        fourth: Function0<Unit>?,
        fifth: MutableState<*>?,
    ) {
        kind = 18
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Lets the caller choose kind. Its parameters are typed so that second is a Context, third a
     * one-argument callback and fifth a MutableState. Branches that read the slots this way
     * include 6 and 14.
     */
    constructor(
        first: Any?,
        fourth: Any?,
        fifth: MutableState<*>?,
        second: Context?,
        third: Function1<Any?, Unit>?,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
        this.second = second
        this.third = third
    }

    /**
     * Fully untyped constructor that also takes kind from the caller. Its parameters run first,
     * third, fourth, fifth, second. The second positional argument therefore lands in third, and
     * the last value before kind lands in second.
     */
    constructor(
        first: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        second: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.second = second
    }

    /**
     * Builds the bottom sheet for kind 1. first is the scope, fourth the sheet state, second the
     * dismiss action, third the result callback and fifth the selection state. The scope, the
     * sheet state and the dismiss action are shared by both the dismiss handler and the content.
     */
    constructor(
        first: CoroutineScope?,
        fourth: SheetState?,
        second: Function0<Unit>?,
        third: Function1<Any?, Unit>?,
        fifth: MutableState<*>?,
    ) {
        kind = 1
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
        this.fifth = fifth
    }

    /**
     * Builds the import-data screen for kind 4. second is the back action and first the view
     * model. third is the subtitle string passed to the weights option row. fourth is the UI state
     * and fifth is the weight selection state.
     */
    constructor(
        second: Function0<Unit>?,
        first: ImportDataViewModel?,
        third: String?,
        fourth: MutableState<*>?,
        fifth: MutableState<*>?,
    ) {
        kind = 4
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Builds a kind 19 object, which runs the else branch of invoke. first is the base modifier,
     * third the size callback, fourth the Density, second the action run once the content is
     * shown, and fifth the composable content.
     */
    constructor(
        first: Modifier?,
        third: Function1<Any?, Unit>?,
        fourth: Density?,
        second: Function0<Unit>?,
        fifth: ComposableLambda?,
    ) {
        kind = 19
        this.first = first
        this.third = third
        this.fourth = fourth
        this.second = second
        this.fifth = fifth
    }

    /**
     * Draws the kind 12 weight chart inside a constraints scope. first is the list of Double
     * values, third the unit suffix and fourth the Animatable passed to the drawing lambda. fifth
     * and second are the texts at the two ends of the bottom row. Point positions are worked out
     * in pixels from the box's maximum size, and then the two value labels and the bottom row are
     * placed over the drawing.
     */
    private fun renderWeightChart(p1: Any?, p2: Any?, p3: Any?) {
        val constraintsScope = p1 as BoxWithConstraintsScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When the low three bits of changed are zero, the caller did not say whether the scope
        // argument changed. The method then asks the Composer and sets 4 if it changed or 2 if it
        // did not. With changed = 0 and an unchanged scope, dirty becomes 2.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as Composer).changed(constraintsScope)) 4 else 2)
        } else {
            changed
        }
        // Reuses the previous output only when the masked flags equal 18 and the Composer is
        // skipping. For example, dirty 18 gives 18 and 0x5b = 18, so it skips. dirty 20 gives 16,
        // so it composes again.
        if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // Colors are read from the Context's resources on every composition, so a change in
            // theme resources shows up the next time this method composes.
            val lineColor = Color(composer.consume(LocalContext).getColor(2131100010))
            val constraints = (constraintsScope as BoxWithConstraintsScope).constraints
            val width = constraints.maxWidth
            val height = constraints.maxHeight
            val densityLocal = LocalDensity
            val impl = composer as Composer
            // A 30dp top margin converted with the current density. At density 2.0 it is 60 px.
            val topOffset = with(impl.consume(densityLocal) as Density) { 30.dp.toPx() }
            // The drawable height is the box's maxHeight minus a fixed 50 px at the bottom, minus
            // the top margin. For example, a 600 px box at density 2.0 gives 600 − 50 − 60 = 490
            // px.
            val chartHeight = height - 50.0f - topOffset
            // This replace group holds the normalized value list so it survives recomposition. The
            // same group key must pair with the endReplaceGroup that follows.
            impl.startReplaceGroup(966622349)
            var values = first as List<*>
            val valuesChanged = impl.changed(values)
            var rememberedValues = impl.rememberedValue()
            val empty = Composer.Empty
            // The list is rebuilt when the Composer sees a different list from the last
            // composition, or when nothing is stored yet on the first composition.
            if (valuesChanged || rememberedValues === empty) {
                // A single value is drawn as a flat line between two equal points.
                if (values.size == 1) {
                    values = listOf(*(arrayOf(values.first() as Double?, values.first() as Double?)))
                }
                // Storing the possibly doubled list means later compositions read it back, and the
                // single-value expansion above is not repeated.
                impl.updateRememberedValue(values)
                rememberedValues = values
            }
            val points = rememberedValues as List<*>
            impl.endReplaceGroup()
            val pointValues = points as Iterable<*>
            // An empty list has no maximum or minimum, so the bounds default to 100 and 0. That
            // gives a range of 100, a margin of 15, a bottom of −15 and a span of 130, and the
            // loop below then adds no points.
            val maxValue: Double? = (pointValues as Iterable<Double>).maxOrNull()
            val upper: Double
            if (maxValue != null) {
                upper = maxValue
            } else {
                upper = 100.0
            }
            val minValue: Double? = (pointValues as Iterable<Double>).minOrNull()
            val lower: Double
            if (minValue != null) {
                lower = minValue
            } else {
                lower = 0.0
            }
            // The margin widens the vertical axis around the data. A zero range gets 2 units above
            // and below. A range under 1 gets 1 unit. Any larger range gets 15 percent of itself.
            // For example, values 70 and 80 give a range of 10, a margin of 1.5, a bottom of 68.5
            // and a span of 13.
            val range = upper - lower
            var scale = 1.0
            val margin: Double
            if (range == 0.0) {
                margin = 2.0
            } else if (range < 1.0) {
                margin = 1.0
            } else {
                margin = range * 0.15
            }
            val bottom = lower - margin
            val span = upper + margin - bottom
            // scale is the divisor that maps (value − bottom) onto 0..1 of the chart height. It
            // stays 1 only when the padded span is below 1.
            if (!(span < 1.0)) {
                scale = span
            }
            // Horizontal padding of 35dp in pixels on each side leaves room at both ends of the
            // line for the value labels.
            val sidePadding = dpToPx(35.0f)
            // The pixel offsets are cached in their own group and recomputed only when the points
            // list changes. The width, the heights and the density are not keys of this cache.
            impl.startReplaceGroup(966661619)
            val pointsChanged = impl.changed(points)
            var rememberedOffsets = impl.rememberedValue()
            if (pointsChanged || rememberedOffsets === empty) {
                val offsets = ArrayList<Any?>(CollectionsHelper.collectionSizeOrDefault(pointValues, 10))
                rememberedOffsets = offsets
                var index = 0
                for (value in pointValues) {
                    val nextIndex = index + 1
                    if (index < 0) {
                        Yk.b.w0()
                        throw NullPointerException()
                    }
                    val doubleValue = (value as Number).toDouble()
                    // Packs the point's x and y into one Offset value.
                    val packed = ((index.toFloat() / (points.size - 1) * (width - sidePadding * 2) + sidePadding)
                        .toRawBits().toLong() shl 32) or
                        ((chartHeight - ((doubleValue - bottom) / scale).toFloat() * chartHeight + topOffset)
                            .toRawBits().toLong() and 0xffffffffL)
                    // x spreads the indices across the width minus both paddings. y is flipped so
                    // that larger values sit higher. Example: width 1000, padding 70, values 70,
                    // 75 and 80, bottom 68.5, span 13, chart height 490, top 60. Index 1 gives x =
                    // 0.5 × 860 + 70 = 500, and value 75 gives y = 490 − 0.5 × 490 + 60 = 305. A
                    // single value was doubled earlier, so the division by size − 1 never sees
                    // zero for one point.
                    offsets.add(Offset(packed))
                    index = nextIndex
                }
                impl.updateRememberedValue(rememberedOffsets)
            }
            val offsets = rememberedOffsets as List<*>
            impl.endReplaceGroup()
            val gridColor = Color(impl.consume(LocalContext).getColor(2131100664))
            val fillColor = Color(impl.consume(LocalContext).getColor(2131100663))
            val modifierBase = Modifier
            val fillMaxSize = Modifier.fillMaxSize()
            // ChartDrawLambda receives the cached offsets, the side padding, the width, the three
            // colors, the top margin, the bottom edge topOffset + chartHeight, and the Animatable
            // from fourth. y_2.b is called with the full-size modifier and that lambda.
            y_2.b(
                fillMaxSize,
                ChartDrawLambda(
                    fourth as Animatable<*, *>?, sidePadding, width, lineColor, offsets, topOffset + chartHeight,
                    gridColor, fillColor, topOffset,
                ),
                impl,
                6,
            )
            // The end labels are emitted only for a non-empty list, because first() and last()
            // throw on an empty list.
            if (points.isNotEmpty()) {
            val firstLabel = ComposeOutlines.builderOf(
                app.util.UnitConverter.formatNumber((points.first() as Number).toDouble(), 1),
            )
            // The unit text from third is appended to the first value, which is formatted to one
            // decimal. The last value goes through TextJoins.withUnit instead. Both label
            // positions come from the same offsets list, with LabelOffsetLambda given 0 and 1
            // respectively.
            val unit = third as String?
            ChartTexts.axisLabel(
                firstLabel.append(unit).toString(), false, I_2.l(modifierBase, LabelOffsetLambda(offsets, 0)),
                impl, 0, 2,
            )
            ChartTexts.axisLabel(
                TextJoins.withUnit(app.util.UnitConverter.formatNumber((points.last() as Number).toDouble(), 1), unit),
                true, I_2.l(modifierBase.alpha(1.0f), LabelOffsetLambda(offsets, 1)), impl, 48, 0,
            )
            }
            // A bottom-arranged column with 15dp side padding puts the row of the two summary
            // texts at the foot of the chart box.
            val columnModifier = fillMaxSize.padding(horizontal = 15f.dp)
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Bottom, Alignment.Start)
            val columnKeyHash = impl.compositeKeyHashCode.hashCode()
            val columnLocals = impl.currentCompositionLocalMap
            val columnMaterialized = impl.materialize(columnModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Standard layout-node emission. While the Composer is inserting, a new node is
            // created. On later compositions the existing node is reused, and the updaters below
            // only apply values that differ.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // The updaters run in this order: measure policy, resolved locals, key hash,
            // deactivation check, and the materialized modifier last. Every start of a reusable
            // node in this class is followed by this same sequence.
            Updater<ComposeUiNode>(impl).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(impl).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(impl).set(columnKeyHash, setKeyHash)
            val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(impl).init(reuse)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(impl).set(columnMaterialized, setModifier)
            // SpaceBetween places the text from fifth at the row's start and the text from second
            // at its end, 20dp below the top of the column.
            val rowModifier = modifierBase.fillMaxWidth(1.0f).padding(top = 20f.dp)
            val rowPolicy = RowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top)
            val rowKeyHash = impl.compositeKeyHashCode.hashCode()
            val rowLocals = impl.currentCompositionLocalMap
            val rowMaterialized = impl.materialize(rowModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(impl).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(impl).set(rowLocals, setLocals)
            Updater<ComposeUiNode>(impl).set(rowKeyHash, setKeyHash); Updater<ComposeUiNode>(impl).init(reuse)
            Updater<ComposeUiNode>(impl).set(rowMaterialized, setModifier)
            val labelColor = Color(impl.consume(LocalContext).getColor(2131100662))
            val typographyLocal = LocalTypography
            // Both texts in the row use bodyMedium from the current Material typography, each with
            // its own resource color.
            val labelStyle = (impl.consume(typographyLocal) as MaterialTypography).bodyMedium
            (@Composable { Text(fifth as String, color = labelColor, style = labelStyle) } as (Composer, Int) -> Unit)(impl, 0)
            val valueColor = Color(impl.consume(LocalContext).getColor(2131099869))
            val bold = t_2.t
            val valueStyle = (impl.consume(typographyLocal) as MaterialTypography).bodyMedium
            (@Composable { Text(second as String, color = valueColor, style = valueStyle) } as (Composer, Int) -> Unit)(impl, 0)
            // The first endNode closes the row and the second closes the column, matching the two
            // startReusableNode calls above.
            impl.endNode()
            impl.endNode()
        }
    }

    /**
     * Draws the kind 13 options card. It is 180dp wide, has the background color of first's shape,
     * and holds three option rows separated by dividers. Each row's click handler is a
     * ChainedActionLambda that pairs the row's own action with the shared action in third. This
     * method reads no changed flags, so it composes fully on every call.
     */
    private fun renderShareOptions(p1: Any?, p2: Any?, p3: Any?) {
        val impl = p2 as Composer
        impl.startReplaceGroup(570355554)
        val modifierBase = Modifier
        val widthModifier = modifierBase.width(180f.dp)
        // The themed shadow is added only in light theme. In dark theme the card keeps just its
        // width and background.
        val darkTheme = (@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(impl, 0)
        val shape = first as RoundedCornerShape?
        val shadowed = if (!darkTheme) widthModifier.then(Shadows.themedShadow(modifierBase, shape, impl, 2)) else widthModifier
        impl.endReplaceGroup()
        // The shape is forced non-null here. A null first therefore throws at this point, even
        // though the shadow call above accepts it as nullable.
        val background = shadowed.background(Color(impl.consume(LocalContext).getColor(2131101885)), shape!!)
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val boxKeyHash = impl.compositeKeyHashCode.hashCode()
        val boxLocals = impl.currentCompositionLocalMap
        val boxMaterialized = impl.materialize(background)
        val nodeFactory = ComposeUiNode.Constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(impl).set(boxPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(impl).set(boxLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(impl).set(boxKeyHash, setKeyHash)
        val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(impl).init(reuse)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(impl).set(boxMaterialized, setModifier)
        val thirdColor = Color(impl.consume(LocalContext).getColor(2131102304))
        val columnModifier = modifierBase.padding(vertical = 4f.dp)
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
        val columnKeyHash = impl.compositeKeyHashCode.hashCode()
        val columnLocals = impl.currentCompositionLocalMap
        val columnMaterialized = impl.materialize(columnModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        Updater<ComposeUiNode>(impl).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(impl).set(columnLocals, setLocals)
        Updater<ComposeUiNode>(impl).set(columnKeyHash, setKeyHash); Updater<ComposeUiNode>(impl).init(reuse)
        Updater<ComposeUiNode>(impl).set(columnMaterialized, setModifier)
        val firstLabel = impl.consume(LocalContext).resources.getString(2132083598)
        val firstColor = Color(impl.consume(LocalContext).getColor(2131099993))
        val firstTint = Color(impl.consume(LocalContext).getColor(2131099993))
        val firstIconTint = firstTint
        // Each row's handler is remembered in its own replace group. It is rebuilt when either its
        // own action or the dismiss action changes. The third argument is 10, 11 or 12 for the
        // three rows.
        impl.startReplaceGroup(1367075682)
        val onFirst = second as Function0<Unit>?
        val firstChanged = impl.changed(onFirst)
        val onDismiss = third as Function0<Unit>?
        val firstInputsChanged = firstChanged or impl.changed(onDismiss)
        var firstAction = impl.rememberedValue()
        val empty = Composer.Empty
        if (firstInputsChanged || firstAction === empty) {
            firstAction = ChainedActionLambda(onFirst, onDismiss, 10)
            impl.updateRememberedValue(firstAction)
        }
        val firstClick = firstAction as Function0<Unit>
        impl.endReplaceGroup()
        OptionRows.optionRow(2131232356, firstLabel, firstColor, firstIconTint, firstClick, impl, 0)
        // Both dividers are inset 16dp on each side and use the same color resource.
        val dividerPadding = 16f
        (@Composable { HorizontalDivider(modifier = modifierBase.padding(horizontal = dividerPadding.dp), color = Color(impl.consume(LocalContext).getColor(2131101887))) } as (Composer, Int) -> Unit)(impl, 0)
        val secondLabel = impl.consume(LocalContext).resources.getString(2132087228)
        val secondColor = Color(impl.consume(LocalContext).getColor(2131099993))
        val secondTint = Color(impl.consume(LocalContext).getColor(2131099993))
        val secondIconTint = secondTint
        impl.startReplaceGroup(1367097061)
        val onSecond = fourth as Function0<Unit>?
        val secondInputsChanged = impl.changed(onSecond) or impl.changed(onDismiss)
        var secondAction = impl.rememberedValue()
        if (secondInputsChanged || secondAction === empty) {
            secondAction = ChainedActionLambda(onSecond, onDismiss, 11)
            impl.updateRememberedValue(secondAction)
        }
        val secondClick = secondAction as Function0<Unit>
        impl.endReplaceGroup()
        OptionRows.optionRow(2131232662, secondLabel, secondColor, secondIconTint, secondClick, impl, 0)
        (@Composable { HorizontalDivider(modifier = modifierBase.padding(horizontal = dividerPadding.dp), color = Color(impl.consume(LocalContext).getColor(2131101887))) } as (Composer, Int) -> Unit)(impl, 0)
        val thirdLabel = impl.consume(LocalContext).resources.getString(2132083837)
        val thirdIconTint = thirdColor
        impl.startReplaceGroup(1367121476)
        val onThird = fifth as Function0<Unit>?
        val thirdInputsChanged = impl.changed(onThird) or impl.changed(onDismiss)
        var thirdAction = impl.rememberedValue()
        if (thirdInputsChanged || thirdAction === empty) {
            thirdAction = ChainedActionLambda(onThird, onDismiss, 12)
            impl.updateRememberedValue(thirdAction)
        }
        val thirdClick = thirdAction as Function0<Unit>
        impl.endReplaceGroup()
        OptionRows.optionRow(2131232392, thirdLabel, thirdColor, thirdIconTint, thirdClick, impl, 0)
        // Closes the column and then the outer box, in the reverse of the order they were opened.
        impl.endNode()
        impl.endNode()
    }

    /**
     * Draws the kind 14 emoji panel. It is a bordered column that holds a row of category tabs
     * built from the list in fourth, a thin divider, and a grid filled by EmojiGridLambda. fifth
     * holds the selected category: the tabs read it to pick their highlight, and
     * CategoryClickLambda receives it. The grid state comes from first, and second and third go to
     * the grid content.
     */
    private fun renderEmojiCategories(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val iconSize = 36f
        val tabSpacing = 4f
        val tabRowHeight = 48f
        val highlightSize = 32f
        val padding = 16f
        val cellSpacing = 8f
        val modifierBase = Modifier
        // The panel height is (32 + 16) × 8 + (20 + 48) + 16 = 384 + 68 + 16 = 468dp.
        val sheetModifier = modifierBase.fillMaxWidth(1.0f).height(((highlightSize + padding) * cellSpacing + (20 + tabRowHeight) + padding).dp)
        val borderWidth = 0.5f
        val borderColor = Color(composer.consume(LocalContext).getColor(2131102592))
        val rectangle = RectangleShape
        // The 0.5dp border is applied to the sized modifier first. Shadows.cardShadow then wraps
        // that result, and the background color is applied last with the same rectangle shape.
        val bordered = (Shadows.cardShadow(composer, sheetModifier.border(borderWidth.dp, borderColor, rectangle))).background(Color(composer.consume(LocalContext).getColor(2131099744)), rectangle)
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
        val impl = composer as Composer
        val columnKeyHash = impl.compositeKeyHashCode.hashCode()
        val columnLocals = impl.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(bordered)
        val nodeFactory = ComposeUiNode.Constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
        val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composer).init(reuse)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
        val tabsModifier = modifierBase.fillMaxWidth(1.0f).height(tabRowHeight.dp)
        val rowPolicy = RowMeasurePolicy(Arrangement.spacedBy(tabSpacing.dp, Alignment.CenterHorizontally), Alignment.CenterVertically)
        val rowKeyHash = impl.compositeKeyHashCode.hashCode()
        val rowLocals = impl.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(tabsModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuse)
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        impl.startReplaceGroup(-306226326)
        // Tabs are emitted in list order. Their animations and remembered scale layers are tied to
        // each tab's position in the loop, so a tab's state follows its index in the list.
        val iterator = (fourth as List<*>).iterator()
        val selectedCategory = fifth as MutableState<Any?>
        while (iterator.hasNext()) {
            val category = iterator.next() as EmojiCategory
            // Selection is an equality test against the state's current value. The selected tab
            // animates to scale 1.15 and a 32dp highlight circle. The others animate to 1.0 and
            // 0dp, each over 200ms.
            val isSelected = category == (selectedCategory.value as EmojiCategory?)
            val scale = if (isSelected) 1.15f else 1.0f
            val scaleState = (@Composable { animateFloatAsState(scale, tween(durationMillis = 200), label = "tabScale") } as (Composer, Int) -> State<Float>)(composer, 0)
            val highlight = if (isSelected) highlightSize else 0f
            val highlightState = (@Composable { animateDpAsState(highlight.dp, tween(durationMillis = 200), label = "bgSize") } as (Composer, Int) -> State<Dp>)(composer, 0)
            val tabModifier = modifierBase.size(iconSize.dp)
            // The graphics-layer block is cached per tab and rebuilt only when the animated scale
            // State object changes. The layer then reads the state's value while drawing.
            impl.startReplaceGroup(672789136)
            val scaleChanged = impl.changed(scaleState)
            var scaleLayer = impl.rememberedValue()
            if (scaleChanged || scaleLayer === Composer.Empty) {
                scaleLayer = ScaleLayerLambda(scaleState, 1)
                impl.updateRememberedValue(scaleLayer)
            }
            val applyScale = scaleLayer as Function1<Any?, Unit>
            impl.endReplaceGroup()
            // The click goes through noRippleClickable, so no ripple shows. CategoryClickLambda
            // receives the tab's category and the shared selection state.
            val tab = noRippleClickable(
                tabModifier.graphicsLayer(applyScale),
                CategoryClickLambda(19, category, selectedCategory),
            )
            val tabPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val tabKeyHash = impl.compositeKeyHashCode.hashCode()
            val tabLocals = impl.currentCompositionLocalMap
            val tabMaterialized = composer.materialize(tab)
            val tabFactory = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(tabFactory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(tabPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(tabLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(tabKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(tabMaterialized, ComposeUiNode.SetModifier)
            impl.startReplaceGroup(-1968482192)
            // The highlight circle is emitted only while its animated size is above zero. A
            // deselected tab's circle therefore shrinks over the animation and then leaves the
            // tree.
            if (((highlightState.value as Dp).value).compareTo(0f) > 0) {
                (@Composable { Box((modifierBase.size(((highlightState.value as Dp).value).dp)).background(Color(composer.consume(LocalContext).getColor(2131102592)), CircleShape)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            impl.endReplaceGroup()
            val categoryName = category.name
            val emoji: String
            // Maps each category name to a fixed emoji string for the tab label. Any name not
            // listed here gets the fallback string from the else branch.
            when (categoryName) {
                "Smileys & Emotion" -> emoji = "\ud83d\ude00"
                "Food & Drink" -> emoji = "\ud83c\udf4e"
                "Animals & Nature" -> emoji = "\ud83d\udc36"
                "Travel & Places" -> emoji = "\ud83d\ude97"
                "Activities" -> emoji = "\u26bd\ufe0f"
                "Symbols" -> emoji = "\u2139\ufe0f"
                "Objects" -> emoji = "\ud83d\udca1"
                "Flags" -> emoji = "\ud83d\udea9"
                "People & Body" -> emoji = "\ud83d\udc64"
                else -> emoji = "\u274c"
            }
            // The emoji text size is 16, set through TextUnits.fixedSp, on top of the app's emoji
            // style.
            val emojiStyle = Typography.emojiStyle().copy(fontSize = TextUnits.fixedSp(composer, 16))
            (@Composable { Text(emoji, color = Color(composer.consume(LocalContext).getColor(2131099869)), textAlign = TextAlign.Center, style = emojiStyle) } as (Composer, Int) -> Unit)(composer, 0)
            impl.endNode()
        }
        // Closes the loop's replace group and then the tab row. The divider and grid that follow
        // are children of the outer column.
        impl.endReplaceGroup()
        impl.endNode()
        (@Composable { HorizontalDivider(modifier = modifierBase.padding(horizontal = 12f.dp), thickness = borderWidth.dp, color = Color(composer.consume(LocalContext).getColor(2131102592))) } as (Composer, Int) -> Unit)(composer, 0)
        // The grid is given the value from v0.a_2(8). cellSpacing 8 is passed four times to A0_2.
        // The vertical spacing is 16dp and the horizontal spacing is 8dp.
        val gridCells = v0.a_2(8)
        val gridModifier = modifierBase.fillMaxWidth(1.0f)
        val gridPadding = A0_2(cellSpacing, cellSpacing, cellSpacing, cellSpacing)
        val verticalArrangement = Arrangement.spacedBy(padding.dp)
        val horizontalArrangement = Arrangement.spacedBy(cellSpacing.dp)
        val gridContent = EmojiGridLambda(second as Context?, selectedCategory, third as Function1<Any?, Unit>?)
        H2.d_2.l(
            gridCells, gridModifier, first as LazyGridState?, gridPadding, verticalArrangement, horizontalArrangement, null,
            false, null, gridContent, composer, 1772592, 912,
        )
        // Closes the outer column opened at the start of the method.
        impl.endNode()
    }

    /**
     * Draws the kind 16 record settings sheet: a column with the background from first's
     * SheetColors, a drag handle, and PlanSettingsSheets.settingsSheet. The user comes from the
     * state in fifth, the record from third and the params from fourth. The close handler pairs
     * the scope in second with those params.
     */
    private fun renderRecordSheet(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // This branch has no scope argument, so only the masked flags are tested. changed 16 skips
        // when the Composer allows it. changed 17 has bit 0 set, gives 17 after masking, and
        // always composes.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val sheetModifier = Modifier.background((first as SheetColors).background(), RectangleShape)
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val impl = composer as Composer
            val keyHash = impl.compositeKeyHashCode.hashCode()
            val localMap = impl.currentCompositionLocalMap
            val materialized = composer.materialize(sheetModifier)
            val nodeFactory = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            SheetHandles.dragHandle(0.0f, 0.0f, null, composer, 0, 7)
            // The user state's value and the record are forced non-null.
            // params.configurationPlanViewModel is also forced non-null below, so this sheet must
            // only be shown once all three exist.
            val user = ((fifth as MutableState<Any?>).value as User?)!!
            val record = (third as DailyRecord?)!!
            val params = fourth as ComposeParams
            val configurationPlanViewModel = params.configurationPlanViewModel!!
            // The three false flags mean neither the calories section nor the goal-weight section
            // is opened directly, unlike kinds 2 and 15, which take them from a target string.
            PlanSettingsSheets.settingsSheet(
                user, record, params, configurationPlanViewModel, false, false, false,
                RecordSheetCloseLambda(second as CoroutineScope?, params, 3), composer, 4608, 48,
            )
            impl.endNode()
        }
    }

    /**
     * Draws the kind 17 plan editor sheet: a centered box with the sheet background from first,
     * holding a column inset 15dp on each side. PlanCards.planSummary is given the params from
     * third and the user from the state in fourth. PlanEditLambda receives params, the edit state
     * from fifth, the user state and the FloatState from second.
     */
    private fun renderPlanEditorSheet(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val modifierBase = Modifier
            val sheetModifier = modifierBase.background((first as SheetColors).background(), RectangleShape)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val impl = composer as Composer
            val boxKeyHash = impl.compositeKeyHashCode.hashCode()
            val boxLocals = impl.currentCompositionLocalMap
            val boxMaterialized = composer.materialize(sheetModifier)
            val nodeFactory = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
            val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(reuse)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
            val horizontalPadding = 15f
            val columnModifier = modifierBase.fillMaxWidth(1.0f).padding(start = horizontalPadding.dp, end = horizontalPadding.dp)
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val columnKeyHash = impl.compositeKeyHashCode.hashCode()
            val columnLocals = impl.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuse)
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            // Reading the state's value during composition ties this sheet's recomposition to
            // changes of the user in fourth.
            val userState: State<*> = fourth as MutableState<Any?>
            val user = userState.value as User?
            val params = third as ComposeParams?
            val editState = fifth as MutableState<Any?>?
            val selectedIndex = second as FloatState?
            PlanCards.planSummary(
                params, user, PlanEditLambda(params, editState, userState, selectedIndex, 11), composer, 8,
            )
            // ComposeOutlines.spacerAndEnd is called with 50 and the base modifier before the
            // single endNode that follows.
            ComposeOutlines.spacerAndEnd(50, composer, impl, modifierBase, true)
            impl.endNode()
        }
    }

    /**
     * Shows the kind 18 prompt sheet chosen by the PromptType held in first. INTRO gets the action
     * from second. USER gets the user from fifth and the action from fourth. DETAIL and SUMMARY
     * get only the view model. Each case has its own replace group, so switching the type discards
     * the previous sheet's slots.
     */
    private fun renderImportState(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // The prompt type is read from the state each time, so a change to first's value
            // recomposes and switches the sheet.
            val promptType = (first as MutableState<Any?>).value as PromptType?
            val promptViewModel = third as PromptViewModel?
            val impl = composer as Composer
            when (promptType) {
                PromptType.INTRO -> {
                    impl.startReplaceGroup(1945064595)
                    PromptSheets.introSheet(promptViewModel, second as Function0<Unit>?, impl, 8)
                    impl.endReplaceGroup()
                }
                PromptType.USER -> {
                    impl.startReplaceGroup(1945271489)
                    PromptSheets.userSheet(
                        (fifth as MutableState<Any?>).value as User?, promptViewModel, fourth as Function0<Unit>?, impl, 64,
                    )
                    impl.endReplaceGroup()
                }
                PromptType.DETAIL -> {
                    impl.startReplaceGroup(1945614256)
                    PromptSheets.detailSheet(promptViewModel, impl, 8)
                    impl.endReplaceGroup()
                }
                PromptType.SUMMARY -> {
                    impl.startReplaceGroup(1945777440)
                    PromptSheets.summarySheet(promptViewModel, impl, 8)
                    impl.endReplaceGroup()
                }
                else -> {
                    impl.startReplaceGroup(1945882654)
                    impl.endReplaceGroup()
                }
            }
        }
    }

    /**
     * p1 is the scope argument, which only some kinds use (3, 4, 6 and 12 cast it). p2 is always
     * the Composer, and p3 holds the changed flags. Alignments, the empty marker and the base
     * modifier are read once here and shared by the inline branches.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val centerAlignment = Alignment.Center
        val topStart = Alignment.TopStart
        val empty = Composer.Empty
        val startAlignment = Alignment.Start
        val modifierBase = Modifier
        when (kind) {
            // Kind 0 draws the full-screen trial offer. It logs a screen view with the analytics
            // object from first, then shows a centered title and image and a bottom column with
            // the primary button and a link text. This branch does no changed-flag check and
            // composes on every call.
            0 -> {
                val composer = p2 as Composer
                val analytics = first as FirebaseAnalytics
                (@Composable { LaunchedEffect(Unit, ScreenViewEffect(analytics, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                val fillMaxSize = Modifier.fillMaxSize()
                val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val impl = composer as Composer
                val boxKeyHash = impl.compositeKeyHashCode.hashCode()
                val boxLocals = impl.currentCompositionLocalMap
                val boxMaterialized = composer.materialize(fillMaxSize)
                val nodeFactory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
                val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer).init(reuse)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                val boxScope: BoxScope = BoxScopeInstance
                // The title is centered in the box, inset 60dp on each side and moved 230dp up, so
                // it sits above the 140dp centered image.
                val titleModifier = (with(boxScope) { modifierBase.align(centerAlignment) }.padding(horizontal = 60f.dp)).offset(y = (-230f).dp)
                val title = composer.consume(LocalContext).resources.getString(2132086458)
                val titleStyle = Typography.displayStyle()
                val titleSize = 32.sp
                (@Composable { Text(title, modifier = titleModifier, style = titleStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131099869)), fontSize = titleSize, textAlign = TextAlign.Center)) } as (Composer, Int) -> Unit)(composer, 0)
                val imageModifier = with(boxScope) { modifierBase.size(140f.dp).align(centerAlignment) }
                (@Composable { Image((@Composable { painterResource(2131233344) } as (Composer, Int) -> Painter)(composer, 0), "", modifier = imageModifier) } as (Composer, Int) -> Unit)(composer, 0)
                val bottomModifier = with(boxScope) { modifierBase.align(Alignment.BottomCenter) }.padding(horizontal = 20f.dp)
                // The bottom padding is the navigation-bar inset plus 25dp. A 24dp inset, for
                // example, gives 49dp.
                val paddedBottom = bottomModifier.padding(bottom = ((@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateBottomPadding().value + 25).dp)
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, startAlignment)
                val columnKeyHash = impl.compositeKeyHashCode.hashCode()
                val columnLocals = impl.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(paddedBottom)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuse)
                Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                val buttonText = composer.consume(LocalContext).resources.getString(2132087193)
                val trialState = fifth as TrialState?
                val onStart = third as Function1<Any?, Unit>?
                val onResult = fourth as Function1<Any?, Unit>?
                Buttons.primaryButton(
                    null, false, false, buttonText, null, 0L, null, 0L, false, 0, 0.0f, 0.0f, false,
                    TrialButtonLambda(analytics, onStart, onResult, trialState, 1), composer, 0, 0, 8183,
                )
                (@Composable { Spacer(modifierBase.height(10f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                val linkModifier = modifierBase.padding(vertical = 12f.dp).fillMaxWidth(1.0f)
                val onLink = second as Function0<Unit>?
                val clickableLink = noRippleClickable(linkModifier, AnalyticsClickLambda(7, analytics, onLink))
                (@Composable { Text(composer.consume(LocalContext).resources.getString(2132083916), modifier = clickableLink, style = Typography.linkStyle().copy(color = Color(composer.consume(LocalContext).getColor(2131099869)), fontSize = 16.sp, textAlign = TextAlign.Center)) } as (Composer, Int) -> Unit)(composer, 0)
                // Closes the bottom column and then the full-screen box.
                impl.endNode()
                impl.endNode()
            }
            // Kind 1 wraps a sheet layout. The same scope, sheet state and dismiss action go both
            // to the SheetDismissLambda and to the SheetContentLambda. The content also receives
            // the result callback from third and the selection state from fifth.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val scope = first as CoroutineScope?
                    val sheetState = fourth as SheetState?
                    val onDismiss = second as Function0<Unit>?
                    val dismiss = SheetDismissLambda(scope, sheetState, onDismiss, 0)
                    val onResult = third as Function1<Any?, Unit>?
                    val selection = fifth as MutableState<Any?>?
                    SheetLayouts.sheet(
                        0, composer, dismiss, SheetContentLambda(scope, onResult, sheetState, onDismiss, selection, 3),
                    )
                }
            }
            // Kind 2 shows the plan settings sheet for the plan tab inside a full-width box and
            // column, with a drag handle on top. The user comes from the state in fourth, the
            // params from first, the target string from third, the visibility state from second
            // and the scope from fifth.
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val fullWidth = modifierBase.fillMaxWidth(1.0f)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(centerAlignment, false)
                    val impl = composer as Composer
                    val boxKeyHash = impl.compositeKeyHashCode.hashCode()
                    val boxLocals = impl.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(fullWidth)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
                    val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(reuse)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, startAlignment)
                    val columnKeyHash = impl.compositeKeyHashCode.hashCode()
                    val columnLocals = impl.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(modifierBase)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuse)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    SheetHandles.dragHandle(0.0f, 0.0f, null, composer, 0, 7)
                    // The user state's value, planViewModel, its daily record and
                    // configurationPlanViewModel are all forced non-null. A missing one throws
                    // while composing.
                    val currentUser = ((fourth as MutableState<Any?>).value as User?)!!
                    val user = deepCopy(currentUser) as User
                    val params = first as ComposeParams
                    val planViewModel = params.planViewModel!!
                    val record = planViewModel.dailyRecord.value!! as DailyRecord
                    val configurationPlanViewModel = params.configurationPlanViewModel!!
                    val source = SettingsSource.PLAN_TAB
                    val target = third as String?
                    val openCalories = target == "caloriesSettings"
                    val openGoalWeight = target == "goalWeightSettings"
                    val sheetVisible = second as MutableState<Any?>?
                    val scope = fifth as CoroutineScope?
                    PlanSettingsSheets.settingsSheet(
                        user, record, params, configurationPlanViewModel, openCalories, openGoalWeight, false,
                        PlanSheetCloseLambda(scope, sheetVisible, params, 0), composer, 4608, 64,
                    )
                    impl.endNode()
                    impl.endNode()
                }
            }
            // Kind 3 runs inside a shared-transition scope and draws the what's-new content. Over
            // it, in the same box, sits a centered detail view for the selected image. Both read
            // the same selected-image state from second: the list reports a selection through
            // ImageSelectLambda, and the detail view's close handler is built from that same
            // state.
            3 -> {
                val transitionScope = p1 as SharedTransitionScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Same scope-change probe as the chart. Unknown bits are filled with 4 if the
                // transition scope changed and with 2 otherwise.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((composer as Composer).changed(transitionScope)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val fillMaxSize = Modifier.fillMaxSize()
                    val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val impl = composer as Composer
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(fillMaxSize)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val boxScope: BoxScope = BoxScopeInstance
                    val state = (fourth as State<*>).value as WhatsNewState?
                    val viewModel = first as WhatsNewViewModel
                    val context = fifth as Context?
                    val linkHandler = WhatsNewLinkLambda(context, 0)
                    val selectedImage = second as MutableState<Any?>
                    val selected = selectedImage.value as SelectedImage?
                    val selectedUrl = if (selected != null) selected.imageUrl else null
                    impl.startReplaceGroup(601981493)
                    var selectAction = impl.rememberedValue()
                    // Created only on the first composition and reused afterwards. There is no
                    // change key, so later compositions keep the lambda built from the first
                    // selected-image state.
                    if (selectAction === empty) {
                        selectAction = ImageSelectLambda(selectedImage, 0)
                        impl.updateRememberedValue(selectAction)
                    }
                    val onSelectImage = selectAction as Function3<Any?, Any?, Any?, Any?>
                    impl.endReplaceGroup()
                    // The flags move the scope's three change bits from bits 1–3 up to bits 13–15
                    // and add fixed bits 0x180000. For example, changed 4 becomes 0x4000, giving
                    // 0x184000.
                    WhatsNewScreen.content(
                        state, viewModel::onAction, linkHandler, third as TransitionScope?, transitionScope,
                        selectedUrl, onSelectImage, composer, ((changed shl 12) and 0xe000) or 0x180000,
                    )
                    val detailModifier = with(boxScope) { modifierBase.align(centerAlignment) }
                    val detailImage = selectedImage.value as SelectedImage?
                    val imageKey: SharedImageKey?
                    if (detailImage != null) {
                        val imageUrl = detailImage.imageUrl
                        val caption = detailImage.caption
                        imageKey = SharedImageKey(imageUrl, caption)
                    } else {
                        imageKey = null
                    }
                    val topInset = (@Composable { WindowInsets.statusBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateTopPadding().value
                    val bottomInset = (@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateBottomPadding().value
                    val shape = RoundedCornerShape(32.dp)
                    val contentScale = ContentScale.Fit
                    val ratioImage = selectedImage.value as SelectedImage?
                    val aspectRatio = if (ratioImage != null) ratioImage.aspectRatio else 1.0f
                    val scrimColor = Color(composer.consume(LocalContext).getColor(2131102751))
                    val decoration = ImageDetailDecoration(24)
                    impl.startReplaceGroup(602025620)
                    var closeAction = impl.rememberedValue()
                    if (closeAction === empty) {
                        closeAction = StateResetLambda(selectedImage, 7)
                        impl.updateRememberedValue(closeAction)
                    }
                    val onClose = closeAction as Function0<Unit>
                    impl.endReplaceGroup()
                    ImageDetails.sharedImageDetail(
                        transitionScope, imageKey, topInset, bottomInset, shape, decoration, onClose, detailModifier,
                        "Update image detail", contentScale, aspectRatio, 0.9f, scrimColor, 2131232689, 2131232689, 0,
                        composableLambda(composer, 617635566, true, ImageDetailContentLambda(selectedImage, 1)), composer,
                        (changed and 0xe) or 0x361b0000, 1572912, 32768,
                    )
                    impl.endNode()
                }
            }
            // Kind 4 draws the import-data screen. It is a scrolling column padded by the
            // PaddingValues in p1, holding a top bar with a back action, a title, the file
            // section, a divider, a section title, and up to two option rows chosen by what the
            // parsed file contains.
            4 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).changed(padding)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val scrollModifier = (Modifier.fillMaxSize().padding(padding)).verticalScroll((@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composer, 0))
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, startAlignment)
                    val impl = composer as Composer
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(scrollModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val topBarIcon = TopBarIcon.EMPTY
                    val elevation = 5f
                    impl.startReplaceGroup(886677079)
                    val onBack = second as Function0<Unit>?
                    val backChanged = impl.changed(onBack)
                    var backAction = impl.rememberedValue()
                    // The back handler is cached and rebuilt only when the action in second
                    // changes, so the top bar receives the same instance across recompositions.
                    if (backChanged || backAction === empty) {
                        backAction = BackActionLambda(17, onBack)
                        impl.updateRememberedValue(backAction)
                    }
                    val back = backAction as Function0<Unit>
                    impl.endReplaceGroup()
                    TopBars.topBar(
                        null, null, topBarIcon, null, back, null, "", elevation, 0.0f, 0, 0L, composer, 113246592, 0,
                        3675,
                    )
                    (@Composable { Spacer(modifierBase.height(14f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val horizontalPadding = ImportComponents.horizontalPadding
                    val titleModifier = modifierBase.padding(horizontal = horizontalPadding.dp)
                    val title = composer.consume(LocalContext).resources.getString(2132083396)
                    Texts.basicText(
                        title, titleModifier,
                        Typography.titleStyle().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 26.sp),
                        null, 0, false, 0, 0, null, null, composer, 48, 1016,
                    )
                    (@Composable { Spacer(modifierBase.height(30f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    // The UI state from fourth is read again at each use, so every section sees
                    // the current value at the moment it is composed.
                    val uiState = fourth as MutableState<Any?>
                    val csvData = (uiState.value as ImportDataUiState).csvData
                    val viewModel = first as ImportDataViewModel?
                    ImportComponents.fileSection(
                        viewModel, csvData, ImportActionLambda(0, viewModel, uiState),
                        ImportActionLambda(1, viewModel, uiState), composer, 8,
                    )
                    val dividerModifier = modifierBase.fillMaxWidth(1.0f).padding(horizontal = horizontalPadding.dp)
                    val spacing = 20f
                    (@Composable { HorizontalDivider(modifier = dividerModifier.height(spacing.dp), thickness = 0.5f.dp, color = Color(composer.consume(LocalContext).getColor(2131100239))) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(modifierBase.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val sectionModifier = modifierBase.padding(horizontal = spacing.dp)
                    val sectionTitle = composer.consume(LocalContext).resources.getString(2132083760)
                    val sectionStyle = Typography.titleStyle()
                    val sectionSize = 16.sp
                    Texts.basicText(
                        sectionTitle, sectionModifier,
                        sectionStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = sectionSize),
                        null, 0, false, 0, 0, null, null, composer, 48, 1016,
                    )
                    (@Composable { Spacer(modifierBase.height(16f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    impl.startReplaceGroup(886743193)
                    val weightsData = (uiState.value as ImportDataUiState).csvData
                    // The weights row appears only when parsed data exists and reports weights. If
                    // uiData is null the row is shown but cannot import. The subtitle comes from
                    // third.
                    if (weightsData != null && weightsData.haveWeights) {
                        val weightsTitle = Strings.capitalized(composer.consume(LocalContext).resources.getString(2132088705))
                        val weightsUi = (uiState.value as ImportDataUiState).uiData
                        val canImportWeights = if (weightsUi != null) weightsUi.canImportWeights else false
                        val weightSelection = fifth as MutableState<Any?>?
                        val onSelect = WeightSelectLambda(uiState, viewModel, weightSelection, 25)
                        val onImport = WeightImportLambda(uiState, weightSelection, viewModel, 15)
                        ImportComponents.optionRow(
                            weightsTitle, third as String?, canImportWeights, onSelect, onImport, composer, 0, 0,
                        )
                        (@Composable { Spacer(modifierBase.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    // The body-fat check reads csvData from the ImportDataUiState returned by
                    // E0_2.k. The row appears only when that data reports body-fat values.
                    val bodyFatData = (E0_2.k(impl, false, 886790704, uiState) as ImportDataUiState).csvData
                    if (bodyFatData != null && bodyFatData.haveBodyFat) {
                        val bodyFatTitle = composer.consume(LocalContext).resources.getString(2132083035)
                        val bodyFatUi = (uiState.value as ImportDataUiState).uiData
                        ImportComponents.optionRow(
                            bodyFatTitle, null, if (bodyFatUi != null) bodyFatUi.canImportBodyMeasures else false,
                            ImportActionLambda(viewModel, uiState), ImportToggleLambda(1, viewModel, uiState),
                            composer, 0, 2,
                        )
                    }
                    impl.endReplaceGroup()
                    (@Composable { Spacer(modifierBase.height(((@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateBottomPadding().value).dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    impl.endNode()
                }
            }
            // Kind 5 renders the import sheet for the view model in first. SheetActionLambda is
            // given the scope, the result callback, the sheet state and the dismiss action.
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val onResult = third as Function1<Any?, Unit>?
                    val scope = fourth as CoroutineScope?
                    val sheetState = fifth as SheetState?
                    val onDismiss = second as Function0<Unit>?
                    val content = SheetActionLambda(scope, onResult, sheetState, onDismiss, 4)
                    ImportSheets.content(first as ImportDataViewModel?, content, composer, 8)
                }
            }
            // Kind 6 puts the emoji picker in a box padded by the PaddingValues in p1. The value
            // from k0.G0_2.a.a(null) is provided around the EmojiPickerLambda content, which
            // receives the picker state, list state, selection state, Context and selection
            // callback.
            6 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).changed(padding)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val paddedModifier = modifierBase.padding(padding)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val impl = composer as Composer
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(paddedModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val providedValue = k0.G0_2.a.a(null)
                    val onSelect = third as Function1<Any?, Unit>?
                    val gridState = fourth as LazyListState?
                    val selected = fifth as MutableState<Any?>?
                    val pickerState = first as EmojiPickerState?
                    val context = second as Context?
                    compositionLocalProvider(
                        providedValue,
                        composableLambda(composer, 2116916305, true, EmojiPickerLambda(pickerState, gridState, selected, context, onSelect, 0)),
                        composer,
                        56,
                    )
                    impl.endNode()
                }
            }
            // Kind 7 passes the sheet's isEnabled flag and a DismissKeyboardLambda to
            // SheetContents. That lambda receives the focus manager from fourth, the keyboard
            // controller from fifth and the visibility state from second. The callback in third is
            // passed straight through.
            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val enabled = (first as SheetUiState).isEnabled
                    val visible = second as MutableState<Any?>?
                    val focusManager = fourth as s1.n_2?
                    val keyboard = fifth as SoftwareKeyboardController?
                    SheetContents.content(
                        enabled, DismissKeyboardLambda(focusManager, keyboard, visible),
                        third as Function1<Any?, Unit>?, composer, 0,
                    )
                }
            }
            // Kind 8 renders the progress content. Actions go through a ProgressActionLambda that
            // holds the scope, the sheet state and the ProgressActions. Navigation goes through
            // the back stack in second.
            8 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val actions = fifth as ProgressActions?
                    val scope = third as CoroutineScope?
                    val sheetState = fourth as SheetState?
                    val onAction = ProgressActionLambda(scope, sheetState, actions, 1)
                    val navController = second as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>?
                    val navigate = NavControllerLambda(navController, 18)
                    ProgressScreens.progressContent(first as ProgressViewModel?, onAction, navigate, composer, 8)
                }
            }
            // Kind 9 draws the food detail sheet with a minimum height of 550dp and 15dp side
            // insets. The food in third is converted to a RegularItem before it is shown. The
            // com.facebook.appevents.i_2.f call above it is given a SheetActionLambda built from
            // the colors, visibility state, params and quantity state.
            9 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val sheetModifier = modifierBase.heightIn(min = 550f.dp).padding(horizontal = 15f.dp)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, startAlignment)
                    val impl = composer as Composer
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(sheetModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    SheetHandles.dragHandle(0.0f, 0.0f, null, composer, 0, 7)
                    val colors = fourth as SheetColors?
                    val params = first as ComposeParams?
                    val visible = fifth as MutableState<Any?>?
                    val quantity = second as MutableIntState?
                    com.facebook.appevents.i_2.f(
                        null, null, null, false, null, null, null, false, null,
                        SheetActionLambda(colors, visible, params, quantity, 22), composer, 0, 511,
                    )
                    FoodDetails.foodDetail(
                        params, Extensions.toRegularItem(third as Food?) as RegularItem?, ProgressCallbackLambda(8),
                        composer, 392,
                    )
                    impl.endNode()
                }
            }
            // Kind 10 renders the profile header filling the screen. Activity actions use the
            // Fragment in fifth, and navigation uses the user, that Fragment and the back stack in
            // second.
            10 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val activity = fifth as Fragment?
                    val onActivity = ActivityLambda(activity, 6)
                    val user = first as User?
                    val navController = second as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>?
                    val onNavigate = UserNavigationLambda(user, activity, navController, 7)
                    val fillModifier = s0.f_2.F(Modifier.fillMaxSize())
                    ProfileHeaders.header(
                        user, third as ProfileViewModel?, fourth as UserStats?, false, onActivity, onNavigate,
                        fillModifier, null, composer, 3648, 128,
                    )
                }
            }
            // Kind 11 renders the settings content. The reminder handler is remembered and rebuilt
            // only when the reminder view model changes. The settings handler and the navigation
            // handlers are rebuilt on every composition.
            11 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val navigator = fourth as ExternalNavigator?
                    val settingsViewModel = third as SettingsViewModel?
                    val onSetting = SettingsActionLambda(settingsViewModel, navigator, 1)
                    val impl = composer as Composer
                    impl.startReplaceGroup(876599116)
                    val reminderViewModel = first as ReminderViewModel?
                    val viewModelChanged = impl.changed(reminderViewModel)
                    var reminderAction = impl.rememberedValue()
                    if (viewModelChanged || reminderAction === empty) {
                        reminderAction = ReminderActionLambda(reminderViewModel, 25)
                        impl.updateRememberedValue(reminderAction)
                    }
                    val onReminder = reminderAction as Function1<Any?, Unit>
                    impl.endReplaceGroup()
                    val navController = fifth as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>?
                    val navigate = NavControllerLambda(navController, 26)
                    val onClose = second as Function0<Unit>?
                    SettingsSheets.content(
                        null, onSetting, onReminder, navigate, NavigateLambda(21, onClose, navController), impl, 0,
                    )
                }
            }
            // Kinds 12 to 14 delegate to their private methods with the same three arguments.
            12 -> renderWeightChart(p1, p2, p3)
            13 -> renderShareOptions(p1, p2, p3)
            14 -> renderEmojiCategories(p1, p2, p3)
            // Kind 15 is the same plan settings sheet as kind 2, but here first holds the user
            // directly rather than a state. params are in third, the target string in fourth, and
            // the close tag is 2.
            15 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val fullWidth = modifierBase.fillMaxWidth(1.0f)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(centerAlignment, false)
                    val impl = composer as Composer
                    val boxKeyHash = impl.compositeKeyHashCode.hashCode()
                    val boxLocals = impl.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(fullWidth)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
                    val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(reuse)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, startAlignment)
                    val columnKeyHash = impl.compositeKeyHashCode.hashCode()
                    val columnLocals = impl.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(modifierBase)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuse)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    SheetHandles.dragHandle(0.0f, 0.0f, null, composer, 0, 7)
                    // Like kind 2, a missing plan view model, daily record or configuration view
                    // model throws while composing. A null first fails at the cast.
                    val user = deepCopy(first as User) as User
                    val params = third as ComposeParams
                    val planViewModel = params.planViewModel!!
                    val record = planViewModel.dailyRecord.value!! as DailyRecord
                    val configurationPlanViewModel = params.configurationPlanViewModel!!
                    val source = SettingsSource.PLAN_TAB
                    val target = fourth as String?
                    val openCalories = target == "caloriesSettings"
                    val openGoalWeight = target == "goalWeightSettings"
                    val sheetVisible = second as MutableState<Any?>?
                    val scope = fifth as CoroutineScope?
                    PlanSettingsSheets.settingsSheet(
                        user, record, params, configurationPlanViewModel, openCalories, openGoalWeight, false,
                        PlanSheetCloseLambda(scope, sheetVisible, params, 2), composer, 4608, 64,
                    )
                    impl.endNode()
                    impl.endNode()
                }
            }
            // Kinds 16 to 18 delegate to their sheet methods.
            16 -> renderRecordSheet(p1, p2, p3)
            17 -> renderPlanEditorSheet(p1, p2, p3)
            18 -> renderImportState(p1, p2, p3)
            else -> {
                // Kind 19 and any unlisted kind wrap the composable in fifth in a box whose
                // modifier reports size changes. After the content is emitted, an effect runs the
                // action in second once.
                val impl = p2 as Composer
                impl.startReplaceGroup(1592975933)
                val onPositioned = third as Function1<Any?, Unit>?
                val positionChanged = impl.changed(onPositioned)
                val density = fourth as Density?
                val inputsChanged = positionChanged or impl.changed(density)
                var positionAction = impl.rememberedValue()
                // The size listener is rebuilt only when the callback in third or the Density in
                // fourth changes, so the modifier keeps a stable listener otherwise.
                if (inputsChanged || positionAction === empty) {
                    positionAction = PositionChangeLambda(onPositioned, density, 6)
                    impl.updateRememberedValue(positionAction)
                }
                val onGloballyPositioned = positionAction as Function1<Any?, Unit>
                impl.endReplaceGroup()
                // onSizeChanged calls the listener with the new IntSize each time the box's
                // measured size changes, starting with the first layout.
                val positionedModifier = (first as Modifier).onSizeChanged(onGloballyPositioned as (IntSize) -> Unit)
                val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val keyHash = impl.compositeKeyHashCode.hashCode()
                val localMap = impl.currentCompositionLocalMap
                val materialized = impl.materialize(positionedModifier)
                val nodeFactory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(impl).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(impl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                (fifth as ComposableLambda).invoke(impl, 0)
                impl.endNode()
                impl.startReplaceGroup(1592981550)
                val onShown = second as Function0<Unit>?
                val shownChanged = impl.changed(onShown)
                var shownEffect = impl.rememberedValue()
                // The effect body is rebuilt when the action changes. Because LaunchedEffect below
                // is keyed on Unit, a running effect is not restarted by that rebuild.
                if (shownChanged || shownEffect === empty) {
                    shownEffect = InvokeEffect(onShown, null)
                    impl.updateRememberedValue(shownEffect)
                }
                val launch = shownEffect as Function2<Any?, Any?, Any?>
                impl.endReplaceGroup()
                (@Composable { LaunchedEffect(Unit, launch as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(impl, 0)
            }
        }
    }
}
