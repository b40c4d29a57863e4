/*
 * Renders one of twenty Jetpack Compose content bodies, chosen by caseIndex, for a Function3 that
 * takes an optional argument, the Composer and Compose's changed-flags integer. Many bodies first
 * test the flags and the composer and skip to the end of their group when nothing changed.
 * Otherwise they emit UI: spacers, text, tinted boxes, or layout nodes built by hand with
 * startReusableNode, the ComposeUiNode setters and endNode. The single captured value is cast to
 * whatever type the chosen body expects, so caseIndex and captured must be paired correctly or a
 * ClassCastException follows. Some bodies keep callbacks in the slot table via rememberedValue and
 * rebuild them only when their input changes, and case 8 alone returns a Modifier while every
 * other case returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import android.app.RemoteAction
import android.graphics.drawable.Drawable
import app.analytics.events.ExerciseUIState
import app.animation2.LanguagePreviewData
import app.calorie.macros.RecipeUiStateClickLambda
import createfood.AnalyticsLogger2 as ResultFailures
import app.density.DensityHelpers
import app.flow.TextComposables
import app.groups.StringGroups
import app.meal.ui2.ChartEventHandler
import app.plan2.UiComposables
import app.model.meal.RecipeMealItem
import app.plan.PlanComposables
import app.plan.PlanFragment2
import app.plan.ScopedCallbackInvoker
import app.plan.coroutines.PlanViewModel
import social.onboarding.SocialOnboardingUiState as BioEditState
import app.progress.widgets.WidgetSectionHeader
import app.progress.chart.ProgressTrackerViewModel as SectionViewModel
import app.feed4.ShareResultCallback
import createfood.AnalyticsLogger2 as SpacedStrings
import app.notifications4.NotificationUtils
import app.text.TextKt
import unnamed.TextStyles
import app.time.UiHelpers2
import app.ui.callbacks2.ProgressTrackerActionLambda
import app.progress.chart.ProgressTrackerViewModel
import app.ui.compose2.UiHelpersKt as ComposeHelpers
import app.ui3.AppComposablesKt
import app.ui5.CaptureScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import app.screen.TextLayoutLambda
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import app.ui.ctxletters.c
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import app.notifications4.ViewExtensions
import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VectorConverter

/**
 * Composable lambda bodies selected by [caseIndex]; [captured] holds the value the selected body closes over.
 */
