/*
 * Renders a weight-progress screen: a header, a summary card with goal progress, and a list of
 * history entries, each wrapped in a horizontally swipeable container. WeightProgressScreenLambda
 * gets its view models from the hosting ComponentActivity, collects user and weight state, and
 * picks the most recent valid weight. It passes these values down to WeightSummaryCard and
 * GoalProgressPanel, and to one GoalSummaryCard per entry, which wraps its content in
 * SwipeReorderableList. Deletion runs as a chain of callbacks. A far left swipe calls
 * requestAction, which hands a confirm callback up to the screen's pendingDelete and pendingAction
 * state, and confirming the dialog deletes the entry, then runs that callback so the card slides
 * away. The goal strings "Mantener Peso", "Perder Peso" and "Ganar Peso" are matched literally to
 * choose icons, texts and progress formulas.
 */
package app.swipe

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Diet
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

import dialogs.ConfirmationDialog
import modifiers.customShadow
import app.calories.ConfigurePlanViewModel
import constants.AppGlobals
import app.notifications4.capitalizeFirst
import app.notifications4.noRippleClickable
import utils.nonScaledSp
import extensions.utcToLocal
import helpers.findComponentActivity
import history.WeightHistoryEmpty
import history.WeightHistoryItem
import history.WeightHistoryLoaded
import history.weights
import locale.currentLocale
import app.menu.coroutines.MenuViewModel
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel
import session.SessionCache
import app.format.ToastController as SnackBarController
import unnamed.AppTypography as TextStyles
import app.ui.toast.ToastHost as CustomSnackBar

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts

// Contenido por defecto de la acción izquierda del swipe
val progressContentSlot: @Composable () -> Unit = {}

// Contenido por defecto de la acción derecha del swipe
val labelContentSlot: @Composable () -> Unit = {}

/**
 * Card resumen de peso y objetivo.
 */
@Composable
fun WeightSummaryCard(
    user: User?,
    weight: WeightImmutable?,
    onEditPlan: () -> Unit
) {
    // Padding is given as start 20, top 12, end 20, bottom 28 dp, so the card has more space below
    // than above.
    Column(modifier = Modifier.padding(20.dp, 12.dp, 20.dp, 28.dp)) {
        Spacer(modifier = Modifier.height(10.dp))
        // Header
        Row(verticalAlignment = Alignment.CenterVertically) {
            BasicText(
                text = stringResource(id = R.string.summary),
                modifier = Modifier,
                style = TextStyles.primary().copy(
                    color = colorResource(id = R.color.gray_950),
                    fontSize = 18.sp
                )
            )
            // A weighted spacer takes the rest of the row's width; with nothing after it the title
            // stays at the start.
            Spacer(modifier = Modifier.weight(1f))
        }

        Spacer(modifier = Modifier.height(18.dp))

        // Goal progress panel
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .customShadow(RoundedCornerShape(24.dp), 0f)
                .background(colorResource(id = R.color.gray_100), RoundedCornerShape(24.dp))
                .then(
                    if (isSystemInDarkTheme()) Modifier.border(
                        0.5.dp,
                        colorResource(id = R.color.gray_300),
                        RoundedCornerShape(24.dp)
                    )
                    else Modifier
                )
                .padding(16.dp, 18.dp, 16.dp, 18.dp)
        ) {
            // Missing weights fall back to 1.0. With no user, objective is null and the panel
            // draws nothing; with a user but no weight entry, the current weight shown is 1.0.
            GoalProgressPanel(
                objective = user?.diet?.goal,
                weightInit = (user?.diet?.initialWeight ?: 1.0),
                currentWeight = (weight?.value ?: 1.0),
                target = (user?.diet?.targetWeight ?: 1.0),
                isLbPreference = user?.preferences?.metricPreferences?.isImperialMassVolume == true,
                dateWidhtdrawWeightEmphasis = user?.diet?.phaseStartDateUTC,
                onEditPlan = onEditPlan,
            )
        }
    }
}

