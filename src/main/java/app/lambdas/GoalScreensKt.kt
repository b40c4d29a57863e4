/*
 * Draws the goal and calorie-plan screens by calling the Compose runtime directly. Each drawing
 * function casts the passed Composer, opens a restart group and emits row, box and column layout
 * nodes by hand. It ends by giving the restart scope a lambda that calls the same function again
 * with the same arguments. showPlanContent waits for the user from the shared view model, then
 * shows a modal bottom sheet whose visibility follows the plan view model's sheetVisible flow.
 * showCalorieDeficitCard seeds remembered states from the user, including a clamped deficit
 * percentage, the colour and label from resolveSpeedColor and the flag from
 * needsCaloriesRecalculation, and hands them all to DialogContent. The row functions take colours
 * from DarkColors or LightColors by system theme and turn taps into callbacks such as
 * CaloriesClickAction, ClickForwarder and CallbackInvoker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import actions.ComposeTextLambda
import android.content.Context
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import calc.UserCalculations
import calories.CaloriesClickAction
import app.progress.actions.ComposeCallback
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import app.ui.callbacks2.ScreenCallback
import app.calories.ConfigurePlanViewModel
import deficit.DialogContent
import app.recipe.editor.DialogLambda
import app.ui.lambdas2.ComposeLambdaDispatcher
import forward.ClickForwarder
import app.meal.WeightGoal
import app.compose.actions.TextChangeCallback
import app.coach.CallbackInvoker
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import app.sync3.MenuActionHandler
import app.eltelix.ScreenLambda
import slider.SliderTrackContent
import state.PlanState
import app.permission.ScreenColors as ColorScheme
import app.permission.DarkColors
import app.permission.LightColors
import thumb.SliderThumbContent
import app.notifications4.DateUtils
import app.notifications4.FoodTextKt
import app.lambdas.goalletters.b
import app.lambdas.goalletters.slider
import app.notifications4.NotificationUtils
import app.notifications4.ViewExtensions
import androidx.compose.runtime.Composer
import app.paywall4.UiHelpers
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import app.ui.TextStyleCopies
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.LayoutWeightElement
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.DoubleState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.TextUnit
import app.notifications4.NotificationUtils.toScaledSize
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * Emits one full-width row: a title text, an 8dp gap, a 13dp info icon that runs InfoIconClick
 * when tapped, and then the toggle control. The toggle's checked value is switchedToMetric, and
 * its change handler is a UnitSwitchChange built from user, onToggle and composeParams. The
 * changed bits are not inspected here. They are only carried into the restart lambda.
 */
