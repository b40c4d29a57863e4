/*
 * Draws one of two Compose panels from a single object, chosen by the `kind` value that each
 * public constructor fixes. Kind 0 draws a full-width column holding a divider, two headed lists
 * of nutrient rows read from two `State` holders, and an optional footer. Kind 1 draws a card with
 * an energy header and an arrow button, an optional goal section (slider, three labels, a rate
 * line and a progress text), a divider, and a titled distribution row with an info icon. Each
 * panel emits its layout nodes by hand on the given composer, so every opened node and replace
 * group must be closed in matching order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.selection

import androidx.compose.runtime.State
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.NutrientProgressData
import app.meal.WeightGoal as GoalType
import goalsummary.CardStyles
import goalsummary.GoalSummary
import modifiers.ClickModifiers
import nutrientrows.NutrientRows
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height

/**
 * Holds the arguments of either panel in shared untyped slots, so the meaning of each slot depends
 * on `kind`. For kind 0: `listOrHandler` and `listOrSummary` are the two nutrient `State`s,
 * `callbackOrUnit` is the optional row action, `styleOrText` is the value `TextStyle` and
 * `actionOrState` is the row click. For kind 1: `listOrHandler` is the event handler,
 * `listOrSummary` the `GoalSummary`, `callbackOrUnit` the unit string, `styleOrText` the period
 * text and `actionOrState` the dialog state. `invoke` casts each slot back, so a slot holding the
 * wrong type fails with a `ClassCastException` at composition time.
 */