@Composable
fun GoalProgressPanel(
    objective: String?,
    weightInit: Double,
    currentWeight: Double,
    target: Double,
    isLbPreference: Boolean,
    dateWidhtdrawWeightEmphasis: Date?,
    onEditPlan: () -> Unit,
) {
    // Every value shown below is converted to this unit first, so labels and computed distances
    // agree.
    val weightUnit = if (!isLbPreference) "kg" else "lbs"

    // Convert all weight values to the appropriate unit
    val exactCurrentWeightForProgress = if (isLbPreference)
        // In lb mode the kg value goes through kgToLb; in kg mode it is rounded to one decimal by
        // format and parsed back, so later arithmetic uses the rounded number.
        app.util.UnitConverter.kgToLb(currentWeight, false)
    else
        app.util.UnitConverter.format(currentWeight, 1).toDouble()

    val exactTargetWeightForProgress = if (isLbPreference)
        app.util.UnitConverter.kgToLb(target, false)
    else
        app.util.UnitConverter.format(target, 1).toDouble()

    // Distance is current minus initial in the display unit, so a positive value means weight
    // gained. Example in kg: initial 80.0 and current 77.5 give -2.5, which shows as "(-2.5 kg)"
    // because the label uses the absolute value plus this sign.
    val exactDistanceForProgress = exactCurrentWeightForProgress - (if (isLbPreference)
        app.util.UnitConverter.kgToLb(weightInit, false)
    else
        app.util.UnitConverter.format(weightInit, 1).toDouble())
    // Only a strictly positive distance gets "+"; a distance of exactly 0 also gets "-".
    val sign = if (exactDistanceForProgress > 0) "+" else "-"

    // The return comes after the unit conversions but before any remembered state or effect, so a
    // null goal leaves the panel empty.
    if (objective == null) return

    // Any goal string other than the three literals falls back to the maintain icon, so the stored
    // diet goal must match these Spanish strings exactly.
    val goalIcon = when (objective) {
        "Mantener Peso" -> painterResource(id = R.drawable.ic_goal_muntain_weight)
        "Perder Peso" -> painterResource(id = R.drawable.ic_goal_low_weight)
        "Ganar Peso" -> painterResource(id = R.drawable.ic_goal_gain_weight)
        else -> painterResource(id = R.drawable.ic_goal_muntain_weight)
    }

    // Same literal matching as the icon; unknown goals show the maintain text.
    val objectiveDescription = when (objective) {
        "Mantener Peso" -> stringResource(R.string.maintain_weight)
        "Perder Peso" -> stringResource(R.string.lose_weight)
        "Ganar Peso" -> stringResource(R.string.gain_weight)
        else -> stringResource(R.string.maintain_weight)
    }

    // Progress fraction, computed once with the initial values
    val progressPercentage = remember {
        // The fraction uses the raw kg inputs, not the converted display values. Gain example:
        // initial 60, target 70, current 65 gives 5 / 10 = 0.5. Lose example: initial 80, target
        // 70, current 77 gives 3 / 10 = 0.3. Nothing clamps it here, so overshooting the target
        // gives more than 1 and moving the wrong way gives a negative value.
        val fraction = when (objective) {
            "Ganar Peso" ->
                (currentWeight.toFloat() - weightInit.toFloat()) / abs(target - weightInit).toFloat()
            "Perder Peso" ->
                (weightInit.toFloat() - currentWeight.toFloat()) / abs(target - weightInit).toFloat()
            else -> 0f
        }
        // Starting the Animatable at the computed value means the first frame shows the real
        // progress without animating up from zero. Since remember has no keys, later changes
        // arrive only through the effect below.
        Animatable(fraction)
    }

    // The effect restarts whenever one of the three weights changes and animates from the current
    // value to the new fraction. The objective is not a key, so a change of goal alone does not
    // restart it.
    LaunchedEffect(currentWeight, weightInit, target) {
        val fraction = when (objective) {
            "Ganar Peso" ->
                (currentWeight.toFloat() - weightInit.toFloat()) / abs(target - weightInit).toFloat()
            "Perder Peso" ->
                (weightInit.toFloat() - currentWeight.toFloat()) / abs(target - weightInit).toFloat()
            else -> 0f
        }
        // animateTo suspends until the animation ends, or until a restart of this effect cancels
        // it.
        progressPercentage.animateTo(fraction)
    }

    // The Box layers a tinted image at the top-end corner over the content column.
    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(id = 2131232687),
            contentDescription = "",
            modifier = Modifier.align(Alignment.TopEnd),
            colorFilter = ColorFilter.tint(colorResource(id = 2131101774))
        )
        // The whole content area, apart from the overlaid image, is one clickable region without a
        // ripple that calls onEditPlan.
        Column(modifier = Modifier.noRippleClickable { onEditPlan() }) {
            // Top row: goal icon + goal description + start date
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = goalIcon,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    BasicText(
                        text = objectiveDescription,
                        style = TextStyles.secondary().copy(
                            color = colorResource(id = R.color.gray_950),
                            fontSize = 16.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The start-date line appears only when the diet has a phase start date.
                    if (dateWidhtdrawWeightEmphasis != null) {
                        // The language comes from the session user. "ES" selects a day-first
                        // pattern with a literal "de"; any other value, including null, selects a
                        // month-first pattern.
                        val language = SessionCache.currentUser?.language
                        val pattern = if (language == "ES") "dd 'de' MMM, yyyy" else "MMM dd, yyyy"
                        // A new SimpleDateFormat is built on each recomposition with the app's
                        // current locale. The stored date is passed through utcToLocal before
                        // formatting.
                        val formattedDate = SimpleDateFormat(pattern, currentLocale(AppGlobals.instance))
                            .format(dateWidhtdrawWeightEmphasis.utcToLocal())
                        // The label is a string resource with its first letter capitalised, then
                        // ": " and the formatted date.
                        BasicText(
                            text = stringResource(id = 2132087606).capitalizeFirst() + ": " + formattedDate,
                            style = TextStyles.secondary().copy(
                                color = colorResource(id = 2131100149),
                                fontSize = 14.sp
                            )
                        )
                    }
                }
            }

            // A maintain goal shows a range bar instead of the directional progress bar and the
            // change labels.
            if (objective == "Mantener Peso") {
                // Maintenance range bar
                val (minRange, maxRange) = Diet.fetchMaintenanceRange(exactTargetWeightForProgress)
                val minRangeLabel = "$minRange $weightUnit"
                val maxRangeLabel = "$maxRange $weightUnit"
                val targetLabel = "${app.util.UnitConverter.format(exactTargetWeightForProgress, 1)} $weightUnit"
                val currentLabel = "${app.util.UnitConverter.format(exactCurrentWeightForProgress, 1)} $weightUnit"
                // The bar is padded by 2 on each side of the maintenance range: 2 kg, or 2 kg
                // converted to lb and rounded in lb mode. Example in kg: range 68 to 72 gives a
                // lower bound of 66 and a span of 72 + 2 - 66 = 8, so a current weight of 70 gives
                // (70 - 66) / 8 = 0.5.
                val lowerBound = minRange - (if (isLbPreference) app.util.UnitConverter.kgToLb(2, false).roundToInt() else 2)
                val rangeProgress = (exactCurrentWeightForProgress - lowerBound).toFloat() /
                    (maxRange + (if (isLbPreference) app.util.UnitConverter.kgToLb(2, false).roundToInt() else 2) - lowerBound)
                // The bar is the only weighted child in this row, so it fills the remaining width
                // after the 8 dp horizontal padding.
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                    // A current weight outside the padded range gives a fraction below 0 or above
                    // 1, which coerceIn pins to 0 or 1 before it is passed on.
                    com.google.common.reflect.v_2.G(
                        progress = rangeProgress.coerceIn(0f, 1f),
                        minLabel = minRangeLabel,
                        maxLabel = maxRangeLabel,
                        targetLabel = targetLabel,
                        currentLabel = currentLabel,
                        modifier = Modifier.weight(0.85f)
                    )
                }
            } else {
                // Reading progressPercentage.value during composition makes this recompose on each
                // animation frame, so the colour switches when the animated fraction crosses 0.
                // Only a strictly positive fraction gets the first colour.
                val changeColor = if (progressPercentage.value > 0f) {
                    colorResource(id = 2131101765)
                } else {
                    colorResource(id = 2131101766)
                }
                // A start padding of 40 dp equals the 32 dp goal icon plus the 8 dp spacer, so the
                // bar lines up under the goal text.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(start = 40.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    Spacer(modifier = Modifier.height(18.dp))
                    // Animated progress bar
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(colorResource(id = 2131100072), RoundedCornerShape(100.dp))
                    ) {
                        // The progress is handed over as a lambda over the Animatable rather than
                        // as a float captured at composition time.
                        com.facebook.appevents.i_2.d(
                            Modifier.height(10.dp),
                            { progressPercentage.value },
                            colorResource(id = 2131100010),
                            colorResource(id = 2131100346),
                            true
                        )
                    }
                    Spacer(modifier = Modifier.height(11.dp))
                    // Labels row: current weight, change, target weight
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The current weight is formatted by formatChartValue from its absolute
                        // value.
                        BasicText(
                            text = "${app.util.UnitConverter.formatChartValue(abs(exactCurrentWeightForProgress), false)} $weightUnit",
                            style = TextStyles.tertiary().copy(
                                color = colorResource(id = R.color.gray_950),
                                fontSize = nonScaledSp(16)
                            )
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The change label combines the sign computed above with the absolute
                        // distance to one decimal, for example "(+1.2 lbs)".
                        BasicText(
                            text = "(" + sign + app.util.UnitConverter.format(abs(exactDistanceForProgress), 1) +
                                " " + weightUnit + ")",
                            style = TextStyles.tertiary().copy(
                                color = changeColor,
                                fontSize = nonScaledSp(16)
                            )
                        )
                        // The weighted spacer pushes the target icon and target weight to the end
                        // of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        Spacer(modifier = Modifier.width(5.dp))
                        Image(
                            painter = painterResource(id = 2131233776),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp)
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        BasicText(
                            text = "${app.util.UnitConverter.format(exactTargetWeightForProgress, 1)} $weightUnit",
                            style = TextStyles.tertiary().copy(
                                color = colorResource(id = R.color.gray_950),
                                fontSize = nonScaledSp(16)
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Screen entry point. It wires view-model state into the header, the summary card, the empty-state
 * guard and one swipeable card per history entry, and keeps the confirmation dialogs and the
 * snackbar at screen level.
 */
@Composable
internal fun WeightProgressScreenLambda(
    onBack: () -> Unit,
    onSave: () -> Unit,
    onEdit: (WeightImmutable) -> Unit,
) {
    val context = LocalContext.current
    val localActivity = LocalActivity.current
    // View models are looked up against the ComponentActivity found from LocalActivity, so they
    // are shared with other screens of that activity. If no activity is found, every view model
    // stays null, and each use below is null-safe, so the screen renders without data.
    val vmScope = localActivity?.findComponentActivity()
    // These are plain locals, not remembered state. They are reassigned inside the also block on
    // every composition, and hiltViewModel returns the existing instance for the same owner.
    var progressTrackerViewModel: ProgressTrackerViewModel? = null
    var configurePlanViewModel: ConfigurePlanViewModel? = null
    var planViewModel: PlanViewModel? = null
    val menuViewModel: MenuViewModel? = vmScope?.let { owner ->
        hiltViewModel<MenuViewModel>(owner).also {
            progressTrackerViewModel = hiltViewModel<ProgressTrackerViewModel>(owner)
            planViewModel = hiltViewModel<PlanViewModel>(owner)
            configurePlanViewModel = hiltViewModel<ConfigurePlanViewModel>(owner)
        }
    }
    // observeAsState is seeded with the LiveData's current value, so the first frame already has
    // the user when one is loaded.
    val switchedData = menuViewModel?.switchedData?.let { it.observeAsState(it.value) }
    // weightState is the key for lastWeight below; weightFullScreenState feeds the empty-state
    // guard and the list items.
    val weightState = progressTrackerViewModel?.weightFullScreenState?.collectAsState()
    val weightFullScreenState = progressTrackerViewModel?.weightFullScreenState?.collectAsState()
    val listState = rememberLazyListState()
    val scrollScope = rememberCoroutineScope()
    // The controller is created once, with the composition's coroutine scope; its message state is
    // collected with lifecycle awareness on the next line.
    val snackbar = remember { SnackBarController(scrollScope) }
    val snackbarMessage = snackbar.state.collectAsStateWithLifecycle()
    // Set by the header action; while true, the first confirmation dialog is shown.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val selectedEntry = remember { mutableStateOf<WeightHistoryItem?>(null) }
    // pendingDelete and pendingAction together hold the entry and the swipe container's confirm
    // callback while the delete dialog is open; a non-null pendingDelete is what shows the dialog.
    val pendingDelete = remember { mutableStateOf<WeightHistoryItem?>(null) }
    val pendingAction = remember { mutableStateOf<(() -> Unit)?>(null) }

    // Last valid weight, by real registration date
    val weights = weightState?.value
    // Keyed on the emitted weights value, so a new emission recomputes it. Entries that are 0.0 or
    // null are dropped, and the rest are converted and compared by their real registration date,
    // which needs the context. An empty or missing list yields null, which leads the summary card
    // to show the 1.0 fallback.
    val lastWeight = remember(weights) {
        mutableStateOf(
            weightState?.value?.values
                ?.filter { it.value != 0.0 && it.value != null }
                ?.map { it.toWeight() }
                ?.maxByOrNull { it.fetchRealRegistrationDate(context) }
                ?.toWeightImmutable()
        )
    }

    // Whatever the started activity returns, the result callback reloads the weights.
    val activityResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        progressTrackerViewModel?.loadWeights()
    }
    // The weights load once, when the screen first enters composition.
    LaunchedEffect(Unit) {
        progressTrackerViewModel?.loadWeights()
    }
    // When the screen leaves composition, the weights held by the view model are cleared.
    DisposableEffect(Unit) {
        onDispose {
            progressTrackerViewModel?.clearWeights()
        }
    }

    // Confirming closes the dialog before the launcher starts, and the launcher's result handler
    // reloads the weights when control returns.
    if (showDeleteDialog.value) {
        ConfirmationDialog(
            title = stringResource(id = 2132086563),
            message = stringResource(id = 2132086564),
            confirmText = stringResource(id = 2132082756),
            dismissText = stringResource(id = 2132083256),
            onConfirm = {
                showDeleteDialog.value = false
                activityResultLauncher.launch(context)
            },
            onDismiss = { showDeleteDialog.value = false }
        )
    }

    // The delete runs in the composition's coroutine scope, so it is cancelled if the screen
    // leaves. The snackbar is shown after deleteWeight returns.
    val deleteWeight: (WeightHistoryItem?) -> Unit = { entry ->
        scrollScope.launch {
            progressTrackerViewModel?.deleteWeight(context, entry)
            snackbar.show(context)
        }
    }

    // On confirm the order matters: the delete coroutine is launched first, then the stored
    // confirm callback runs, which animates the swiped card off screen and calls its
    // onSwipeAction. Both fields are then cleared so the dialog closes. Dismissing only clears the
    // fields.
    if (pendingDelete.value != null) {
        ConfirmationDialog(
            title = stringResource(id = 2132086553),
            message = stringResource(id = 2132086552),
            confirmText = stringResource(id = 2132086551),
            dismissText = stringResource(id = 2132083256),
            onConfirm = {
                deleteWeight(pendingDelete.value)
                pendingAction.value?.invoke()
                pendingDelete.value = null
                pendingAction.value = null
            },
            onDismiss = {
                pendingDelete.value = null
                pendingAction.value = null
            }
        )
    }

    // The Box lets the snackbar host sit on top of the list at the bottom centre.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = 2131101773)),
            state = listState
        ) {
            // The header, the summary card and the empty-state guard are fixed items ahead of the
            // history entries.
            item {
                WeightHistoryHeader(
                    onActionClick = { showDeleteDialog.value = true },
                    onBackClick = onBack
                )
            }
            item {
                WeightSummaryCard(
                    user = switchedData?.value,
                    weight = lastWeight.value,
                    onEditPlan = onSave
                )
            }
            item {
                EmptyStateGuard(weightFullScreenState?.value)
            }
            // One card is composed per loaded entry. An entry produces nothing while the user, its
            // diet or its goal is missing, because return@items leaves that item empty.
            items(weightFullScreenState?.value?.weights.orEmpty()) { entry ->
                val user = switchedData?.value
                val diet = user?.diet ?: return@items
                // Every card receives the same diet values and the latest weight; only item
                // differs between entries. When no latest weight exists, the initial weight stands
                // in for the current weight.
                GoalSummaryCard(
                    goal = diet.goal ?: return@items,
                    cachedInitialWeight = diet.initialWeight,
                    cachedCurrentWeight = lastWeight.value?.value ?: diet.initialWeight,
                    cachedTargetWeight = diet.targetWeight,
                    cachedIsLbPreference = user.preferences?.metricPreferences?.isImperialMassVolume == true,
                    item = entry,
                    onClick = { lastWeight.value?.let(onEdit) },
                    onLongClick = { selectedEntry.value = it },
                    onConfirmAction = { target, confirm, _ ->
                        pendingDelete.value = target
                        pendingAction.value = confirm
                    },
                )
            }
        }
        // The snackbar host receives the collected message and is aligned to the bottom centre of
        // the Box.
        CustomSnackBar(
            snackbarMessage.value,
            Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Wraps content in a row that can be dragged horizontally, with an optional long-press drag for
 * reordering. A negative offset means a left swipe and reveals the leading content at the end
 * side; a positive offset reveals the trailing content. When a drag ends, the offset and velocity
 * choose between confirming a dismissal, settling open at a reveal width, or snapping back to 0.
 */
@Composable
fun SwipeReorderableList(
    modifier: Modifier,
    tag: String = "PlanSwipeReorderableContainer",
    rightSwipeBlocked: Boolean,
    onDragStart: () -> Unit = {},
    onDragEnd: () -> Unit = {},
    onSwipeAction: () -> Unit,
    onActionRequest: (onConfirm: () -> Unit, onCancel: () -> Unit) -> Unit,
    swipeBehavior: SwipeBehavior = SwipeBehavior(),
    enableLongPressDrag: Boolean = true,
    leftSwipeEnabled: Boolean = true,
    rightSwipeEnabled: Boolean = true,
    leftRevealWidth: Dp = 60.dp,
    rightRevealWidth: Dp = 100.dp,
    dragThreshold: Dp = 30.dp,
    velocityThreshold: Float = 50f,
    revealFraction: Float = 0.4f,
    dismissFraction: Float = 0.6f,
    actionBackgroundColor: Color = Color.Transparent,
    accentColor: Color = Color(0xFFFFB800),
    cornerRadius: Dp,
    contentModifier: Modifier = Modifier,
    shape: RoundedCornerShape,
    leadingActionContent: @Composable () -> Unit = progressContentSlot,
    trailingActionContent: @Composable () -> Unit = labelContentSlot,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val touchSlop = LocalViewConfiguration.current.touchSlop
    val dragLocked = rememberUpdatedState(false)
    // The pointerInput(Unit) block below lives as long as the composable, so callbacks are read
    // through updated state; otherwise it would keep calling the lambdas from the first
    // composition.
    val currentOnDragStart = rememberUpdatedState(onDragStart)
    val currentOnDragEnd = rememberUpdatedState(onDragEnd)
    val currentOnSwipeAction = rememberUpdatedState(onSwipeAction)
    val currentOnActionRequest = rememberUpdatedState(onActionRequest)
    val currentSwipeBehavior = rememberUpdatedState(swipeBehavior)
    // A right swipe needs the feature enabled and not blocked; GoalSummaryCard passes blocked =
    // true, so its cards swipe left only.
    val canSwipeRight = rightSwipeEnabled && !rightSwipeBlocked
    val isVisible = remember { mutableStateOf(true) }
    // The reveal widths and the drag threshold are converted to pixels because offsetX and drag
    // deltas are in pixels.
    val leftRevealPx = with(density) { leftRevealWidth.toPx() }
    val rightRevealPx = with(density) { rightRevealWidth.toPx() }
    // The screen width in pixels is both the clamp for the offset and the base for the reveal and
    // dismiss fractions.
    val screenWidth = LocalResources.current.displayMetrics.widthPixels.toFloat()
    val dragThresholdPx = with(density) { dragThreshold.toPx() }
    val isLeftRevealed = remember { mutableStateOf(false) }
    val isRightRevealed = remember { mutableStateOf(false) }
    // Horizontal offset of the content in pixels; negative values mean swiped left.
    val offsetX = remember { Animatable(0f) }
    val itemSize = remember { mutableStateOf(IntSize(0, 0)) }
    // Item height minus a 5dp margin
    val itemHeight = with(density) { itemSize.value.height.toDp() } - 5.dp
    // Each drag start and each settling animation sets this back to IDLE.
    val swipeState = remember { mutableStateOf(SwipeState.IDLE) }
    // Blocks a second confirmation request while the host has not yet answered the first.
    val isConfirming = remember { mutableStateOf(false) }
    // Holds the velocity of the last drag release, reset to 0 when a new drag starts.
    val dragVelocity = remember { mutableFloatStateOf(0f) }

    // --- Long press drag ---
    val longPressGesture = Modifier.pointerInput(Unit) {
        // After a long press, each drag change is consumed so the surrounding list does not also
        // scroll. Both end and cancel report onDragEnd, so the caller always sees an end after a
        // start.
        detectDragGesturesAfterLongPress(
            onDragStart = { if (!dragLocked.value) currentOnDragStart.value() },
            onDragEnd = { currentOnDragEnd.value() },
            onDragCancel = { currentOnDragEnd.value() },
            onDrag = { change, _ -> change.consume() }
        )
    }
    // With long-press drag disabled, a plain Modifier keeps the chain below unchanged.
    val longPressModifier = if (enableLongPressDrag) longPressGesture else Modifier

    // The content slides fully off to the left before isVisible flips, which starts the exit
    // animation. Only then is onSwipeAction called, so the caller's removal comes after the slide.
    val triggerLeftAction: () -> Unit = {
        if (leftSwipeEnabled) {
            scope.launch {
                offsetX.animateTo(-screenWidth)
                isVisible.value = false
                swipeState.value = SwipeState.IDLE
                currentOnSwipeAction.value()
            }
        }
    }
    // A right action only slides back to 0 and closes the right reveal; it calls no callback.
    val triggerRightAction: () -> Unit = {
        if (canSwipeRight) {
            scope.launch {
                offsetX.animateTo(0f)
                swipeState.value = SwipeState.IDLE
                isRightRevealed.value = false
            }
        }
    }
    // Suspends until the content is back at 0 and then clears both reveal flags.
    val resetOffset: suspend () -> Unit = {
        offsetX.animateTo(0f)
        swipeState.value = SwipeState.IDLE
        isLeftRevealed.value = false
        isRightRevealed.value = false
    }
    // The host receives two callbacks: confirm dismisses through triggerLeftAction, and cancel
    // animates back to 0. Both clear isConfirming first, so a later swipe can ask again.
    val requestAction: () -> Unit = {
        if (leftSwipeEnabled && !isConfirming.value) {
            isConfirming.value = true
            currentOnActionRequest.value(
                {
                    isConfirming.value = false
                    triggerLeftAction()
                },
                {
                    isConfirming.value = false
                    scope.launch { resetOffset() }
                }
            )
        }
    }
    // The content settles at -leftRevealPx, leaving the leading action visible; with left swipe
    // disabled it snaps back instead.
    val revealLeft: suspend () -> Unit = {
        if (leftSwipeEnabled) {
            isRightRevealed.value = false
            offsetX.animateTo(-leftRevealPx)
            isLeftRevealed.value = true
        } else {
            resetOffset()
        }
    }
    // Mirror of revealLeft, settling at +rightRevealPx when a right swipe is possible.
    val revealRight: suspend () -> Unit = {
        if (canSwipeRight) {
            isLeftRevealed.value = false
            offsetX.animateTo(rightRevealPx)
            isRightRevealed.value = true
        } else {
            resetOffset()
        }
    }

    // --- Horizontal swipe ---
    val dragModifier = Modifier.draggable(
        state = rememberDraggableState { delta ->
            val target = offsetX.value + delta
            // Moving into positive offsets needs canSwipeRight, and moving into negative offsets
            // needs leftSwipeEnabled; a target of exactly 0 is always allowed. Example with right
            // blocked: offset -10 and delta +30 give 20, which is rejected, so the offset stays at
            // -10 for that event instead of stopping at 0.
            val allowed = (target <= 0f || canSwipeRight) && (target >= 0f || leftSwipeEnabled)
            if (allowed) {
                // Each accepted delta snaps without animation, clamped to plus or minus the screen
                // width.
                scope.launch { offsetX.snapTo(target.coerceIn(-screenWidth, screenWidth)) }
            }
        },
        orientation = Orientation.Horizontal,
        onDragStarted = {
            offsetX.stop()
            swipeState.value = SwipeState.IDLE
            dragVelocity.floatValue = 0f
        },
        onDragStopped = { velocity ->
            dragVelocity.floatValue = velocity
            val currentOffset = offsetX.value
            when {
                // The dismiss check comes before the reveal check, so a far swipe asks for
                // confirmation instead of just revealing. Example with a 1080 px screen: dismiss
                // is below -648 and reveal below -432. A release at -700 requests the action, and
                // one at -500 reveals. At density 3, a release at -100 with velocity -80 also
                // reveals, since -80 is past -50 and -100 is past the 90 px drag threshold.
                leftSwipeEnabled && currentOffset < -screenWidth * dismissFraction -> requestAction()
                leftSwipeEnabled && (currentOffset < -screenWidth * revealFraction ||
                    (velocity < -velocityThreshold && currentOffset < -dragThresholdPx)) -> revealLeft()
                // A far right swipe only snaps back, because triggerRightAction has no callback.
                canSwipeRight && currentOffset > screenWidth * dismissFraction -> triggerRightAction()
                canSwipeRight && (currentOffset > screenWidth * revealFraction ||
                    (velocity > velocityThreshold && currentOffset > dragThresholdPx)) -> revealRight()
                else -> resetOffset()
            }
        }
    )

    // Reading the offset during composition recomposes on each change, which switches which action
    // background is drawn.
    val currentOffset = offsetX.value
    val isSwipingRight = currentOffset > 0f
    val isSwipingLeft = currentOffset < 0f

    // ================== MAIN UI ==================
    AnimatedVisibility(
        visible = isVisible.value,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(350)),
        exit = shrinkVertically(animationSpec = tween(150)) + fadeOut()
    ) {
        // The backgrounds are drawn first and the content last, so the content covers them until
        // it moves; matchParentSize makes each background take the size of the content.
        Box(modifier = contentModifier.fillMaxWidth()) {
            // The right background shows only while the offset is positive. Its action area sits
            // at the start, and tapping it runs the right action.
            if (isSwipingRight && canSwipeRight) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(accentColor, shape),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Box(
                        modifier = Modifier
                            .width(rightRevealWidth)
                            .height(itemHeight)
                            .noRippleClickable { triggerRightAction() }
                    ) {
                        trailingActionContent()
                    }
                }
            }
            // The left background shows only while the offset is negative, with its action at the
            // end. Tapping it goes through the same confirmation as a full swipe.
            if (isSwipingLeft && leftSwipeEnabled) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(actionBackgroundColor, shape),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Box(
                        modifier = Modifier
                            .width(leftRevealWidth)
                            .noRippleClickable { requestAction() }
                    ) {
                        leadingActionContent()
                    }
                }
            }
            // The lambda form of offset reads offsetX at placement time. The long-press and drag
            // modifiers come after it, so they sit on the moved content.
            Box(
                modifier = Modifier
                    .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                    .then(longPressModifier)
                    .then(dragModifier)
                    .clip(RoundedCornerShape(cornerRadius))
            ) {
                content()
            }
        }
    }
}