fun showUnitToggle(
    switchedToMetric: Boolean,
    user: User,
    composeParams: ComposeParams,
    onToggle: ScreenCallback?,
    composer: Composer?,
    changed: Int
) {
    // The nullable composer is cast to non-null, so a null argument throws here before any group
    // is opened.
    val composer = composer as Composer

    // Opens the restart group that endRestartGroup closes at the end. The integer is this group's
    // key and must stay stable so the runtime can match the group across recompositions.
    composer.startRestartGroup(-1644203842)

    // Reading LocalContext through consume records the read, so a different provided Context
    // recomposes this group.
    val context = composer.consume(LocalContext) as Context
    // The palette is picked on every composition from the system dark-theme flag. Switching
    // between DarkColors and LightColors changes every themed colour below.
    val colors: ColorScheme = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) DarkColors else LightColors

    val modifier = Modifier
    val rowModifier = modifier.fillMaxWidth(1.0f)
    // Children are placed left to right from the start edge and centred vertically within the row.
    val rowMeasurePolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
    val localMap = composer.currentCompositionLocalMap
    val materializedModifier = composer.materialize(rowModifier)
    val nodeFactory = ComposeUiNode.Constructor
    // Node emission: startReusableNode begins the row's layout node. On first composition
    // (inserting) a new node is built from the factory; otherwise the existing node is reused. The
    // Updater calls then push the measure policy, locals, key hash and modifier into it, and each
    // set is applied only when the value differs from the one stored last time.
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
    // init runs its block only while the node is being inserted, not on later recompositions.
    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

    val title = context.getString(2132082939)
    val fontFamily = FontFamily(Font(2131296270))
    (@Composable { Text(title, color = colors.titleText, fontFamily = fontFamily) } as (Composer, Int) -> Unit)(composer, 0)
    (@Composable { Spacer(modifier.width(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    // The modifier order is size first, then clickable, so the tappable area is exactly the 13dp
    // icon square.
    val infoModifier = modifier.size(13f.dp).clickable(onClick = InfoIconClick(7, context, composeParams, user))
    (@Composable { Image((@Composable { painterResource(2131232515) } as (Composer, Int) -> Painter)(composer, 0), "info", modifier = infoModifier) } as (Composer, Int) -> Unit)(composer, 0)
    if (!(1.0f > 0.0)) {
        throw IllegalArgumentException("invalid weight; must be greater than zero")
    }
    UiHelpers.applyBorderState(1.0f, true, composer)

    val switchModifier = modifier.height(31f.dp)
    // The thumb colour comes from LightColors in both themes, while the accent and track colours
    // follow the active palette.
    val thumbColor = LightColors.thumb
    val trackColor = colors.track
    val switchColors = S0.m_2.n(thumbColor, colors.accent, thumbColor, trackColor, colors.track, 0L, composer, 65420)
    // The displayed state is the switchedToMetric argument itself, with no local copy. After a
    // flip routed through UnitSwitchChange, the row only changes when the caller passes the new
    // value back in.
    S0.P3_2.a(switchedToMetric, UnitSwitchChange(user, onToggle, composeParams, 1), switchModifier, true, switchColors, composer, 24960, 72)
    // Closes the row node opened by startReusableNode. It must pair with that call before the
    // restart group ends.
    composer.endNode()

    // endRestartGroup returns null when nothing read during this call can invalidate it. Otherwise
    // the scope stores a lambda that re-invokes this function with the same arguments on
    // recomposition.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(UnitToggleRestart(switchedToMetric, user, composeParams, onToggle, changed))
    }
}
// ===== CALORIES EDITOR SECTION =====
fun showCaloriesEditor(
    user: User,
    switchedToMetric: Boolean,
    targetCaloriesLoss: Double,
    composeParams: ComposeParams,
    onCaloriesUpdated: (Double) -> Unit,
    composer: Composer?,
    changed: Int
) {
    // Renders a row with the loss or gain label, an info icon and a 140x38dp bordered box showing
    // the calorie target. Tapping the box runs CaloriesClickAction with onCaloriesUpdated and the
    // current targetCaloriesLoss.
    val composer = composer as Composer

    composer.startRestartGroup(1405358034)

    val colors: ColorScheme = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) DarkColors else LightColors
    val context = composer.consume(LocalContext) as Context

    // isKJ() drives both the label and the number. When it is true, the label is action_loss and
    // targetCaloriesLoss goes through UnitConverter.caloriesToKilojoules before display. When it
    // is false, the label is action_gain and the value is shown as given.
    val isGoalLoss = user.isKJ()
    val targetText = if (isGoalLoss) {
        FoodTextKt.formatLabel(context.getString(R.string.action_loss))
    } else {
        FoodTextKt.formatLabel(context.getString(R.string.action_gain))
    }

    val targetCalories = if (isGoalLoss) {
        app.util.UnitConverter.caloriesToKilojoules(targetCaloriesLoss)
    } else {
        targetCaloriesLoss
    }

    // The Animatable is created at 0 on first composition, inside its own replace group. It is
    // then kept across recompositions, so its value survives from one target change to the next.
    composer.startReplaceGroup(174544226)
    var value = composer.rememberedValue()
    val empty = Composer.Empty
    if (value === empty) {
        value = Animatable(0.0f)
        composer.updateRememberedValue(value)
    }
    val animationProgress = value as Animatable<*, *>
    composer.endReplaceGroup()

    composer.startReplaceGroup(174545628)
    // The animation only runs when switchedToMetric is true. LaunchedEffect keyed on
    // targetCalories cancels and relaunches AnimateCaloriesEffect each time the target value
    // changes.
    if (switchedToMetric) {
        (@Composable { LaunchedEffect(targetCalories, AnimateCaloriesEffect(animationProgress, targetCalories, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
    }
    composer.endReplaceGroup()

    val modifier = Modifier
    val rowModifier = modifier.fillMaxWidth(1.0f).padding(bottom = 20f.dp)
    val rowMeasurePolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
    val localMap = composer.currentCompositionLocalMap
    val materializedModifier = composer.materialize(rowModifier)
    val nodeFactory = ComposeUiNode.Constructor
    // The row node is emitted the same way as in showUnitToggle. The factory and setter locals
    // held below are reused for the inner box node.
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    Updater<ComposeUiNode>(composer).set(compositeKeyHash, setCompositeKeyHash)
    val applyModifierUpdate = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
    Updater<ComposeUiNode>(composer).init(applyModifierUpdate)
    val setModifier = ComposeUiNode.SetModifier
    Updater<ComposeUiNode>(composer).set(materializedModifier, setModifier)

    val fontFamily = FontFamily(Font(2131296270))
    (@Composable { Text(targetText, color = colors.titleText, fontFamily = fontFamily) } as (Composer, Int) -> Unit)(composer, 0)
    val infoModifier = (modifier.padding(start = 8f.dp).clickable(onClick = InfoIconClick(5, context, composeParams, user))).size(13f.dp)
    (@Composable { Image((@Composable { painterResource(2131232515) } as (Composer, Int) -> Painter)(composer, 0), "info", modifier = infoModifier) } as (Composer, Int) -> Unit)(composer, 0)
    if (!(1.0f > 0.0)) {
        throw IllegalArgumentException("invalid weight; must be greater than zero")
    }
    UiHelpers.applyBorderState(1.0f, true, composer)

    val boxSize = modifier.width(140f.dp).height(38f.dp)
    composer.startReplaceGroup(1334134987)
    // The click action is rebuilt only on first composition or when targetCaloriesLoss changes. A
    // new onCaloriesUpdated lambda on its own does not replace the remembered action.
    val caloriesChanged = composer.changed(targetCaloriesLoss)
    var clickValue = composer.rememberedValue()
    if (caloriesChanged || clickValue === empty) {
        clickValue = CaloriesClickAction(onCaloriesUpdated, targetCaloriesLoss, 1)
        composer.updateRememberedValue(clickValue)
    }
    val onClick = clickValue as Function0<*>
    composer.endReplaceGroup()
    val clickableModifier = boxSize.clickable(onClick = onClick as () -> Unit)
    // The box outline is 1dp in LightColors.border whatever the theme, with 5dp rounded corners.
    val border = BorderStroke(1.dp, LightColors.border)
    val shape = RoundedCornerShape(5.dp)
    val brush = border.brush
    val boxModifier = clickableModifier.border(border.width, brush, shape)
    // The box centres its single child, and false means the box's minimum constraints are not
    // passed down to it.
    val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
    val boxLocalMap = composer.currentCompositionLocalMap
    val boxMaterializedModifier = composer.materialize(boxModifier)
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, setMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
    Updater<ComposeUiNode>(composer).set(boxKeyHash, setCompositeKeyHash); Updater<ComposeUiNode>(composer).init(applyModifierUpdate)
    Updater<ComposeUiNode>(composer).set(boxMaterializedModifier, setModifier)

    // While animating, the label follows the animated value instead of the target
    (@Composable { Text(if (switchedToMetric) {
            // In the animated branch the label reads the Animatable's current value on each frame
            // and rounds it, so 1234.6 shows as 1235. The other branch rounds targetCalories
            // directly.
            app.util.UnitConverter.numberText((animationProgress.value as Number).toFloat().roundToInt()).toString()
        } else {
            app.util.UnitConverter.numberText(targetCalories.roundToInt()).toString()
        }, fontFamily = FontFamily(Font(2131296270))) } as (Composer, Int) -> Unit)(composer, 0)

    // Here the restart scope comes from UiHelpers.rememberBooleanPair instead of endRestartGroup.
    // When that scope is non-null, CaloriesEditorRestart re-runs this function with the same
    // arguments.
    val scope = UiHelpers.rememberBooleanPair(composer, true, true)
    if (scope != null) {
        scope.updateScope(CaloriesEditorRestart(user, switchedToMetric, targetCaloriesLoss, composeParams, onCaloriesUpdated, changed))
    }
}


// ===== PLAN CONTENT SECTION =====

fun showPlanContent(
    composeParams: ComposeParams,
    composer: Composer?,
    changed: Int
) {
    val composer = composer as Composer

    composer.startRestartGroup(1195340724)

    // Both view models are required. A null menuSharedViewModel or planViewModel throws at these
    // !! before anything is drawn.
    val menuSharedViewModel = composeParams.menuSharedViewModel!!
    // The user live data is observed as State, so each new User value recomposes this function. A
    // null value means no user has been delivered yet.
    val userState = (@Composable { menuSharedViewModel.userLiveData.observeAsState() } as (Composer, Int) -> State<Any?>)(composer, 0)
    val planViewModel = composeParams.planViewModel!!
    // The plan state flow value is cast to PlanState, and only its dailyRecord is kept to pass to
    // the sheet content.
    val dailyRecord = ((@Composable { planViewModel.planState.collectAsState() } as (Composer, Int) -> State<Any?>)(composer, 0).value as PlanState).dailyRecord

    val colors: ColorScheme = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) DarkColors else LightColors

    // A coroutine scope tied to this composition is remembered once and handed to the sheet
    // content, so the content can launch work outside of composition.
    var value = composer.rememberedValue()
    val empty = Composer.Empty
    if (value === empty) {
        value = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
        composer.updateRememberedValue(value)
    }
    val coroutineScope = value as CoroutineScope

    val sheetVisibleState = (@Composable { (composeParams.planViewModel!!.sheetVisible).collectAsState() } as (Composer, Int) -> State<Any?>)(composer, 0)
    // skipPartiallyExpanded = true makes the sheet move only between hidden and fully expanded.
    val sheetState = (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded = true) } as (Composer, Int) -> SheetState)(composer, 0)

    // Until a User arrives, nothing is emitted. The group is closed with PlanContentRestart, so
    // the function runs again when the live data yields a user.
    if (userState.value as User? == null) {
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(PlanContentRestart(composeParams, changed, 19))
            return
        }
    } else {
        // ShowSheetEffect is remembered per sheetState and launched with the key Unit. It
        // therefore runs once when this branch enters composition, and later recompositions do not
        // restart it.
        composer.startReplaceGroup(-774842451)
        val sheetChanged = composer.changed(sheetState)
        var showEffect = composer.rememberedValue()
        if (sheetChanged || showEffect === empty) {
            showEffect = ShowSheetEffect(sheetState, null)
            composer.updateRememberedValue(showEffect)
        }
        val showSheetBlock = showEffect as Function2<*, *, *>
        composer.endReplaceGroup()
        (@Composable { LaunchedEffect(Unit, showSheetBlock as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)

        val sheetVisible = sheetVisibleState.value as Boolean
        composer.startReplaceGroup(-774839565)
        // SheetVisibilityEffect is rebuilt when the State object or sheetState changes.
        // LaunchedEffect keyed on the Boolean relaunches it each time the flag flips, for example
        // from false to true.
        val visibilityChanged = composer.changed(sheetVisibleState) or composer.changed(sheetState)
        var visibilityEffect = composer.rememberedValue()
        if (visibilityChanged || visibilityEffect === empty) {
            visibilityEffect = SheetVisibilityEffect(sheetState, sheetVisibleState, null)
            composer.updateRememberedValue(visibilityEffect)
        }
        val visibilityBlock = visibilityEffect as Function2<*, *, *>
        composer.endReplaceGroup()
        (@Composable { LaunchedEffect(sheetVisible, visibilityBlock as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)

        // The sheet is only in composition while the flag is true. Dismissal calls
        // ComposeTextLambda(composeParams, 19). The body comes from ScreenLambda, built from the
        // colours, daily record, composeParams, user state and remembered scope.
        if (sheetVisibleState.value as Boolean) {
            (@Composable { ModalBottomSheet(onDismissRequest = ComposeTextLambda(composeParams, 19) as () -> Unit, modifier = Modifier, sheetState = sheetState, containerColor = colors.background, dragHandle = null, content = (composableLambda(composer, -784973948, true, ScreenLambda(colors, dailyRecord, composeParams, userState, coroutineScope, 16))) as @Composable ColumnScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
        }

        // Both exit paths register PlanContentRestart, and only its last argument differs between
        // them.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(PlanContentRestart(composeParams, changed, 20))
        }
    }
}

// ===== CALORIE CARDS SECTION =====

fun showCalorieDeficitCard(
    user: User?,
    currentDailyRecord: DailyRecord,
    composeParams: ComposeParams,
    planViewModel: ConfigurePlanViewModel?,
    switchedToMetric: Boolean,
    switchedToCalories: Boolean,
    switchLabel: Boolean,
    onChange: ((Double) -> Unit)?,
    composer: Composer?,
    changed: Int,
    changed1: Int
) {
    // Builds the deficit editor's state and passes it to the list content. Every state below is
    // remembered in its own replace group and seeded from user only on first composition. Later
    // calls with another user or record therefore keep the original values.
    val composer = composer as Composer

    composer.startRestartGroup(1390329072)

    var rememberSwitchedToMetric = switchedToMetric
    var rememberSwitchedToCalories = switchedToCalories

    // changed1 marks the flags that fall back to their default value
    if ((changed1 and 16) != 0) {
        // Example: changed1 = 48 sets bits 16 and 32, so both flags become false while switchLabel
        // keeps its passed value because bit 64 is clear.
        rememberSwitchedToMetric = false
    }
    if ((changed1 and 32) != 0) {
        rememberSwitchedToCalories = false
    }
    val rememberSwitchLabel = if ((changed1 and 64) != 0) false else switchLabel

    val context = composer.consume(LocalContext) as Context
    val colors: ColorScheme = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) DarkColors else LightColors

    composer.startReplaceGroup(-1905108938)
    var userValue = composer.rememberedValue()
    val empty = Composer.Empty
    if (userValue === empty) {
        userValue = mutableStateOf(user)
        composer.updateRememberedValue(userValue)
    }
    // userState holds the user passed on first composition. The seeds below cast its value to
    // User, so a null user at that point throws.
    val userState = userValue as MutableState<Any?>

    // Each block closes the previous replace group and opens the next one with a fresh key before
    // reading its slot. The keys must stay distinct and in this order for the slots to line up.
    var goalTextValue = composer.run { endReplaceGroup(); startReplaceGroup(-1905106673); rememberedValue() }
    if (goalTextValue === empty) {
        val userGoal = (userState.value as User).diet.goal
        // The goal text is resolved once through WeightGoal.fetchGoalText from the user's diet
        // goal.
        goalTextValue = mutableStateOf(WeightGoal.fetchGoalText(context, userGoal))
        composer.updateRememberedValue(goalTextValue)
    }
    val goalTextState = goalTextValue as MutableState<Any?>

    var targetWeightValue = composer.run { endReplaceGroup(); startReplaceGroup(-1905102465); rememberedValue() }
    if (targetWeightValue === empty) {
        val initialWeight = (userState.value as User).getTargetWeightWithMetricSelected()
        // The target weight is held in a DoubleState, which stores the primitive double without
        // boxing.
        val initialValue = mutableDoubleStateOf(initialWeight)
        composer.updateRememberedValue(initialValue)
        targetWeightValue = initialValue
    }
    val targetWeightState = targetWeightValue as DoubleState

    var deficitValue = composer.run { endReplaceGroup(); startReplaceGroup(-1905098238); rememberedValue() }
    if (deficitValue === empty) {
        val preferences = (userState.value as User).preferences!!
        val calorieDeficitPercentage = preferences.caloriesAndMacrosPreference.calorieDeficitPercentage
        val hundred = 100.0
        println("INIT CALORIE PERCENTAGE " + calorieDeficitPercentage * hundred)
        val preferences1 = (userState.value as User).preferences!!
        // The stored fraction becomes a positive percentage before clamping: -0.22 gives 22.0. For
        // "Perder Peso", 0.40 gives 40.0 and is cut to 35.0. For "Ganar Peso", 0.02 gives 2.0 and
        // is raised to 5.0. Any other goal keeps the unclamped magnitude.
        var initialPercentage = Math.abs(preferences1.caloriesAndMacrosPreference.calorieDeficitPercentage * hundred)
        val goal = (userState.value as User).diet.goal

        // The percentage is kept inside the range allowed for the goal
        if (goal == "Perder Peso") {
            if (initialPercentage < 5.0) {
                initialPercentage = 5.0
            } else if (initialPercentage > 35.0) {
                initialPercentage = 35.0
            }
        } else if (goal == "Ganar Peso") {
            if (initialPercentage < 5.0) {
                initialPercentage = 5.0
            } else if (initialPercentage > 25.0) {
                initialPercentage = 25.0
            }
        }
        val initialValue = mutableDoubleStateOf(initialPercentage)
        composer.updateRememberedValue(initialValue)
        deficitValue = initialValue
    }
    val deficitState = deficitValue as DoubleState

    var speedValue = composer.run { endReplaceGroup(); startReplaceGroup(-1905068970); rememberedValue() }
    if (speedValue === empty) {
        // Speed colour and label come from resolveSpeedColor using the clamped percentage. Because
        // that percentage is positive and within range, neither goal's branch reaches the throwing
        // case. user!! throws if the argument was null.
        speedValue = mutableStateOf(resolveSpeedColor(deficitState.doubleValue, user!!, colors, context))
        composer.updateRememberedValue(speedValue)
    }
    val speedState = speedValue as MutableState<Any?>

    var estimatedValue = composer.run { endReplaceGroup(); startReplaceGroup(-1905065001); rememberedValue() }
    if (estimatedValue === empty) {
        // The initial estimate is computed once by UserCalculations.initialValue from the user
        // snapshot.
        val initialEstimate = UserCalculations.initialValue(userState.value as User)
        estimatedValue = mutableDoubleStateOf(initialEstimate)
        composer.updateRememberedValue(estimatedValue)
    }
    val estimatedState = estimatedValue as DoubleState

    var testingValue = composer.run { endReplaceGroup(); startReplaceGroup(-1905060617); rememberedValue() }
    if (testingValue === empty) {
        testingValue = mutableStateOf(false)
        composer.updateRememberedValue(testingValue)
    }
    val isTestingRecalculation = testingValue as MutableState<Any?>

    var automaticValue = composer.run { endReplaceGroup(); startReplaceGroup(-1905058359); rememberedValue() }
    if (automaticValue === empty) {
        val preferences = (userState.value as User).preferences!!
        // Holds the automatic calorie adjustment preference as it was on first composition.
        // preferences!! throws when the user has none.
        automaticValue = mutableStateOf(preferences.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled)
        composer.updateRememberedValue(automaticValue)
    }
    val isAutomaticEnabled = automaticValue as MutableState<Any?>

    val metricValue = composer.run { endReplaceGroup(); startReplaceGroup(-1905053591); rememberedValue() }
    // The metric and calories flags are seeded from the defaulted values above. Later changes to
    // the switchedTo arguments do not reach these states.
    val switchedToMetricState = (if (metricValue === empty) mutableStateOf(rememberSwitchedToMetric).also { composer.updateRememberedValue(it) } else metricValue) as MutableState<Any?>

    val caloriesValue = composer.run { endReplaceGroup(); startReplaceGroup(-1905050776); rememberedValue() }
    val switchedToCaloriesState = (if (caloriesValue === empty) mutableStateOf(rememberSwitchedToCalories).also { composer.updateRememberedValue(it) } else caloriesValue) as MutableState<Any?>

    var needsUpdateValue = composer.run { endReplaceGroup(); startReplaceGroup(-1905048022); rememberedValue() }
    if (needsUpdateValue === empty) {
        // needsCaloriesRecalculation runs only when this slot is first filled, so its
        // recalculation cost is paid once per entry into composition.
        needsUpdateValue = mutableStateOf(needsCaloriesRecalculation(user!!, currentDailyRecord, context))
        composer.updateRememberedValue(needsUpdateValue)
    }
    val needsUpdate = needsUpdateValue as MutableState<Any?>

    // Closes the last replace group opened in the chain above.
    composer.endReplaceGroup()

    val horizontalPadding = 15f
    // The content gets a full-width modifier that sends nested scroll through
    // DeficitCardScrollConnection, paints the theme background and pads 15dp on each side. It also
    // gets a remembered LazyListState. DialogContent receives every state above, plus
    // composeParams, the record, planViewModel and onChange.
    com.facebook.appevents.i_2.f(
        (Modifier.fillMaxWidth(1.0f).nestedScroll(DeficitCardScrollConnection()).background(colors.background, RectangleShape)).padding(start = horizontalPadding.dp, end = horizontalPadding.dp),
        (@Composable { rememberLazyListState() } as (Composer, Int) -> LazyListState)(composer, 0),
        null,
        false,
        null,
        null,
        null,
        false,
        null,
        DialogContent(
            rememberSwitchLabel, composeParams, currentDailyRecord, planViewModel, colors, onChange, userState,
            needsUpdate, context, deficitState, estimatedState, isTestingRecalculation, isAutomaticEnabled,
            speedState, targetWeightState, switchedToCaloriesState, switchedToMetricState
        ),
        composer,
        0,
        508
    )

    // The restart lambda receives the defaulted flags together with the original change masks, so
    // a rerun resolves the same defaults.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(DialogLambda(
            user, currentDailyRecord, composeParams, planViewModel, rememberSwitchedToMetric,
            rememberSwitchedToCalories, rememberSwitchLabel, onChange, changed, changed1
        ))
    }
}

// ===== GOAL INPUT SECTIONS =====

fun showGoalWeightField(
    goalWeight: Double?,
    user: User,
    composeParams: ComposeParams,
    onGoalWeightChange: () -> Unit,
    composer: Composer?,
    changed: Int
) {
    // Shows a row with a title and a 140x38dp bordered box containing the goal weight and its
    // unit. Tapping the box goes through ClickForwarder to onGoalWeightChange.
    val composer = composer as Composer

    composer.startRestartGroup(-1844953314)

    val changed2 = if (composer.changed(goalWeight)) 4 else 2
    val changed3 = if (composer.changed(user)) 32 else 16

    // Nothing to redraw when the inputs are unchanged and skipping is allowed
    if (((changed or changed2 or changed3) and 5195) == 1042 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(LocalContext) as Context
        user.preferences!!.metricPreferences.isImperialMassVolume
        // The unit label comes from the user's metric preferences. preferences!! throws when the
        // user has none.
        val unitString = user.preferences!!.metricPreferences.fetchMassVolumeToShow(context)

        val modifier = Modifier
        val rowModifier = modifier.fillMaxWidth(1.0f).padding(bottom = 20f.dp)
        val rowMeasurePolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = composer.materialize(rowModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(compositeKeyHash, setCompositeKeyHash)
        val applyModifierUpdate = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composer).init(applyModifierUpdate)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(materializedModifier, setModifier)

        val title = context.getString(2132084820)
        (@Composable { Text(title, modifier = modifier) } as (Composer, Int) -> Unit)(composer, 0)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        UiHelpers.applyBorderState(1.0f, true, composer)

        val boxSize = modifier.width(140f.dp).height(38f.dp)
        // The click handler is remembered once with no key, so the ClickForwarder built around the
        // first onGoalWeightChange stays in use on later recompositions.
        composer.startReplaceGroup(860668031)
        var clickValue = composer.rememberedValue()
        if (clickValue === Composer.Empty) {
            clickValue = ClickForwarder(6, onGoalWeightChange)
            composer.updateRememberedValue(clickValue)
        }
        val onClick = clickValue as Function0<*>
        composer.endReplaceGroup()
        val clickableModifier = boxSize.clickable(onClick = onClick as () -> Unit)
        val border = BorderStroke(1.dp, LightColors.border)
        val shape = RoundedCornerShape(5.dp)
        val brush = border.brush
        val boxModifier = clickableModifier.border(border.width, brush, shape)
        val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val boxKeyHash = composer.compositeKeyHashCode.hashCode()
        val boxLocalMap = composer.currentCompositionLocalMap
        val boxMaterializedModifier = composer.materialize(boxModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
        Updater<ComposeUiNode>(composer).set(boxKeyHash, setCompositeKeyHash); Updater<ComposeUiNode>(composer).init(applyModifierUpdate)
        Updater<ComposeUiNode>(composer).set(boxMaterializedModifier, setModifier)
        (@Composable { Text(app.util.UnitConverter.roundTo(goalWeight!!, 1).toString() + " " + unitString) } as (Composer, Int) -> Unit)(composer, 0)
        // The first endNode closes the box and the second closes the row, in reverse order of
        // opening.
        composer.endNode()
        composer.endNode()
    }

    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ComposeLambdaDispatcher(goalWeight, user, composeParams, onGoalWeightChange, changed, 28))
    }
}

/**
 * Renders a row with a title, an info icon and a column holding the speed slider and a summary of
 * estimated weeks. speedAndThumbColor has the shape that resolveSpeedColor returns: first is a
 * Color for the thumb and active parts, and second is the speed label String.
 */
fun showEstimatedDaysCard(
    user: User,
    goalTextDate: Double,
    speedAndThumbColor: Pair<*, *>,
    currentDailyRecord: DailyRecord,
    composeParams: ComposeParams,
    valueTerThumb: TextChangeCallback?,
    composer: Composer?,
    changed: Int
) {
    val composer = composer as Composer

    composer.startRestartGroup(-505977165)

    val colors: ColorScheme = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) DarkColors else LightColors
    val context = composer.consume(LocalContext) as Context
    // fetchRangeDeficit, chosen by the diet goal, returns a three-part value. Its first and third
    // parts become the slider's lower and upper bounds.
    val fetchRangeDeficit = app.compose3.StringFormatter.requireCaloriesAndMacrosPreferences(user).fetchRangeDeficit(user.diet.goal)
    val rangeEnd = (fetchRangeDeficit.third as Number).toInt()
    val rangeStart = fetchRangeDeficit.first as Number
    // sliderSteps counts the whole numbers in the range inclusively, so a range from 5 to 35 gives
    // 35 - 5 + 1 = 31.
    val sliderSteps = rangeEnd - rangeStart.toInt() + 1

    val modifier = Modifier
    val rowModifier = modifier.fillMaxWidth(1.0f).padding(bottom = 20f.dp)
    val rowMeasurePolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
    val localMap = composer.currentCompositionLocalMap
    val materializedModifier = composer.materialize(rowModifier)
    val nodeFactory = ComposeUiNode.Constructor
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

    val title = context.getString(2132087913)
    val fontFamily = FontFamily(Font(2131296270))
    (@Composable { Text(title, color = colors.titleText, fontFamily = fontFamily) } as (Composer, Int) -> Unit)(composer, 0)
    val infoModifier = (modifier.padding(start = 8f.dp).clickable(onClick = InfoIconClick(6, context, composeParams, user))).size(13f.dp)
    (@Composable { Image((@Composable { painterResource(2131232515) } as (Composer, Int) -> Painter)(composer, 0), "info", modifier = infoModifier) } as (Composer, Int) -> Unit)(composer, 0)

    println("speeeed " + goalTextDate)
    println("range data " + fetchRangeDeficit)

    val targetWeight = user.diet.targetWeight
    // Only weights registered up to today count for the estimate
    val pastWeights = ArrayList<Weight>()
    for (weight in user.weights) {
        if (DateUtils.normalizeDate(weight.fetchRealRegistrationDate(context)).compareTo(DateUtils.startOfDay(Date())) <= 0) {
            pastWeights.add(weight)
        }
    }
    // The estimate is computed from the filtered list rather than user.weights, together with the
    // diet's target weight and the current daily record.
    val estimatedDays = user.calculateEstimateDaysV2(user, targetWeight, pastWeights, currentDailyRecord, context)
    println("estimatedDays" + estimatedDays)
    // Days are converted to weeks. 1 day or fewer gives 0. Otherwise the result is days divided by
    // 7 with a floor of 1, so 5 days shows 1 week and 14 days shows 2.
    val estimatedWeeks = if (estimatedDays <= 1) 0 else Math.max(estimatedDays / 7, 1)

    if (!(1.0f > 0.0)) {
        throw IllegalArgumentException("invalid weight; must be greater than zero")
    }
    UiHelpers.applyBorderState(1.0f, true, composer)

    // A column nested inside the row stacks the slider above the summary text, centred
    // horizontally.
    val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally)
    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
    val columnLocalMap = composer.currentCompositionLocalMap
    val columnMaterializedModifier = composer.materialize(modifier)
    val columnNodeFactory = ComposeUiNode.Constructor
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(columnNodeFactory)
    } else {
        composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(columnLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
    Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
    Updater<ComposeUiNode>(composer).set(columnMaterializedModifier, ComposeUiNode.SetModifier)

    println("speed value + " + goalTextDate)
    val sliderModifier = modifier.width(140f.dp)
    // The slider shows the magnitude of goalTextDate, so -22.0 and 22.0 put the thumb at the same
    // place.
    val sliderValue = Math.abs(goalTextDate).toFloat()
    val thumbColor = (speedAndThumbColor.first as Color)
    // The speed colour fills three of the colour arguments, and the theme track colour fills the
    // other two.
    val sliderColors = S0.f3_2.b(thumbColor, thumbColor, thumbColor, colors.track, colors.track, composer)
    // The bounds are the first and third range parts as floats. The same third part also sets
    // sliderSteps, so the two must stay in step.
    val rangeStartValue = rangeStart.toFloat() * 1.0f
    val rangeEndValue = (fetchRangeDeficit.third as Number).toFloat() * 1.0f
    // Value changes go through MenuActionHandler with valueTerThumb, and
    // ComposeTextLambda(composeParams, 20) is passed as a further callback. The thumb and track
    // are composable lambdas built from the speed pair, the colours and the range.
    slider(
        sliderValue,
        MenuActionHandler(12, composeParams, valueTerThumb),
        sliderModifier,
        false,
        ComposeTextLambda(composeParams, 20),
        sliderColors,
        null,
        sliderSteps,
        composableLambda(composer, -1563511095, true, SliderThumbContent(speedAndThumbColor, 19)),
        composableLambda(composer, 984438410, true, SliderTrackContent(colors, fetchRangeDeficit, speedAndThumbColor, 11)),
        rangeStartValue..rangeEndValue,
        composer,
        905970048,
        0,
        72
    )

    // The summary formats the speed label with FoodTextKt.formatLabel and inserts the week count
    // as text.
    val summary = context.getString(2132087622, FoodTextKt.formatLabel(speedAndThumbColor.second as String), estimatedWeeks.toString())
    (@Composable { Text(summary, fontFamily = FontFamily(Font(2131296270)), textAlign = TextAlign.Center) } as (Composer, Int) -> Unit)(composer, 0)

    val scope = UiHelpers.rememberBooleanPair(composer, true, true)
    if (scope != null) {
        scope.updateScope(EstimatedDaysRestart(user, goalTextDate, speedAndThumbColor, currentDailyRecord, composeParams, valueTerThumb, changed))
    }
}

// ===== COMPOSABLE COMPONENTS =====

fun showPremiumBadge(
    user: User,
    switchedToMetric: Boolean,
    switchedToCalories: Boolean,
    switchLabel: ComposeCallback?,
    composer: Composer?,
    changed: Int
) {
    // Renders a title row whose text depends on switchedToCalories, followed by a premium icon
    // chosen by the user. Only when switchedToMetric is true does it add a tappable link that
    // calls switchLabel.
    val composer = composer as Composer

    composer.startRestartGroup(240321056)

    // Each argument contributes its own bits to dirty: 4 or 2 for user, 32 or 16 for
    // switchedToMetric, 256 or 128 for switchedToCalories, and 2048 or 1024 for switchLabel, which
    // is compared by instance. These are OR-ed with the caller's changed.
    val dirty = changed or
        (if (composer.changed(user)) 4 else 2) or
        (if (composer.changed(switchedToMetric)) 32 else 16) or
        (if (composer.changed(switchedToCalories)) 256 else 128) or
        (if (composer.changedInstance(switchLabel)) 2048 else 1024)

    // With all four arguments unchanged, the parts add up to 2 + 16 + 128 + 1024 = 1170. If the
    // caller's changed leaves the other masked bits clear, the whole body is skipped whenever the
    // composer allows skipping.
    if ((dirty and 5851) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(LocalContext) as Context
        // isKJ() true selects action_loss and false selects action_gain. That text fills the title
        // whenever switchedToCalories is false.
        val isGoalLoss = user.isKJ()
        val colors: ColorScheme = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) DarkColors else LightColors

        val targetText = if (isGoalLoss) {
            context.getString(R.string.action_loss)
        } else {
            context.getString(R.string.action_gain)
        }

        val modifier = Modifier
        val rowModifier = modifier.fillMaxWidth(1.0f)
        val rowMeasurePolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = composer.materialize(rowModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

        val textModifier = modifier.padding(end = 6f.dp)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        // The weight element with fill = true gives the title all the row width left after the
        // icon, spacer and link.
        val weightedModifier = textModifier.then(LayoutWeightElement(1.0f, true))
        val localTextStyle = LocalTextStyle
        val titleStyle = TextStyleCopies.copy(
            composer.consume(localTextStyle) as TextStyle, 0L, (@Composable { 18.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0), null,
            FontFamily(Font(2131296271)), 0L, null, 0, 0L, null, null, 16777181
        )
        composer.startReplaceGroup(226725513)
        val title = if (!switchedToCalories) {
            context.getString(2132084807, targetText)
        } else {
            composer.consume(LocalContext).resources.getString(2132083962)
        }
        composer.endReplaceGroup()
        // Auto-sizing keeps the title on one line by stepping the font down from 18sp in 0.25sp
        // steps, never below 6sp.
        val minFontSize = 6.sp
        val maxFontSize = 18.sp
        val fontSizeStep = 0.25.sp
        (@Composable { BasicText(title, modifier = weightedModifier, style = titleStyle, maxLines = 1, autoSize = TextAutoSize.StepBased(minFontSize, maxFontSize, fontSizeStep)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Image((@Composable { painterResource(user.fetchIconPremiumToFunctionalities()) } as (Composer, Int) -> Painter)(composer, 0), "badge", modifier = modifier.size(20f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        Kk.f_2.x(modifier, 5f, composer, 226739680)
        if (switchedToMetric) {
            composer.startReplaceGroup(226742826)
            // 0x1c00 masks the switchLabel bits. The result equals 2048 only when changedInstance
            // reported a new callback, and only then is the remembered CallbackInvoker rebuilt.
            // Clicking calls switchLabel!!, which throws if null was passed.
            val callbackChanged = (dirty and 0x1c00) == 2048
            var clickValue = composer.rememberedValue()
            if (callbackChanged || clickValue === Composer.Empty) {
                clickValue = CallbackInvoker(4) { switchLabel!!.invoke() }
                composer.updateRememberedValue(clickValue)
            }
            val onClick = clickValue as Function0<*>
            composer.endReplaceGroup()
            // Padding comes after clickable, so the 3dp on each side is part of the tappable area.
            val linkModifier = modifier.clickable(onClick = onClick as () -> Unit).padding(horizontal = 3f.dp)
            val linkText = composer.consume(LocalContext).resources.getString(2132087282)
            val baseStyle = composer.consume(localTextStyle) as TextStyle
            val linkFontSize = (@Composable { 13.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0)
            (@Composable { BasicText(linkText, modifier = linkModifier, style = TextStyleCopies.copy(baseStyle, colors.link, linkFontSize, null, FontFamily(Font(2131296270)), 0L, null, 6, 0L, null, null, 16744412), maxLines = 1) } as (Composer, Int) -> Unit)(composer, 0)
        }
        composer.endReplaceGroup()
        composer.endNode()
    }

    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(PremiumBadgeRestart(user, switchedToMetric, switchedToCalories, switchLabel, changed))
    }
}

// ===== UTILITY FUNCTIONS =====

fun resolveSpeedColor(speedGoal: Double, user: User, colors: ColorScheme, context: Context): Pair<Color, String> {
    // Maps a deficit percentage to a colour and label, by goal. For "Perder Peso" only the
    // magnitude counts. Below 20 gives the accent colour with string 2132087623. From 20 up to 30
    // gives the accent with 2132087093. At 30 and above the colour is red with 2132084289. For
    // example, -27.0 yields accent with 2132087093. NaN fails every comparison and throws
    // Failure.InconsistentData.
    val goal = user.diet.goal
    if (goal == "Perder Peso") {
        if (Math.abs(speedGoal) < 15.0) {
            val text = context.getString(2132087623)
            return Pair(colors.accent, text)
        }
        if (Math.abs(speedGoal) >= 15.0 && Math.abs(speedGoal) < 25.0) {
            val text = if (Math.abs(speedGoal) < 20.0) {
                context.getString(2132087623)
            } else {
                context.getString(2132087093)
            }
            return Pair(colors.accent, text)
        }
        if (Math.abs(speedGoal) >= 25.0 && Math.abs(speedGoal) < 30.0) {
            val color = colors.accent
            val text = context.getString(2132087093)
            return Pair(color, text)
        }
        if (!(Math.abs(speedGoal) >= 30.0)) {
            throw Failure.InconsistentData()
        }
        val color = Color.Red
        val text = context.getString(2132084289)
        return Pair(color, text)
    }
    // For "Ganar Peso", only the first test uses the magnitude and the rest use the signed value.
    // A magnitude below 5, or a value from 5 through 10, gives accent with 2132087623. Above 10
    // and below 20 gives accent with 2132087093. At 20 and above the colour is red. A value such
    // as -8 passes none of these tests and throws Failure.InconsistentData.
    if (goal == "Ganar Peso") {
        if (Math.abs(speedGoal) < 5.0) {
            val text = context.getString(2132087623)
            return Pair(colors.accent, text)
        }
        if (speedGoal >= 5.0 && speedGoal < 15.0) {
            val text = if (speedGoal <= 10.0) {
                context.getString(2132087623)
            } else {
                context.getString(2132087093)
            }
            return Pair(colors.accent, text)
        }
        if (speedGoal >= 15.0 && speedGoal < 20.0) {
            val color = colors.accent
            val text = context.getString(2132087093)
            return Pair(color, text)
        }
        if (!(speedGoal >= 20.0)) {
            throw Failure.InconsistentData()
        }
        val color = Color.Red
        val text = context.getString(2132084289)
        return Pair(color, text)
    }
    // Any other goal gets the accent colour and no label text.
    return Pair(colors.accent, "")
}



/**
 * Decides whether stored calorie settings differ from a fresh calculation. Base calories are
 * recomputed on the object returned by ViewExtensions.deepCopy. The result and the copy's deficit
 * percentage are then compared with the values stored on user, and a mismatch in either gives
 * true.
 */
fun needsCaloriesRecalculation(user: User, currentDailyRecord: DailyRecord, context: Context): Boolean {
    // Create a temporary user copy for calculation
    val userCopy = ViewExtensions.deepCopy(user) as User

    // Calculate new base calories
    val userCopyPreferences = userCopy.preferences
    // Base calories are recomputed only when the copy has both preferences and a calories
    // preference. Otherwise the copy keeps the values it carried.
    if (userCopyPreferences != null) {
        val userCopyCaloriesPrefs = userCopyPreferences.caloriesAndMacrosPreference
        if (userCopyCaloriesPrefs != null) {
            userCopyCaloriesPrefs.calculateBaseCalories(userCopy, currentDailyRecord, context)
        }
    }

    // Debug logging for base calories
    val originalBaseCalories = user.preferences!!.caloriesAndMacrosPreference.baseCalories.toInt()
    Log.d("baseCaloriesBefore", originalBaseCalories.toString())

    // Base calories are compared as truncated whole numbers turned into text, so 1850.9 and 1850.2
    // both read as 1850 and count as equal.
    val userBaseCalories = userCopy.preferences?.caloriesAndMacrosPreference?.baseCalories?.toInt()
    Log.d("baseCaloriesAfter", userBaseCalories.toString())

    // Check if base calories match
    val baseCaloriesEqual = user.preferences!!
        .caloriesAndMacrosPreference.baseCalories.toInt().toString() ==
            userCopy.preferences?.caloriesAndMacrosPreference?.baseCalories?.toInt().toString()

    // Check if deficit percentage matches
    val calculatedDeficitPercentage = userCopy.preferences
        ?.caloriesAndMacrosPreference
        ?.fetchDeficitPercentage(userCopy, context)

    // The recomputed fraction is scaled and truncated, while the stored one is scaled and rounded.
    // For example, a computed 0.205 gives 20 and a stored 0.2 gives 20, so they match. A null
    // result from fetchDeficitPercentage throws at !!.
    val currentDeficitPercentage = (calculatedDeficitPercentage!! * 100.0).toInt()

    val userCurrentDeficitPercentage = (user.preferences!!
        .caloriesAndMacrosPreference.calorieDeficitPercentage * 100.0).roundToInt()

    Log.d("caloriesDeficitSelected", userCurrentDeficitPercentage.toString())
    Log.d("caloriesDeficitPercentage", currentDeficitPercentage.toString())

    // A mismatch in either value alone makes the function return true, and only when both match is
    // the result false.
    val deficitPercentageEqual = userCurrentDeficitPercentage == currentDeficitPercentage

    userCopy.preferences!!
        .caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled

    Log.d("deficitIsEauql", deficitPercentageEqual.toString())
    Log.d("baseCaloriesIsEqual", baseCaloriesEqual.toString())

    // Return true if recalculation is needed
    return !deficitPercentageEqual || !baseCaloriesEqual
}