class NutrientsPanelContent private constructor(
    val kind: Int,
    val listOrHandler: Any?,
    val listOrSummary: Any?,
    val callbackOrUnit: Any?,
    val showGoal: Boolean,
    val animate: Boolean,
    val styleOrText: Any?,
    val actionOrState: Any?
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * Builds the kind 0 panel, with both nutrient lists passed as `State` so each composition
     * reads their current value.
     */
    constructor(
        primaryNutrients: State<*>,
        secondaryNutrients: State<*>,
        onNutrientAction: Function2<*, *, *>?,
        showGoal: Boolean,
        animate: Boolean,
        valueStyle: TextStyle,
        onRowClick: Function0<*>
    ) : this(
        0, primaryNutrients, secondaryNutrients, onNutrientAction, showGoal, animate, valueStyle, onRowClick
    )

    /**
     * Builds the kind 1 panel. `showGoal` is passed third here but stored in the same field as in
     * kind 0, and `summary` goes to the slot kind 0 uses for its second list.
     */
    constructor(
        onEvent: Function1<*, *>,
        showGoal: Boolean,
        summary: GoalSummary,
        unit: String,
        animate: Boolean,
        periodText: String,
        dialogState: MutableState<*>
    ) : this(
        1, onEvent, summary, unit, showGoal, animate, periodText, dialogState
    )

    /**
     * Runs as composable content whose first parameter is an `AnimatedVisibilityScope`, though
     * `scope` is never read. Any `kind` other than 0 takes the card branch. Each branch opens one
     * root column node and closes it before returning.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // `Composer.Empty` is the marker that `rememberedValue()` returns when the slot holds
        // nothing yet, so comparing against it detects the first composition.
        val empty = Composer.Empty
        val start = Alignment.Start
        val modifier = Modifier
        when (this.kind) {
            0 -> {
                // The kind 0 root is a full-width column with top arrangement and start alignment.
                // All later content in this branch becomes its children until `endNode` at the
                // end.
                val fillWidth = modifier.fillMaxWidth(1.0f)
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                val composerImpl = composer as Composer
                val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(fillWidth)
                val createNode = ComposeUiNode.Constructor
                // Node emission pattern used throughout: `startReusableNode`, then `createNode` on
                // first insertion or `useNode` to reuse the existing node on recomposition. The
                // updater calls must follow, and a matching `endNode` must close the node after
                // its children.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(createNode)
                } else {
                    composerImpl.useNode()
                }
                // The updater stores the measure policy, the resolved composition locals, the
                // composite key hash and the materialized modifier on the node. `set` reapplies a
                // value only when it differs from the last one, while `init` runs only when the
                // node is created.
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                (@Composable { HorizontalDivider(modifier = modifier.fillMaxWidth(1.0f).size(16f.dp), thickness = 0.5f.dp, color = Color(composer.consume(LocalContext).getColor(2131102387))) } as (Composer, Int) -> Unit)(composer, 0)

                // The same 2dp bottom padding is used under both section headers.
                val bottomPadding = 2f
                (@Composable { BasicText(composer.consume(LocalContext).resources.getString(2132088629), modifier = modifier.fillMaxWidth(1.0f).padding(bottom = bottomPadding.dp), style = unnamed.TextStyles.tertiary18LetterSpacing().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)))) } as (Composer, Int) -> Unit)(composer, 0)

                // These casts depend on the kind 0 constructor having filled the slots. A null
                // `onNutrientAction` is allowed and hides the footer below.
                val valueStyle = this.styleOrText as TextStyle
                val onNutrientAction = this.callbackOrUnit as Function2<*, *, *>?
                val onRowClick = this.actionOrState as Function0<*>
                // Rows are interactive only when neither flag is set
                val interactive = !showGoal && !animate

                // The loop sits in its own replace group with a fixed key, so a change in the
                // number of rows replaces the whole group instead of misaligning the slots of what
                // follows.
                composerImpl.startReplaceGroup(-1307776162)
                // Reading `.value` during composition subscribes this content to the `State`, so a
                // new list recomposes the rows. An empty list emits no rows but still keeps the
                // header above it.
                for (item in (this.listOrHandler as State<*>).value as Iterable<NutrientProgressData>) {
                    NutrientRows.NutrientRow(
                        composer.consume(LocalContext).resources.getString(item.nameResource),
                        item.nutrientValue,
                        item.nutrientTarget,
                        item.unit,
                        item.barProgress,
                        0,
                        item.barProgressColor,
                        valueStyle,
                        interactive,
                        item.isEstimated,
                        onRowClick,
                        onNutrientAction,
                        composer,
                        196608,
                        0
                    )
                }
                composerImpl.endReplaceGroup()

                (@Composable { BasicText(composer.consume(LocalContext).resources.getString(2132085631), modifier = modifier.fillMaxWidth(1.0f).padding(top = 30f.dp, bottom = bottomPadding.dp), style = unnamed.TextStyles.tertiary18LetterSpacing().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)))) } as (Composer, Int) -> Unit)(composer, 0)

                // The second list is drawn with the same style, interactivity flag and callbacks
                // as the first. Only its header differs, with an extra 30dp top padding that
                // separates the two sections.
                composerImpl.startReplaceGroup(-1307734210)
                for (item in (this.listOrSummary as State<*>).value as Iterable<NutrientProgressData>) {
                    NutrientRows.NutrientRow(
                        composer.consume(LocalContext).resources.getString(item.nameResource),
                        item.nutrientValue,
                        item.nutrientTarget,
                        item.unit,
                        item.barProgress,
                        0,
                        item.barProgressColor,
                        valueStyle,
                        interactive,
                        item.isEstimated,
                        onRowClick,
                        onNutrientAction,
                        composer,
                        196608,
                        0
                    )
                }
                composerImpl.endReplaceGroup()

                // The outer group keeps the slot layout stable whether or not the footer is
                // present.
                composerImpl.startReplaceGroup(-1307705751)
                if (onNutrientAction != null) {
                    composerImpl.startReplaceGroup(-926039770)
                    // The footer callback is rebuilt only when `onNutrientAction` changes or
                    // nothing is remembered yet. Otherwise the cached function is reused, so
                    // `NutrientFooter` gets the same instance across recompositions.
                    val actionChanged = composerImpl.changed(onNutrientAction)
                    var footerRemembered = composerImpl.rememberedValue()
                    if (actionChanged || footerRemembered === empty) {
                        footerRemembered = Wd.c_2(1, onNutrientAction)
                        composerImpl.updateRememberedValue(footerRemembered)
                    }
                    val footerAction = footerRemembered as Function2<*, *, *>
                    composerImpl.endReplaceGroup()
                    NutrientRows.NutrientFooter(footerAction, composer, 0)
                }
                composerImpl.endReplaceGroup()
                // Closes the kind 0 root column. It pairs with `startReusableNode` at the top of
                // this branch.
                composerImpl.endNode()
            }
            else -> {
                // The kind 1 root is a column using the bare `Modifier`, so its size comes from
                // its parent's constraints and its content.
                val top = Arrangement.Top
                val columnPolicy = ColumnMeasurePolicy(top, start)
                val composerImpl = composer as Composer
                val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(modifier)
                val createNode = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(createNode)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composerImpl).set(hashCode, setHash)
                val setHashUpdate = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composerImpl).set(materialized, setModifier)

                // This group wraps the work of building the card modifier, including the
                // remembered click and the theme-dependent shadow.
                composerImpl.startReplaceGroup(-1702546690)
                val cardModifier = modifier.fillMaxWidth(1.0f)
                composerImpl.startReplaceGroup(-1702550987)
                val onEvent = this.listOrHandler as Function1<*, *>
                val cardHandlerChanged = composerImpl.changed(onEvent)
                var cardRemembered = composerImpl.rememberedValue()
                // Passing `28` to `eg.x_2` together with `onEvent` gives the card click. It is
                // recomputed only when `onEvent` changes or on first composition.
                if (cardHandlerChanged || cardRemembered === empty) {
                    cardRemembered = eg.x_2(onEvent, 28)
                    composerImpl.updateRememberedValue(cardRemembered)
                }
                val onCardClick = cardRemembered as Function0<*>
                composerImpl.endReplaceGroup()
                val clickableCard = ClickModifiers.simpleClickable(cardModifier, onCardClick)
                // The shadow is only added outside dark theme
                val shadowedCard = if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) clickableCard.then(CardStyles.cardShadow(composerImpl)) else clickableCard
                composerImpl.endReplaceGroup()
                // The card modifier chain order matters. Clickable and shadow come first, then the
                // background and the border with the same 32dp rounded shape, and padding last, so
                // the padding insets only the content and not the clickable or painted area.
                val cardBackground = Color(composerImpl.consume(LocalContext).getColor(2131100250))
                val cornerRadius = 32f
                val withBackground = shadowedCard.background(cardBackground, RoundedCornerShape(cornerRadius.dp))
                val borderWidth = 0.5f
                val withBorder = withBackground.border(borderWidth.dp, Color(composerImpl.consume(LocalContext).getColor(2131100249)), RoundedCornerShape(cornerRadius.dp))
                val padding = 20f
                // Content sits 20dp from the start, end and bottom, and 22dp from the top.
                val paddedCard = withBorder.padding(start = padding.dp, top = 22f.dp, end = padding.dp, bottom = padding.dp)

                // The card column is the child of the root. It holds the header, the optional goal
                // section, the divider and the distribution row, and it closes at the
                // second-to-last `endNode` of this branch.
                val cardPolicy = ColumnMeasurePolicy(top, start)
                val cardHash = composerImpl.compositeKeyHashCode.hashCode()
                val cardMap = composerImpl.currentCompositionLocalMap
                val cardMaterialized = composerImpl.materialize(paddedCard)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(createNode)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(cardPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(cardMap, setLocalMap)
                Updater<ComposeUiNode>(composerImpl).set(cardHash, setHash); Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                Updater<ComposeUiNode>(composerImpl).set(cardMaterialized, setModifier)

                // The header is a full-width box with top-start alignment. Its two children, the
                // energy text and the arrow box, position themselves with `align`.
                val headerModifier = modifier.fillMaxWidth(1.0f)
                val topStart = Alignment.TopStart
                val headerPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val headerHash = composerImpl.compositeKeyHashCode.hashCode()
                val headerMap = composerImpl.currentCompositionLocalMap
                val headerMaterialized = composerImpl.materialize(headerModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(createNode)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(headerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(headerMap, setLocalMap)
                Updater<ComposeUiNode>(composerImpl).set(headerHash, setHash); Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                Updater<ComposeUiNode>(composerImpl).set(headerMaterialized, setModifier)

                val boxScope: BoxScope = BoxScopeInstance
                val summary = this.listOrSummary as GoalSummary
                // Energy text is the whole-number formatted calories, a space and the unit. For
                // example, if `formatWhole` gives "1850" and the unit slot holds "kcal", the
                // result is "1850 kcal".
                val energyText = app.util.UnitConverter.formatWhole(summary.calories) + " " + (this.callbackOrUnit as String)
                val energyStyle = unnamed.TextStyles.tertiary16()
                val energyColor = Color(composerImpl.consume(LocalContext).getColor(2131099869))
                val center = Alignment.Center
                (@Composable { Text(energyText, modifier = with(boxScope) { modifier.align(center) }, color = energyColor, style = energyStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)

                // The arrow box reuses the 20dp padding value as its size and sits at the header's
                // centre end. The 14dp arrow image is centred inside it.
                val arrowBoxModifier = with(boxScope) { modifier.size(padding.dp).align(Alignment.CenterEnd) }
                composerImpl.startReplaceGroup(583496131)
                val arrowHandlerChanged = composerImpl.changed(onEvent)
                var arrowRemembered = composerImpl.rememberedValue()
                if (arrowHandlerChanged || arrowRemembered === empty) {
                    // The arrow click uses `eg.x_2` with `29`, in its own remembered slot separate
                    // from the card's `28` instance. Both are keyed on `onEvent`.
                    arrowRemembered = eg.x_2(onEvent, 29)
                    composerImpl.updateRememberedValue(arrowRemembered)
                }
                val onArrowClick = arrowRemembered as Function0<*>
                composerImpl.endReplaceGroup()
                val clickableArrowBox = ClickModifiers.simpleClickable(arrowBoxModifier, onArrowClick)
                val arrowBoxPolicy = maybeCachedBoxMeasurePolicy(center, false)
                val arrowBoxHash = composerImpl.compositeKeyHashCode.hashCode()
                val arrowBoxMap = composerImpl.currentCompositionLocalMap
                val arrowBoxMaterialized = composerImpl.materialize(clickableArrowBox)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(createNode)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(arrowBoxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(arrowBoxMap, setLocalMap)
                Updater<ComposeUiNode>(composerImpl).set(arrowBoxHash, setHash); Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                Updater<ComposeUiNode>(composerImpl).set(arrowBoxMaterialized, setModifier)
                val arrowPainter = (@Composable { painterResource(2131230973) } as (Composer, Int) -> Painter)(composerImpl, 0)
                val arrowSize = modifier.size(14f.dp)
                val arrowTint = Color(composerImpl.consume(LocalContext).getColor(2131100683))
                (@Composable { Image(arrowPainter, "Go to Calories Icon", modifier = arrowSize, colorFilter = ColorFilter.tint(arrowTint)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                // The first `endNode` closes the arrow box and the second closes the header box.
                // After that, the goal section is added to the card column.
                composerImpl.endNode()
                composerImpl.endNode()

                val centerVertically = Alignment.CenterVertically
                // The goal section is drawn only when `showGoal` is false. Each branch has its own
                // replace group key, so toggling the flag swaps groups cleanly, and both branches
                // end with a 24dp spacer.
                if (!showGoal) {
                    composerImpl.startReplaceGroup(-1376166617)
                    val goalBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val goalBoxHash = composerImpl.compositeKeyHashCode.hashCode()
                    val goalBoxMap = composerImpl.currentCompositionLocalMap
                    val goalBoxMaterialized = composerImpl.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(goalBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(goalBoxMap, setLocalMap)
                    Updater<ComposeUiNode>(composerImpl).set(goalBoxHash, setHash); Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                    Updater<ComposeUiNode>(composerImpl).set(goalBoxMaterialized, setModifier)

                    // Sample numbers for the slider value: with range 60 to 80 and a current value
                    // of 65, a losing goal gives 80 + 60 − 65 = 75. Any other goal type passes 65
                    // unchanged.
                    val rangeStart = summary.rangeStart
                    val rangeStartValue = rangeStart.toFloat()
                    val rangeEnd = summary.rangeEnd
                    val rangeEndValue = rangeEnd.toFloat()
                    val loseWeight = GoalType.LOSE_WEIGHT
                    val goalType = summary.goalType
                    val isLosing = goalType == loseWeight
                    val currentValue = summary.currentValue
                    // When losing weight the slider runs in the opposite direction
                    val sliderValue = if (isLosing) rangeEndValue + rangeStartValue - currentValue else currentValue
                    composerImpl.startReplaceGroup(583541309)
                    val animate = this.animate
                    val sliderBoxModifier: Modifier
                    // While `animate` is true the slider box gets no click handler. Otherwise it
                    // is clickable through a throttled modifier with `2000L` as the throttle
                    // argument, and the handler is rebuilt only when `onEvent` changes.
                    if (!animate) {
                        composerImpl.startReplaceGroup(1346903474)
                        val clickHandlerChanged = composerImpl.changed(onEvent)
                        var clickRemembered = composerImpl.rememberedValue()
                        if (clickHandlerChanged || clickRemembered === empty) {
                            clickRemembered = app.calories.ui.L_2(onEvent, 0)
                            composerImpl.updateRememberedValue(clickRemembered)
                        }
                        val onSliderBoxClick = clickRemembered as Function0<*>
                        composerImpl.endReplaceGroup()
                        sliderBoxModifier = ClickModifiers.throttledClickable(modifier, 2000L, onSliderBoxClick)
                    } else {
                        sliderBoxModifier = modifier
                    }
                    composerImpl.endReplaceGroup()
                    val sliderBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val sliderBoxHash = composerImpl.compositeKeyHashCode.hashCode()
                    val sliderBoxMap = composerImpl.currentCompositionLocalMap
                    val sliderBoxMaterialized = composerImpl.materialize(sliderBoxModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(sliderBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(sliderBoxMap, setLocalMap)
                    Updater<ComposeUiNode>(composerImpl).set(sliderBoxHash, setHash); Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                    Updater<ComposeUiNode>(composerImpl).set(sliderBoxMaterialized, setModifier)
                    // Steps are the integers strictly between the range ends. For 60 to 80 this
                    // gives 80 − 60 − 1 = 19. An equal or reversed range, such as 70 to 70 giving
                    // −1, is clamped to 0.
                    val stepCount = rangeEnd - rangeStart - 1
                    val steps = if (stepCount < 0) 0 else stepCount
                    val valueRange = nl.a_2(rangeStartValue, rangeEndValue)
                    composerImpl.startReplaceGroup(1346924434)
                    // Uses `or` instead of `||` so every `changed` call runs. Each call records
                    // its value in the slot table, and short-circuiting would skip recording and
                    // desync later comparisons. The handler captures all five inputs, so a change
                    // in any of them rebuilds it.
                    val sliderInputsChanged = composerImpl.changed(animate) or composerImpl.changed(isLosing) or
                            composerImpl.changed(rangeEndValue) or composerImpl.changed(rangeStartValue) or composerImpl.changed(onEvent)
                    var changeRemembered = composerImpl.rememberedValue()
                    if (sliderInputsChanged || changeRemembered === empty) {
                        changeRemembered = app.calories.ui.M_2(animate, isLosing, rangeEndValue, rangeStartValue, onEvent)
                        composerImpl.updateRememberedValue(changeRemembered)
                    }
                    val onSliderChange = changeRemembered as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    // The call receives the possibly mirrored slider value, the remembered change
                    // handler, the clamped step count and the range built from the float ends.
                    H2.d_2.f(sliderValue, onSliderChange, null, steps, valueRange, 0, 0, 0.0f, 0, 0.0f, 0.0f, null, 0.0f, composerImpl, 0, 16356)
                    // These close the slider box, then the goal box, leaving the card column as
                    // the current parent for the labels row.
                    composerImpl.endNode()
                    composerImpl.endNode()

                    val labelSpacing = 12f
                    // The 12dp spacer is emitted inside `run` before the row node opens, so it
                    // becomes a child of the card column that sits above the labels row. The block
                    // then returns the full-width modifier for that row.
                    val labelsRowModifier = run { (@Composable { Spacer(modifier.height(labelSpacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); modifier.fillMaxWidth(1.0f) }
                    val spaceBetween = Arrangement.SpaceBetween
                    val labelsPolicy = RowMeasurePolicy(spaceBetween, Alignment.Top)
                    val labelsHash = composerImpl.compositeKeyHashCode.hashCode()
                    val labelsMap = composerImpl.currentCompositionLocalMap
                    val labelsMaterialized = composerImpl.materialize(labelsRowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(labelsPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(labelsMap, setLocalMap)
                    Updater<ComposeUiNode>(composerImpl).set(labelsHash, setHash); Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                    Updater<ComposeUiNode>(composerImpl).set(labelsMaterialized, setModifier)
                    // With `SpaceBetween`, the three labels land at the start, the centre and the
                    // end of the row. Only the middle one is also centre-aligned as text.
                    val firstLabelStyle = unnamed.TextStyles.secondary14()
                    (@Composable { Text(composerImpl.consume(LocalContext).resources.getString(2132085299), color = Color(composerImpl.consume(LocalContext).getColor(2131100246)), style = firstLabelStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    val middleLabelStyle = unnamed.TextStyles.secondary14()
                    (@Composable { Text(composerImpl.consume(LocalContext).resources.getString(2132087093), color = Color(composerImpl.consume(LocalContext).getColor(2131100246)), textAlign = TextAlign.Center, style = middleLabelStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    val lastLabelStyle = unnamed.TextStyles.secondary14()
                    (@Composable { Text(composerImpl.consume(LocalContext).resources.getString(2132084935), color = Color(composerImpl.consume(LocalContext).getColor(2131100246)), style = lastLabelStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endNode()

                    // A 28dp spacer precedes the period row. Its contents, the calendar group and
                    // the progress text, are pushed to opposite ends.
                    val periodRowModifier = run { (@Composable { Spacer(modifier.height(28f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); modifier.fillMaxWidth(1.0f) }
                    val periodRowPolicy = RowMeasurePolicy(spaceBetween, centerVertically)
                    val periodRowHash = composerImpl.compositeKeyHashCode.hashCode()
                    val periodRowMap = composerImpl.currentCompositionLocalMap
                    val periodRowMaterialized = composerImpl.materialize(periodRowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(periodRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(periodRowMap, setLocalMap)
                    Updater<ComposeUiNode>(composerImpl).set(periodRowHash, setHash); Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                    Updater<ComposeUiNode>(composerImpl).set(periodRowMaterialized, setModifier)

                    // The inner row spaces the 12dp calendar icon and the rate text 6dp apart and
                    // centres them vertically.
                    val calendarRowPolicy = RowMeasurePolicy(Arrangement.spacedBy(6f.dp), centerVertically)
                    val calendarRowHash = composerImpl.compositeKeyHashCode.hashCode()
                    val calendarRowMap = composerImpl.currentCompositionLocalMap
                    val calendarRowMaterialized = composerImpl.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(calendarRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(calendarRowMap, setLocalMap)
                    Updater<ComposeUiNode>(composerImpl).set(calendarRowHash, setHash); Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                    Updater<ComposeUiNode>(composerImpl).set(calendarRowMaterialized, setModifier)
                    val calendarPainter = (@Composable { painterResource(2131233363) } as (Composer, Int) -> Painter)(composerImpl, 0)
                    val calendarSize = modifier.size(labelSpacing.dp)
                    val calendarTint = Color(composerImpl.consume(LocalContext).getColor(2131100245))
                    (@Composable { Image(calendarPainter, "Calendar Icon", modifier = calendarSize, colorFilter = ColorFilter.tint(calendarTint)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // The two format arguments fill a string resource. The first is the rate
                    // passed through `UnitConverter.format` with `1`, and the second is the period
                    // text from the kind 1 constructor.
                    val formatArgs = arrayOfNulls<Any>(2)
                    formatArgs[0] = app.util.UnitConverter.format(summary.rate, 1)
                    formatArgs[1] = this.styleOrText as String
                    val rateText = composerImpl.consume(LocalContext).resources.getString(2132083945, *formatArgs)
                    val rateStyle = unnamed.TextStyles.secondary13LineHeight()
                    (@Composable { Text(rateText, color = Color(composerImpl.consume(LocalContext).getColor(2131100245)), style = rateStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endNode()

                    // Sample cases for the progress text: a losing goal with progress 0.5 shows
                    // "-", while with −0.5 it shows `progressText`. A gaining goal with −0.3 shows
                    // "-". Any other goal type always shows `progressText`.
                    val progress = summary.progress
                    // Progress that runs against the goal is shown as a dash
                    val progressText = if ((goalType != loseWeight || !(progress > 0.0f)) && (goalType != GoalType.GAIN_WEIGHT || !(progress < 0.0f))) {
                        summary.progressText
                    } else {
                        "-"
                    }
                    val progressStyle = unnamed.TextStyles.primary14()
                    (@Composable { Text(progressText, color = Color(composerImpl.consume(LocalContext).getColor(2131100245)), style = progressStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // Closes the period row. The calendar row was already closed just before the
                    // progress text was added.
                    composerImpl.endNode()
                    (@Composable { Spacer(modifier.height(24f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.endReplaceGroup()
                } else {
                    // When `showGoal` is true, only the 24dp spacer is emitted, so the divider
                    // still sits a fixed gap below the header.
                    composerImpl.startReplaceGroup(-1370544767)
                    (@Composable { Spacer(modifier.height(24f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.endReplaceGroup()
                }

                (@Composable { HorizontalDivider(thickness = borderWidth.dp, color = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) composerImpl.run { startReplaceGroup(-1568223481); val c = Color(composerImpl.consume(LocalContext).getColor(2131100694)); endReplaceGroup(); c }
                    else composerImpl.run { startReplaceGroup(-1568220633); val c = Color(composerImpl.consume(LocalContext).getColor(2131100665)); endReplaceGroup(); c }) } as (Composer, Int) -> Unit)(composerImpl, 0)

                // A 12dp spacer is emitted into the card column before the distribution row. That
                // row puts the title group at the start and the distribution content at the end.
                val distributionRowModifier = run { (@Composable { Spacer(modifier.height(12f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); modifier.fillMaxWidth(1.0f) }
                val distributionRowPolicy = RowMeasurePolicy(Arrangement.SpaceBetween, centerVertically)
                val distributionRowHash = composerImpl.compositeKeyHashCode.hashCode()
                val distributionRowMap = composerImpl.currentCompositionLocalMap
                val distributionRowMaterialized = composerImpl.materialize(distributionRowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(createNode)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(distributionRowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(distributionRowMap, setLocalMap)
                Updater<ComposeUiNode>(composerImpl).set(distributionRowHash, setHash); Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                Updater<ComposeUiNode>(composerImpl).set(distributionRowMaterialized, setModifier)

                val titleRowPolicy = RowMeasurePolicy(Arrangement.spacedBy(6f.dp), centerVertically)
                val titleRowHash = composerImpl.compositeKeyHashCode.hashCode()
                val titleRowMap = composerImpl.currentCompositionLocalMap
                val titleRowMaterialized = composerImpl.materialize(modifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(createNode)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(titleRowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(titleRowMap, setLocalMap)
                Updater<ComposeUiNode>(composerImpl).set(titleRowHash, setHash); Updater<ComposeUiNode>(composerImpl).init(setHashUpdate)
                Updater<ComposeUiNode>(composerImpl).set(titleRowMaterialized, setModifier)
                val titleStyle = unnamed.TextStyles.secondary16()
                (@Composable { Text(composerImpl.consume(LocalContext).resources.getString(2132082924), color = Color(composerImpl.consume(LocalContext).getColor(2131099869)), style = titleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
                val infoPainter = (@Composable { painterResource(2131232253) } as (Composer, Int) -> Painter)(composerImpl, 0)
                val infoSize = modifier.size(18f.dp)
                // The info click is stored once on first composition and never rebuilt, because no
                // `changed` check guards this slot. It writes `true` into the kind 1 dialog state.
                composerImpl.startReplaceGroup(1347115634)
                var infoRemembered = composerImpl.rememberedValue()
                if (infoRemembered === empty) {
                    @Suppress("UNCHECKED_CAST")
                    val dialogState = this.actionOrState as MutableState<Boolean>
                    // Guess: the info icon opens the dialog that the kind 1 constructor's dialogState shows.
                    infoRemembered = { dialogState.value = true }
                    composerImpl.updateRememberedValue(infoRemembered)
                }
                val onInfoClick = infoRemembered as Function0<*>
                composerImpl.endReplaceGroup()
                (@Composable { Image(infoPainter, "Information Icon", modifier = ClickModifiers.simpleClickable(infoSize, onInfoClick)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endNode()

                // Passing `19` to `lj.b` together with `onEvent` gives the distribution change
                // handler. It is rebuilt only when `onEvent` changes.
                composerImpl.startReplaceGroup(583767105)
                val distributionHandlerChanged = composerImpl.changed(onEvent)
                var distributionRemembered = composerImpl.rememberedValue()
                if (distributionHandlerChanged || distributionRemembered === empty) {
                    distributionRemembered = lj.b(onEvent, 19)
                    composerImpl.updateRememberedValue(distributionRemembered)
                }
                val onDistributionChange = distributionRemembered as Function1<*, *>
                composerImpl.endReplaceGroup()
                // The call receives `summary.distribution` and the remembered handler. It is
                // emitted as the second child of the distribution row, after the title row closes.
                H2.d_2.h(null, summary.distribution, onDistributionChange, 0L, 0.0f, false, 0L, composerImpl, 0, 121)
                // These close the distribution row and then the card column. The final `endNode`
                // after the 24dp spacer closes the root column.
                composerImpl.endNode()
                composerImpl.endNode()
                (@Composable { Spacer(modifier.height(24f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.endNode()
            }
        }
    }
}