/**
 * Header with a centred title, a back icon at the start and a rounded action button at the end.
 */
@Composable
fun WeightHistoryHeader(
    onActionClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = stringResource(id = 2132086565),
            modifier = Modifier.align(Alignment.Center),
            style = TextStyles.primary().copy(
                color = colorResource(id = R.color.gray_950),
                fontSize = 18.sp
            )
        )
        Image(
            painter = painterResource(id = 2131232618),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 20.dp)
                .noRippleClickable { onBackClick() }
                .align(Alignment.CenterStart)
        )
        // Modifier order shapes the button: the outer padding lies outside the background and
        // click area, and the inner padding is inside both, so the whole pill is tappable.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(top = 2.dp, end = 16.dp, bottom = 2.dp)
                .background(colorResource(id = 2131100010), RoundedCornerShape(100.dp))
                .noRippleClickable { onActionClick() }
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = 2131232716),
                contentDescription = "",
                modifier = Modifier
            )
            Spacer(modifier = Modifier.width(5.dp))
            BasicText(
                text = stringResource(id = 2132086561),
                style = TextStyles.secondary().copy(
                    color = colorResource(id = 2131099868),
                    fontSize = 14.sp
                )
            )
        }
    }
}

@Composable
fun LazyItemScope.EmptyStateGuard(
    data: WeightHistoryLoaded?,
) {
    // When data holds an empty weights list, the second check is true and the message shows.
    if (null == WeightHistoryEmpty || data?.weights?.isEmpty() == true) {
        EmptyStateMessage()
    }
}