class ContentLambda(
    val captured: Any?,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the lambda's own argument, which is a scope, a Color, a SliderState, a Modifier or an
     * inner text field depending on the case; p2 is cast to Composer in every case and p3 carries
     * the changed flags. Cases that never read the flags (5, 8, 9, 11, 12, 17 and the else branch)
     * run their whole body on every call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composer.Empty is the value rememberedValue returns for a slot that holds nothing yet,
        // so an identity check against it separates first composition from a stored value.
        val emptyMarker = Composer.Empty
        // Shared by the column policies of cases 9, 11 and 17.
        val startAlignment = Alignment.Start
        // The Modifier companion is the empty chain that each case extends.
        val baseModifier = Modifier
        when (caseIndex) {
            0 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // flags and 0x51 keeps bits 0, 4 and 6, and the result is 16 only when bit 4 is
                // set and bits 0 and 6 are clear. Skipping also needs the composer to report
                // skipping. For example, flags 16 may skip, while flags 17 has the force bit set
                // and always runs the body.
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The trailing 0 passes no changed information, so carbsSection must compare
                    // its argument itself.
                    AppComposablesKt.carbsSection(captured as CarbsProperty, composer, 0)
                }
                return Unit
            }

            1 -> {
                val color = (p1 as Color)
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // Bits 1 to 3 all zero mean the caller gave no information about color, so the
                // composer compares it. It writes 4 when the color differs from the last
                // composition and 2 when it is the same.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as Composer).changed(color)) 4 else 2
                }
                // shouldRun is false only when flags and 0x13 is exactly 18, meaning bits 1 and 4
                // are set and bit 0 is clear. For example, incoming flags 16 with an unchanged
                // color become 18 and may skip, while incoming flags 0 become 2 and the body runs.
                val shouldRun = (flags and 0x13) != 18
                val v = composer as Composer
                // shouldExecute weighs shouldRun, the force bit (flags and 1) and the composer's
                // own state; when it returns false, the group is skipped as a whole.
                if (v.shouldExecute(shouldRun, flags and 1)) {
                    // (flags shl 3) and 0x70 moves color's bits 1 to 3 into bits 4 to 6, the slot
                    // of b's second argument, so b receives the state already known for color. For
                    // example, flags carrying 4 (changed) shift to 32.
                    G0.n_2.b((captured as E0.d_2).c, color, v, (flags shl 3) and 0x70)
                } else {
                    v.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // 0x11 keeps bits 0 and 4, so shouldRun is false only for 16: bit 4 set with the
                // force bit clear.
                val shouldRun = (flags and 0x11) != 16
                val v = composer as Composer
                if (v.shouldExecute(shouldRun, flags and 1)) {
                    // The captured value must be a Drawable, and 48 is passed unchanged as the
                    // callee's flags.
                    G0.s_2.a.a(captured as Drawable, v, 48)
                } else {
                    v.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val shouldRun = (flags and 0x11) != 16
                val v = composer as Composer
                if (v.shouldExecute(shouldRun, flags and 1)) {
                    // Same flow as case 2, with the captured RemoteAction's icon passed to b
                    // instead of a Drawable passed to a.
                    G0.s_2.a.b((captured as RemoteAction).icon, v, 48)
                } else {
                    v.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The captured value must be an androidx FragmentManager, with null as the
                    // second argument and 8 as the flags.
                    h4.b.h(captured as androidx.fragment.app.FragmentManager, null, composer, 8)
                }
                return Unit
            }

            5 -> {
                val composer = p2 as Composer
                // Builds a full-width column aligned to the end by hand, without the Column
                // composable.
                val fillWidth = baseModifier.fillMaxWidth(1.0f)
                val policy = ColumnMeasurePolicy(Arrangement.Top, Alignment.End)
                val v = composer as Composer
                // The Long composite key hash of this position is folded to an Int and later
                // stored on the node.
                val hash = java.lang.Long.hashCode(v.compositeKeyHashCode)
                val scope = v.currentCompositionLocalMap
                // materialize resolves any composed modifier elements against this composer before
                // the chain is set on the node.
                val modifier = composer.materialize(fillWidth)
                val constructor = ComposeUiNode.Constructor
                // startReusableNode opens the node group. On first composition (inserting) a new
                // node comes from the constructor, and on later passes the existing node is
                // reused. Each start must be matched by an endNode after the children.
                v.startReusableNode()
                if (v.inserting) {
                    v.createNode(constructor)
                } else {
                    v.useNode()
                }
                // Updater.set writes a value only when it differs from the one stored. The order
                // here is measure policy, composition locals, key hash, the deactivated-node
                // check, then the modifier, and every hand-built node in this file sets its policy
                // and locals first and its modifier last.
                Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(scope, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                // bioCharsLeft both selects the plural form and is formatted into the string, so
                // for example 1 and 5 may resolve to different forms in some locales.
                val charsLeft = (captured as BioEditState).bioCharsLeft
                val formatArgs = arrayOf<Any?>(charsLeft)
                // The plural text is resolved during composition and handed to label as its text.
                TextKt.label(
                    null,
                    (@Composable { pluralStringResource(2131951617, charsLeft, *(formatArgs as Array<Any>)) } as (Composer, Int) -> String)(composer, 0),
                    composer,
                    0,
                    1
                )
                // Closes the column node opened above, after its only child.
                v.endNode()
                return Unit
            }

            6 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val provider = captured as MutableIntState
                    // The int is read during composition, so changing it recomposes this body. Its
                    // value converted by DensityHelpers.toDp has 60 added, so a result of 40 gives
                    // a 100dp spacer.
                    val height = DensityHelpers.toDp(composer, provider.intValue) + 60
                    val heightModifier = baseModifier.height(height.dp)
                    (@Composable { Spacer(heightModifier) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }

            7 -> {
                val sliderPositions = p1 as SliderState
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Same fill of bits 1 to 3 as case 1, applied to the slider state.
                val changedFlags = if ((flags and 0xe) == 0) {
                    flags or if ((composer as Composer).changed(sliderPositions)) 4 else 2
                } else {
                    flags
                }
                // 0x5b keeps bits 0, 1, 3, 4 and 6, and skipping needs exactly 18 plus a skipping
                // composer. For example, changedFlags 20 (slider changed) masks to 16, so the
                // track is drawn again.
                if ((changedFlags and 0x5b) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // A 5dp-high, full-width box stacks two layers: a faded full track and the
                    // active part on top of it.
                    val trackModifier = baseModifier.fillMaxWidth(1.0f).height(5f.dp)
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val v = composer as Composer
                    val hash = java.lang.Long.hashCode(v.compositeKeyHashCode)
                    val scope = v.currentCompositionLocalMap
                    val modifier = composer.materialize(trackModifier)
                    val constructor = ComposeUiNode.Constructor
                    v.startReusableNode()
                    if (v.inserting) {
                        v.createNode(constructor)
                    } else {
                        v.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(scope, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    val fillSize = Modifier.fillMaxSize()
                    // The background layer uses the resource color at 20 percent alpha and
                    // CircleShape, which rounds both ends.
                    val inactiveColor = ComposeHelpers.color(composer, 2131100388).copy(alpha = 0.2f)
                    val shape = CircleShape
                    (@Composable { Box(fillSize.background(inactiveColor, shape)) } as (Composer, Int) -> Unit)(composer, 0)
                    // The numerator is measured from the slider's own valueRange start, while the
                    // divisor uses the captured range, so the fraction follows the thumb when both
                    // ranges share the same bounds.
                    val delta = sliderPositions.value - sliderPositions.valueRange.start
                    val range = captured as ClosedFloatingPointRange<Float>
                    // Active part of the track covers the fraction of the range reached by the slider.
                    val activeFraction = delta / (range.endInclusive - range.start)
                    // Worked example: value 30 with range 0..120 gives 30 / 120 = 0.25, so the
                    // active box spans a quarter of the width at full height. The captured range
                    // needs endInclusive greater than start, because equal ends make the division
                    // non-finite.
                    val activeModifier = baseModifier.fillMaxWidth(activeFraction).fillMaxHeight(1.0f)
                    val activeColor = ComposeHelpers.color(composer, 2131100722)
                    (@Composable { Box(activeModifier.background(activeColor, shape)) } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the box node only after both layers are emitted.
                    v.endNode()
                }
                return Unit
            }

            8 -> {
                val receiverModifier = p1 as Modifier
                val composer = p2 as Composer
                val v = composer as Composer
                // The whole body sits in one replace group that is closed just before the return,
                // so every path must reach that endReplaceGroup.
                v.startReplaceGroup(-1498516085)
                // Both specs come from the MaterialTheme motion scheme: the spatial spec drives
                // scale and the effects spec drives alpha.
                val scaleSpec = (@Composable { MaterialTheme.motionScheme.fastSpatialSpec<Float>() } as (Composer, Int) -> FiniteAnimationSpec<Float>)(v, 0)
                val alphaSpec = (@Composable { MaterialTheme.motionScheme.fastEffectsSpec<Float>() } as (Composer, Int) -> FiniteAnimationSpec<Float>)(v, 0)
                val converter = Float.VectorConverter
                val transition = captured as app.support.D0_2
                val isCurrent = transition.a.t() as Boolean
                // Each conditional value is wrapped in its own start and end replace-group pair,
                // and each pair is closed before the next step, keeping the groups balanced.
                v.startReplaceGroup(-1553362193)
                // Scale endpoints are 1.0 when the flag is true and 0.8 when it is false. For
                // example, isCurrent false and isTarget true give a start of 0.8 and a target of
                // 1.0.
                val startScale = if (isCurrent) 1.0f else 0.8f
                v.endReplaceGroup()
                val targetState = transition.d
                val isTarget = targetState.value as Boolean
                v.startReplaceGroup(-1553362193)
                val targetScale = if (isTarget) 1.0f else 0.8f
                v.endReplaceGroup()
                transition.f()
                v.startReplaceGroup(386845748)
                v.endReplaceGroup()
                // I0_2.d receives the transition, both endpoints, the spatial spec and the Float
                // converter, and its result's y.value supplies the scale below.
                val scale = app.support.I0_2.d(transition, startScale, targetScale, scaleSpec, converter, v, 196608)
                val isCurrentVisible = transition.a.t() as Boolean
                v.startReplaceGroup(2073045083)
                // Alpha endpoints follow the same two flags as scale, but map true to 1.0 and
                // false to 0.0.
                val startAlpha = if (isCurrentVisible) 1.0f else 0.0f
                v.endReplaceGroup()
                val isTargetVisible = targetState.value as Boolean
                v.startReplaceGroup(2073045083)
                val targetAlpha = if (!isTargetVisible) 0.0f else 1.0f
                v.endReplaceGroup()
                transition.f()
                v.startReplaceGroup(-281714272)
                v.endReplaceGroup()
                val alpha = app.support.I0_2.d(transition, startAlpha, targetAlpha, alphaSpec, converter, v, 196608)
                // The same scale value is passed as the second and third arguments and alpha as
                // the fourth, all on top of receiverModifier. The Modifier that comes back is this
                // case's return value.
                val result = u1.B_2.u(
                    receiverModifier,
                    (scale.y.value as Number).toFloat(),
                    (scale.y.value as Number).toFloat(),
                    (alpha.y.value as Number).toFloat(),
                    0.0f,
                    null,
                    131064
                )
                // Closes the outer replace group opened at the start of this case.
                v.endReplaceGroup()
                return result
            }

            9 -> {
                val composer = p2 as Composer
                val fillWidth = baseModifier.fillMaxWidth(1.0f)
                // The column spaces its children 12dp apart and aligns them to the start.
                val columnPolicy = ColumnMeasurePolicy(Arrangement.spacedBy(12f.dp), startAlignment)
                val v = composer as Composer
                val hash = java.lang.Long.hashCode(v.compositeKeyHashCode)
                val scope = v.currentCompositionLocalMap
                val modifier = composer.materialize(fillWidth)
                val constructor = ComposeUiNode.Constructor
                v.startReusableNode()
                if (v.inserting) {
                    v.createNode(constructor)
                } else {
                    v.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(scope, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                val recipeItem = captured as RecipeMealItem
                val recipe = recipeItem.recipe
                // A null recipe or a null foods list leaves the column empty; otherwise one
                // foodRow is emitted per food, in list order.
                val foods = recipe?.foods
                // The loop sits in a replace group, so a change in the number of foods replaces
                // the group's content as a unit.
                v.startReplaceGroup(-1048953374)
                if (foods != null) {
                    for (food in foods) {
                        TextComposables.foodRow(food, composer, 0)
                    }
                }
                v.endReplaceGroup()
                v.endNode()
                return Unit
            }

            10 -> {
                val scope2 = p1 as CaptureScope
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // Same fill of bits 1 to 3, here for the CaptureScope argument.
                if ((flags and 0xe) == 0) {
                    flags = flags or if ((composer as Composer).changed(scope2)) 4 else 2
                }
                if ((flags and 0x5b) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val v = composer as Composer
                    v.startReplaceGroup(-382328988)
                    // changed is true when bits 1 to 3 equal 4, meaning the scope differs. A new
                    // ScopedCallbackInvoker is then stored; otherwise the remembered one is
                    // reused.
                    val changed = (flags and 0xe) == 4
                    var remembered = v.rememberedValue()
                    if (changed || remembered === emptyMarker) {
                        remembered = ScopedCallbackInvoker(scope2)
                        v.updateRememberedValue(remembered)
                    }
                    val callback = remembered as Function2<Any?, Any?, Any?>
                    v.endReplaceGroup()
                    (@Composable { LaunchedEffect(Unit, callback as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(v, 0)
                    val fragment = captured as PlanFragment2
                    val viewModelLazy = fragment.planViewModelLazy
                    // plansState.value is read during composition, so updates to it recompose this
                    // body. The plans!! below throws NullPointerException while the value is null.
                    val plans = (viewModelLazy.value as PlanViewModel).plansState.value
                    PlanComposables.planList(
                        plans!!,
                        viewModelLazy.value as PlanViewModel,
                        fragment.mMenuSharedViewModels,
                        true,
                        0.0f,
                        ShareResultCallback(6),
                        v,
                        200264,
                        16
                    )
                }
                return Unit
            }

            11 -> {
                val composer = p2 as Composer
                // The outer column holds the section label, the card row, the features label and
                // the item list, with no extra modifier.
                val columnsPolicy = ColumnMeasurePolicy(Arrangement.Top, startAlignment)
                val v = composer as Composer
                val hash = java.lang.Long.hashCode(v.compositeKeyHashCode)
                // Each hand-built node reads the key hash and composition locals right before its
                // own startReusableNode.
                val scope = v.currentCompositionLocalMap
                val modifier = composer.materialize(baseModifier)
                val constructor = ComposeUiNode.Constructor
                v.startReusableNode()
                if (v.inserting) {
                    v.createNode(constructor)
                } else {
                    v.useNode()
                }
                // The setter keys are kept in locals because the card row below reuses them.
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnsPolicy, setMeasurePolicy)
                val setCompositionContext = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(scope, setCompositionContext)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(hash, setHash)
                val setEnd = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer).init(setEnd)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(modifier, setModifier)
                val sectionSpacing = 24f
                // ResultFailures and SpacedStrings are both import aliases of
                // createfood.AnalyticsLogger2, so these helper calls all go to one class.
                // sectionSpacing 24 is passed here and again when the card is finished.
                val textVal = SpacedStrings.spacerThenString(baseModifier, sectionSpacing, composer, 2132083399, composer)
                val titleFont = FontFamily(Font(2131296269))
                val titleSize = NotificationUtils.textSize(composer, 12)
                val titleColor = ComposeHelpers.color(composer, 2131100678)
                val titleSpacing = 1.sp
                (@Composable { BasicText(textVal, style = TextStyle(titleColor, titleSize, null, titleFont, titleSpacing, null, 0, 0, 0L, null, null, 16777052)) } as (Composer, Int) -> Unit)(composer, 0)
                val cardPadding = 12f
                // The card chain starts from spacerThenFillWidth with 12 and 1.0, then adds a
                // background with 15dp rounded corners, then 12dp padding on every side.
                val cardBackground = ResultFailures.spacerThenFillWidth(baseModifier, cardPadding, composer, baseModifier, 1.0f).background(ComposeHelpers.color(composer, 2131099977), RoundedCornerShape(15f.dp))
                val cardModifier = cardBackground.padding(horizontal = cardPadding.dp, vertical = cardPadding.dp)
                // The card is a row of icon, 8dp gap and language title, centered vertically.
                val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
                val rowHash = java.lang.Long.hashCode(v.compositeKeyHashCode)
                val rowScope = v.currentCompositionLocalMap
                val rowModifier = composer.materialize(cardModifier)
                v.startReusableNode()
                if (v.inserting) {
                    v.createNode(constructor)
                } else {
                    v.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowScope, setCompositionContext)
                // applyHashAndEnd receives the row's key hash together with the hash and
                // deactivated-node setters kept above, in place of the two separate Updater calls
                // used for the outer column.
                ResultFailures.applyHashAndEnd(rowHash, composer, setHash, composer, setEnd)
                Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                val iconModifier = baseModifier.size(16f.dp)
                val icon = (@Composable { painterResource(2131232323) } as (Composer, Int) -> Painter)(composer, 0)
                val tint = ComposeHelpers.color(composer, 2131099979)
                (@Composable { Image(icon, "", modifier = iconModifier, colorFilter = ColorFilter.tint(tint)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(baseModifier.width(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                val langPreview = captured as LanguagePreviewData
                val langName = langPreview.title
                val nameFont = FontFamily(Font(2131296269))
                val nameSize = NotificationUtils.textSize(composer, 16)
                val nameColor = ComposeHelpers.color(composer, 2131099993)
                (@Composable { BasicText(langName, style = TextStyle(nameColor, nameSize, null, nameFont, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
                // spacerAndEndNode receives the same 24 spacing, the composer and the base
                // modifier before the features section starts.
                ResultFailures.spacerAndEndNode(sectionSpacing, composer, v, baseModifier, true)
                // The context comes from LocalContext via consume, so it is the one provided by
                // the current composition locals.
                val featuresLabel = composer.consume(LocalContext).resources.getString(2132083400)
                val featuresFont = FontFamily(Font(2131296269))
                val featuresSize = NotificationUtils.textSize(composer, 12)
                val grayColor = ComposeHelpers.color(composer, 2131099975)
                val featuresSpacing = 1.sp
                (@Composable { BasicText(featuresLabel, style = TextStyle(grayColor, featuresSize, null, featuresFont, featuresSpacing, null, 0, 0, 0L, null, null, 16777052)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(baseModifier.height(cardPadding.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                // The replace group around the loop lets a different item count replace the loop's
                // content as a unit.
                v.startReplaceGroup(858143819)
                // Each item emits a textItem followed by a 10dp spacer, so the last item also ends
                // with a spacer. Every item must be a String or the cast throws.
                langPreview.items.forEachIndexed { _, feature ->
                    UiHelpers2.textItem(feature as String, composer, 0)
                    (@Composable { Spacer(baseModifier.height(10f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                v.endReplaceGroup()
                // Closes the outer column opened at the start of this case.
                v.endNode()
                return Unit
            }

            12 -> {
                val composer = p2 as Composer
                val fillWidth = baseModifier.fillMaxWidth(1.0f)
                val v: Composer
                val groupKey: Int
                val textRes: Int
                // Each branch pairs its own group key with its own string resource, and both then
                // go to StringGroups.groupString.
                if ((captured as DailyRecord).isCaloriesCompleted) {
                    v = composer as Composer
                    groupKey = 935376529
                    textRes = 2132086505
                } else {
                    v = composer as Composer
                    groupKey = 935378096
                    textRes = 2132085280
                }
                val text = StringGroups.groupString(v, groupKey, textRes, v, false)
                val textSize = NotificationUtils.textSize(composer, 20)
                val fontFamily = FontFamily(Font(2131296271))
                val textColor = ComposeHelpers.color(composer, 2131099993)
                // The text uses a size of 20 from NotificationUtils.textSize and is centered
                // across the full width set above.
                val textStyle = TextStyle(textColor, textSize, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777180)
                (@Composable { Text(text, modifier = fillWidth, textAlign = TextAlign.Center, style = textStyle) } as (Composer, Int) -> Unit)(composer, 0)
                return Unit
            }

            13 -> {
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                if ((flags and 0xe) == 0) {
                    // changedInstance compares the inner field lambda by identity rather than by
                    // equals, which fits function values.
                    flags = flags or if ((composer as Composer).changedInstance(innerTextField)) 4 else 2
                }
                // Same 0x5b and 18 test as case 7, applied to the inner field's bits.
                if ((flags and 0x5b) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The decoration box is fixed at 48dp wide and centers both the placeholder
                    // and the field.
                    val fieldModifier = baseModifier.width(48f.dp)
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val v = composer as Composer
                    val hash = java.lang.Long.hashCode(v.compositeKeyHashCode)
                    val scope = v.currentCompositionLocalMap
                    val boxModifier = composer.materialize(fieldModifier)
                    val constructor = ComposeUiNode.Constructor
                    v.startReusableNode()
                    if (v.inserting) {
                        v.createNode(constructor)
                    } else {
                        v.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(scope, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(boxModifier, ComposeUiNode.SetModifier)
                    // The placeholder has its own replace group, so it can appear and vanish
                    // without shifting the slots of the inner field emitted after it.
                    v.startReplaceGroup(1329937947)
                    // Placeholder shown while the field is empty.
                    if ((captured as ExerciseUIState).text.length == 0) {
                        // For example, empty text shows the "1" placeholder in the resource color,
                        // and text "5" shows nothing here.
                        val textStyle = TextStyles.defaultStyle()
                        (@Composable { Text("1", color = ComposeHelpers.color(composer, 2131100681), style = textStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    v.endReplaceGroup()
                    // innerTextField goes to invokeAndEndNode after the placeholder, with only its
                    // own changed bits (flags and 0xe) forwarded.
                    ResultFailures.invokeAndEndNode(flags and 0xe, innerTextField, composer, v, true)
                }
                return Unit
            }

            14 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // A null captured value counts as 0, giving a 15dp spacer; for example, 25f
                    // gives 40dp.
                    val padding = captured as Float?
                    val length = (padding ?: 0f) + 15
                    (@Composable { Spacer(baseModifier.height(length.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }

            15 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The 150dp full-width spacer appears only when the list is non-empty, and an
                // empty list emits nothing. The captured value must be an ArrayList specifically,
                // or the cast throws.
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else if (!(captured as ArrayList<*>).isEmpty()) {
                    (@Composable { Spacer(baseModifier.height(150f.dp).fillMaxWidth(1.0f)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }

            16 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val v = composer as Composer
                    v.startReplaceGroup(-35148030)
                    val viewModel = captured as ProgressTrackerViewModel
                    // On a view-model change or on first composition, a new
                    // ChartEventHandler(viewModel, 10) is stored. Otherwise clickableRow gets the
                    // same callback instance across recompositions.
                    val changed = v.changed(viewModel)
                    var existing = v.rememberedValue()
                    if (changed || existing === emptyMarker) {
                        existing = ChartEventHandler(viewModel, 10)
                        v.updateRememberedValue(existing)
                    }
                    val callback = existing as Function0<Unit>
                    v.endReplaceGroup()
                    UiComposables.clickableRow(callback, v, 0)
                }
                return Unit
            }

            17 -> {
                val composer = p2 as Composer
                val fullWidth = baseModifier.fillMaxWidth(1.0f)
                val backgroundColor = ComposeHelpers.color(composer, 2131102282)
                val rectangle = RectangleShape
                // A full-width column on a rectangular background holds a 1dp divider, an 8dp
                // spacer and the centered chip row.
                val outlinedSurface = fullWidth.background(backgroundColor, rectangle)
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, startAlignment)
                val v = composer as Composer
                val hash = java.lang.Long.hashCode(v.compositeKeyHashCode)
                val scope = v.currentCompositionLocalMap
                val modifier = composer.materialize(outlinedSurface)
                val constructor = ComposeUiNode.Constructor
                v.startReusableNode()
                if (v.inserting) {
                    v.createNode(constructor)
                } else {
                    v.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setCompositionContext = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(scope, setCompositionContext)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(hash, setHash)
                val setEnd = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer).init(setEnd)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(modifier, setModifier)
                val dividerModifier = baseModifier.fillMaxWidth(1.0f).height(1f.dp)
                val dividerColor = ComposeHelpers.color(composer, 2131102281)
                (@Composable { Spacer(dividerModifier.background(dividerColor, rectangle)) } as (Composer, Int) -> Unit)(composer, 0)
                val spacerHeight = 8f
                (@Composable { Spacer(baseModifier.height(spacerHeight.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                val endAlignment = Alignment.CenterHorizontally
                // HorizontalAlignElement with CenterHorizontally centers the row in the column,
                // and wrapContentWidth lets the row take only its content width.
                val chipModifier = HorizontalAlignElement(endAlignment).wrapContentWidth()
                val chipBgColor = ComposeHelpers.color(composer, 2131100772)
                val cornerRadius = 10f
                // The row background has 10dp rounded corners, and cornerRadius is reused for the
                // selected chip's highlight so the two shapes match.
                val chipContainer = chipModifier.background(chipBgColor, RoundedCornerShape(cornerRadius.dp))
                val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.Top)
                val rowHash = java.lang.Long.hashCode(v.compositeKeyHashCode)
                val rowScope = v.currentCompositionLocalMap
                val rowModifier = composer.materialize(chipContainer)
                v.startReusableNode()
                if (v.inserting) {
                    v.createNode(constructor)
                } else {
                    v.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowScope, setCompositionContext)
                ResultFailures.applyHashAndEnd(rowHash, composer, setHash, composer, setEnd)
                Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                v.startReplaceGroup(936282140)
                val recipeUiState = captured as RecipeUiState
                // Exactly one chip is highlighted: the left one when isNumberSelected is true and
                // the right one otherwise. Each choice sits in its own replace group.
                val leftBackground = if (recipeUiState.isNumberSelected) {
                    baseModifier.background(ComposeHelpers.color(composer, 2131100010), RoundedCornerShape(cornerRadius.dp))
                } else {
                    baseModifier
                }
                v.endReplaceGroup()
                val horizontalPad = 18f
                val verticalPad = 6f
                val chipPadded = leftBackground.padding(horizontal = horizontalPad.dp, vertical = verticalPad.dp)
                v.startReplaceGroup(936293321)
                // Each chip remembers its own click lambda in a separate group, and both are
                // rebuilt when recipeUiState changes: 12 for the left chip and 13 for the right.
                val leftChanged = v.changed(recipeUiState)
                var leftRemembered = v.rememberedValue()
                if (leftChanged || leftRemembered === emptyMarker) {
                    leftRemembered = RecipeUiStateClickLambda(recipeUiState, 12)
                    v.updateRememberedValue(leftRemembered)
                }
                val clickLambda = leftRemembered as Function0<Unit>
                v.endReplaceGroup()
                // ViewExtensions.clickable wraps the padded left-chip modifier with the remembered
                // lambda.
                val clickable = ViewExtensions.clickable(chipPadded, clickLambda)
                val numberLabel = composer.consume(LocalContext).resources.getString(2132085941)
                val fontType = FontFamily(Font(2131296269))
                val textSize = NotificationUtils.textSize(composer, 14)
                val textColor = ComposeHelpers.color(composer, 2131099993)
                (@Composable { Text(numberLabel, modifier = clickable, style = TextStyle(textColor, textSize, null, fontType, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
                v.startReplaceGroup(936317149)
                val rightBackground = if (!recipeUiState.isNumberSelected) {
                    baseModifier.background(ComposeHelpers.color(composer, 2131100010), RoundedCornerShape(cornerRadius.dp))
                } else {
                    baseModifier
                }
                v.endReplaceGroup()
                val nextChipPadded = rightBackground.padding(horizontal = horizontalPad.dp, vertical = verticalPad.dp)
                v.startReplaceGroup(936328364)
                val rightChanged = v.changed(recipeUiState)
                var rightRemembered = v.rememberedValue()
                if (rightChanged || rightRemembered === emptyMarker) {
                    rightRemembered = RecipeUiStateClickLambda(recipeUiState, 13)
                    v.updateRememberedValue(rightRemembered)
                }
                val nextClickLambda = rightRemembered as Function0<Unit>
                v.endReplaceGroup()
                val nextClickable = ViewExtensions.clickable(nextChipPadded, nextClickLambda)
                val statsLabel = composer.consume(LocalContext).resources.getString(2132084657)
                val nextFontType = FontFamily(Font(2131296269))
                val nextTextSize = NotificationUtils.textSize(composer, 14)
                val nextTextColor = ComposeHelpers.color(composer, 2131099993)
                (@Composable { Text(statsLabel, modifier = nextClickable, style = TextStyle(nextTextColor, nextTextSize, null, nextFontType, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
                // Same spacer-and-close helper as in case 11, here with 8. The endNode that
                // follows closes the outer column.
                ResultFailures.spacerAndEndNode(spacerHeight, composer, v, baseModifier, true)
                v.endNode()
                return Unit
            }

            18 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The callback is built again on every run of this body rather than
                    // remembered, and reaches WidgetSectionHeader through a wrapping lambda.
                    // SectionViewModel is an import alias of ProgressTrackerViewModel.
                    val callback = ProgressTrackerActionLambda(captured as SectionViewModel, 29)
                    (@Composable { WidgetSectionHeader(titleRes = 2132086524, onClick = { callback() }) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }

            19 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val pair = captured as Pair<*, *>
                    val sized = baseModifier.size(20f.dp)
                    // Only pair.first is read; it must be a Color and fills a 20dp circle.
                    val dotColor = (pair.first as Color)
                    (@Composable { Box(sized.background(dotColor, CircleShape)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }

            else -> {
                val composer = p2 as Composer
                // Any caseIndex outside 0 to 19 lands here. The full-width text gets 20 + 32 =
                // 52dp of horizontal padding on each side, and the captured value is its style.
                val padded = baseModifier.fillMaxWidth(1.0f).padding(horizontal = (20f + 32).dp)
                (@Composable { Text(composer.consume(LocalContext).resources.getString(2132083696), modifier = padded, onTextLayout = TextLayoutLambda(19), style = captured as TextStyle) } as (Composer, Int) -> Unit)(composer, 0)
                return Unit
            }
        }
    }
}