/**
 * Mensaje cuando no hay peso registrado.
 */
@Composable
fun EmptyStateMessage() {
    // Centred column: a top gap, an image, a title and a secondary line below it.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(52.dp))
        Image(
            painter = painterResource(R.drawable.ic_meal_water),
            contentDescription = "",
            modifier = Modifier
        )
        BasicText(
            text = stringResource(id = R.string.no_registration_of_weight),
            style = TextStyles.primary().copy(
                color = colorResource(id = R.color.gray_950),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        BasicText(
            text = stringResource(id = 2132086557),
            style = TextStyles.tertiary().copy(
                color = colorResource(id = R.color.gray_950),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * History card showing the goal icon and text, the change from the initial weight coloured by
 * whether the goal is on track, and an optional current-weight label. Its content sits inside
 * SwipeReorderableList, which allows left swipes only; delete confirmation goes out through
 * onConfirmAction.
 */
@Composable
fun GoalSummaryCard(
    goal: String,
    cachedInitialWeight: Double,
    cachedCurrentWeight: Double,
    cachedTargetWeight: Double,
    cachedIsLbPreference: Boolean,
    item: WeightHistoryItem,
    showLoading: Boolean = false,
    isExpanded: Boolean = false,
    onClick: () -> Unit = {},
    onLongClick: (WeightHistoryItem) -> Unit = {},
    onDismiss: (WeightHistoryItem) -> Unit = {},
    onConfirmAction: (WeightHistoryItem, () -> Unit, () -> Unit) -> Unit = { _, _, _ -> },
    onDelete: (WeightHistoryItem) -> Unit = {},
    onSelect: (WeightHistoryItem) -> Unit = {},
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val weightUnit = if (!cachedIsLbPreference) "kg" else "lbs"
    val isMaintain = goal == "Mantener Peso"
    // This range is computed from the raw target, before any unit conversion.
    val maintenanceRange = Diet.fetchMaintenanceRange(cachedTargetWeight)

    val exactCurrentWeightForProgress =
        if (cachedIsLbPreference) app.util.UnitConverter.kgToLb(cachedCurrentWeight, false)
        else app.util.UnitConverter.format(cachedCurrentWeight, 1).toDouble()
    // In lb mode, a maintain goal uses the range's upper bound in place of the target and, below,
    // its lower bound in place of the initial weight. In kg mode the raw target and initial weight
    // are rounded to one decimal whatever the goal.
    val exactTargetWeightForProgress =
        if (cachedIsLbPreference) app.util.UnitConverter.kgToLb(
            if (isMaintain) maintenanceRange.second else cachedTargetWeight, false
        )
        else app.util.UnitConverter.format(cachedTargetWeight, 1).toDouble()
    val exactWeightInitForProgress =
        if (cachedIsLbPreference) app.util.UnitConverter.kgToLb(
            if (isMaintain) maintenanceRange.first else cachedInitialWeight, false
        )
        else app.util.UnitConverter.format(cachedInitialWeight, 1).toDouble()

    // Example in kg: current 77.5 and initial 80.0 give -2.5, so the label reads "-2.5 kg".
    val distanceForProgress = exactCurrentWeightForProgress - exactWeightInitForProgress
    // Unlike GoalProgressPanel, a distance of exactly 0 gets no sign here.
    val sign = when {
        distanceForProgress == 0.0 -> ""
        distanceForProgress > 0 -> "+"
        else -> "-"
    }
    val distanceLabel = sign + app.util.UnitConverter.format(abs(distanceForProgress), 1)

    // Gain counts as on track at or above the target. Any goal other than gain and maintain,
    // including lose, counts as on track at or below it.
    val onTrack = when (goal) {
        "Ganar Peso" -> exactCurrentWeightForProgress >= exactTargetWeightForProgress
        "Mantener Peso" -> {
            val (minRange, maxRange) = Diet.fetchMaintenanceRange(exactTargetWeightForProgress)
            maxRange >= exactTargetWeightForProgress && exactTargetWeightForProgress <= minRange
        }
        else -> exactCurrentWeightForProgress <= exactTargetWeightForProgress
    }

    // The same literal goal matching as in GoalProgressPanel, with the maintain icon and text as
    // fallback.
    val icon = when (goal) {
        "Mantener Peso" -> painterResource(id = R.drawable.ic_goal_muntain_weight)
        "Perder Peso" -> painterResource(id = R.drawable.ic_goal_low_weight)
        "Ganar Peso" -> painterResource(id = R.drawable.ic_goal_gain_weight)
        else -> painterResource(id = R.drawable.ic_goal_muntain_weight)
    }

    val description = when (goal) {
        "Mantener Peso" -> stringResource(R.string.maintain_weight)
        "Perder Peso" -> stringResource(R.string.lose_weight)
        "Ganar Peso" -> stringResource(R.string.gain_weight)
        else -> stringResource(R.string.maintain_weight)
    }

    // Progress fraction; falls back to 0 when it can't be computed
    val progress = remember {
        // The fraction uses the raw kg inputs. Gain example: initial 60, target 70, current 75
        // gives 1.5, which the clamp below pins to 1.
        val range = abs(cachedTargetWeight - cachedInitialWeight).toFloat()
        val fraction = if (range != 0f) {
            when (goal) {
                "Ganar Peso" -> (cachedCurrentWeight.toFloat() - cachedInitialWeight.toFloat()) / range
                "Perder Peso" -> (cachedInitialWeight.toFloat() - cachedCurrentWeight.toFloat()) / range
                else -> 0f
            }
        } else if (cachedTargetWeight > 0.0) {
            // When initial equals target, a positive target counts as full progress.
            1f
        } else {
            0f
        }
        // NaN or infinite results become 0, and the rest are clamped to 0..1, so the Animatable
        // always starts inside the bar's range.
        Animatable(if (!fraction.isNaN() && !fraction.isInfinite()) fraction.coerceIn(0f, 1f) else 0f)
    }

    // Recomputes with the same rules when any of the three weights changes and animates to the new
    // value; the goal is not a key.
    LaunchedEffect(cachedCurrentWeight, cachedInitialWeight, cachedTargetWeight) {
        val range = abs(cachedTargetWeight - cachedInitialWeight).toFloat()
        val fraction = if (range != 0f) {
            when (goal) {
                "Ganar Peso" -> (cachedCurrentWeight.toFloat() - cachedInitialWeight.toFloat()) / range
                "Perder Peso" -> (cachedInitialWeight.toFloat() - cachedCurrentWeight.toFloat()) / range
                else -> 0f
            }
        } else if (cachedTargetWeight > 0.0) {
            1f
        } else {
            0f
        }
        progress.animateTo(if (!fraction.isNaN() && !fraction.isInfinite()) fraction.coerceIn(0f, 1f) else 0f)
    }

    // The transition state survives recomposition. Setting its target on every composition makes
    // AnimatedVisibility below animate the current-weight label in or out when isExpanded changes.
    val expandState = remember { MutableTransitionState(isExpanded) }
    expandState.targetState = isExpanded

    // Right swipes are blocked, so only the left dismissal path is live. Its confirmation is
    // forwarded with this item, and the final onSwipeAction calls onDelete after the slide-out.
    SwipeReorderableList(
        modifier = Modifier.padding(top = 16.dp),
        rightSwipeBlocked = true,
        onSwipeAction = { onDelete(item) },
        onActionRequest = { onConfirm, onCancel -> onConfirmAction(item, onConfirm, onCancel) },
        cornerRadius = 20.dp,
        shape = RoundedCornerShape(24.dp),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onClick() }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The weighted column takes the width left after the icon, leaving the end of the
                // row for the expandable label.
                Column(modifier = Modifier.weight(1f)) {
                    BasicText(
                        text = description,
                        style = TextStyles.secondary().copy(
                            color = colorResource(id = R.color.gray_950),
                            fontSize = 16.sp
                        )
                    )
                    // The change label is coloured by the on-track result: the first colour when
                    // on track, the second otherwise.
                    BasicText(
                        text = "$distanceLabel $weightUnit",
                        style = TextStyles.tertiary().copy(
                            color = if (onTrack) colorResource(id = 2131101765) else colorResource(id = 2131101766),
                            fontSize = 14.sp
                        )
                    )
                }
                // Shows the converted current weight only while expandState is visible.
                AnimatedVisibility(visibleState = expandState) {
                    BasicText(
                        text = "${app.util.UnitConverter.format(exactCurrentWeightForProgress, 1)} $weightUnit",
                        style = TextStyles.tertiary().copy(
                            color = colorResource(id = R.color.gray_950),
                            fontSize = 14.sp
                        )
                    )
                }
            }
        }
    )
}
