/*
 * Builds the edit-goal bottom sheet: MacrosScreen2 gathers four view models, opens the sheet when
 * the plan state becomes visible, and wires their actions into EditCaloriesScreen, which lays out
 * the calorie card, the macro section and their edit actions. Health Connect results, plan updates
 * and hiding the sheet all end in refreshDailyRecord, which reloads the currently loaded daily
 * record. The sheet's visibility is the local flag showInfoBanner: the plan's visibility sets it
 * true, and dismiss, back, the handle's close and the callback given to updatePlanAndMacros on
 * save clear it.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
@file:JvmName("EditGoalScreenKt")
package app.calories.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.trackVisibility
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.editCalories.EditCaloriesActions
import app.calorie.CalorieMacroTrackingViewModel
import app.calorie.CalorieMacroTrackingSummaryUiState
import app.calories.ConfigurePlanViewModel
import app.plan.coroutines.PlanViewModel
import app.menu.coroutines.UserDataViewModel
import app.meal.WeightGoal
import app.common.LeerAnimationProgress
import app.common.bottomPaddingWith
import extensions.findActivity
import app.common.dialog.FullPermissionWarningDialog
import app.common.sheet.AppModalBottomSheet
import app.common.sheet.SheetHandle
import app.healthconnect.ui.HealthConnectSyncBanner
import app.healthconnect.ui.openHealthConnectSettings
import androidx.activity.result.contract.ActivityResultContracts

@Composable
fun MacrosScreen2() {
    val context = LocalContext.current
    val activity = context.findActivity()

    // View models are scoped to the activity when there is one, otherwise to the local owner.
    val planVM = activity?.let { hiltViewModel<ConfigurePlanViewModel>(it) } ?: hiltViewModel<ConfigurePlanViewModel>()
    val macroVM = activity?.let { hiltViewModel<CalorieMacroTrackingViewModel>(it) } ?: hiltViewModel<CalorieMacroTrackingViewModel>()
    val userVM = activity?.let { hiltViewModel<UserDataViewModel>(it) } ?: hiltViewModel<UserDataViewModel>()
    val homeVM = activity?.let { hiltViewModel<PlanViewModel>(it) } ?: hiltViewModel<PlanViewModel>()

    val macroState by planVM.planState.collectAsStateWithLifecycle()
    macroVM.uiStateFlow.collectAsStateWithLifecycle()
    val isLoading by macroVM.uiState.collectAsStateWithLifecycle()
    val uiState by macroVM.resultFlow.collectAsStateWithLifecycle()

    val userData: User? by userVM.switchedData.observeAsState()

    val onEditCaloriesAction = planVM::onEditCaloriesAction

    // A user that has not loaded yet counts as premium, so Save goes to updatePlanAndMacros rather
    // than to the paywall.
    val isPremium = userData?.isPremium ?: true

    // Seeded from the current visibility so a sheet that is already visible on first composition
    // shows at once; after that, only the effect below sets it true.
    var showInfoBanner by remember { mutableStateOf(macroState.isVisible) }
    // Read inside onHidden, which can run after later recompositions, so it must see the latest
    // isVisible rather than the value captured when the lambda was built.
    val visible = rememberUpdatedState(macroState.isVisible)

    // Runs whatever result code the launched activity returns: the view model re-reads Health
    // Connect state and the daily record reloads.
    val activityResultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        macroVM.onHealthConnectResult(context)
        refreshDailyRecord(homeVM)
    }

    // Keyed on visibility, so it reruns on every change; only a change to true opens the sheet and
    // loads the summary, and a change to false leaves showInfoBanner untouched.
    LaunchedEffect(macroState.isVisible) {
        if (macroState.isVisible) {
            showInfoBanner = true
            macroVM.loadSummary()
        }
    }

    // Registered before the early return below, so it keeps collecting for as long as this
    // composable is in composition, even while the sheet is closed.
    LaunchedEffect(planVM) {
        planVM.onPlanUpdated.collect { refreshDailyRecord(homeVM) }
    }

    // While both flags are false nothing below is composed, so the Health Connect collector is
    // cancelled and the dispose hook runs resetEditing the first time this return is reached.
    if (!macroState.isVisible && !showInfoBanner) return

    val healthConnectPrefs: HealthConnectPrefs by planVM.healthConnectFlow.collectAsState()

    // Each sync kind counts only when both its sync switch and its add-to-goal switch are on; &&
    // binds tighter than ||, so exercise on/on with lifestyle off still shows the banner.
    val healthConnectAddsToGoal =
        healthConnectPrefs.isExerciseSyncEnabled && healthConnectPrefs.isExerciseAddToGoalEnabled ||
                healthConnectPrefs.isLifestyleSyncEnabled && healthConnectPrefs.isLifestyleAddToGoalEnabled

    LaunchedEffect(macroVM) {
        macroVM.healthConnectEvents.collect {
            // The launcher is passed along so any activity the view model starts returns to the
            // refresh callback above.
            macroVM.handleHealthConnectEvent(context, activityResultLauncher, it)
        }
    }

    DisposableEffect(macroVM) {
        onDispose { macroVM.resetEditing() }
    }

    val showSheet = showInfoBanner
    val modifier = Modifier.trackVisibility("EDIT_GOAL_BASIC")
    val containerColor = colorResource(2131099744)
    // Remembered so the same lambda is passed on each recomposition; it writes the delegated
    // state, not a captured copy.
    val onDismissRequest = remember { { showInfoBanner = false } }

    // Hiding the sheet sends Close to the plan only if the plan still reports visible, then
    // refreshes the daily record either way. Cancelling macros is ignored while isLoading is true,
    // and confirming hands saveMacros the same launcher, so an activity it starts also ends in the
    // refresh callback.
    AppModalBottomSheet(
        visible = showSheet,
        onDismissRequest = onDismissRequest,
        onHidden = {
            if (visible.value) onEditCaloriesAction(EditCaloriesActions.Close)
            refreshDailyRecord(homeVM)
        },
        modifier = modifier,
        containerColor = containerColor,
        dragHandle = { SheetHandle(onClose = { showInfoBanner = false }) },
        content = {
            EditCaloriesScreen(
                calorieState = macroState,
                uiState = uiState,
                isPremium = isPremium,
                onGoalChange = onEditCaloriesAction,
                onDeficitChange = macroVM::onMacroChange,
                onBack = { showInfoBanner = false },
                onSave = {
                    if (isPremium) planVM.updatePlanAndMacros { showInfoBanner = false }
                    else planVM.setPaywallVisibility(true)
                },
                showInfoBanner = healthConnectAddsToGoal,
                onConfirmMacros = { macroVM.saveMacros(context, activityResultLauncher) },
                onCancelMacros = { if (!isLoading) macroVM.cancelEditing() }
            )
        }
    )
}

/**
 * Does nothing when no record or no record ID is loaded; otherwise it reloads that same record by
 * its ID, passing false. It reads the flow's current value once and does not observe it.
 */
fun refreshDailyRecord(homeVM: PlanViewModel) {
    val dailyRecord: DailyRecord? = homeVM.dailyRecordState.value
    dailyRecord?.dailyRecordID?.let { homeVM.loadDailyRecord(it, false) }
}

/**
 * Lays out the sheet body from top to bottom: optional sync banner, calorie card, macro section,
 * macro edit actions and footer. The calorie card and footer show only while macros are not being
 * edited, and the edit actions only while they are, each with a 300 ms expand or shrink plus fade,
 * so the two modes swap in place. The macro section stays in both modes.
 */
@Composable
@JvmName("EditCaloriesContent")
fun EditCaloriesScreen(
    calorieState: EditCaloriesUIState,
    uiState: CalorieMacroTrackingSummaryUiState,
    isPremium: Boolean,
    onGoalChange: (EditCaloriesActions) -> Unit,
    onDeficitChange: (Int) -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
    showInfoBanner: Boolean,
    onConfirmMacros: () -> Unit,
    onCancelMacros: () -> Unit
) {
    val context = LocalContext.current

    val isMaintain = calorieState.goal == WeightGoal.MAINTAIN_WEIGHT
    val isKJ       = calorieState.isKJ
    // Unit labels are fixed strings chosen from the state's flags: kJ or kcal for energy, lbs or
    // kg for weight.
    val energyUnit = if (isKJ) "kJ" else "kcal"
    val weightUnit = if (calorieState.isImperialMassVolume) "lbs" else "kg"

    // Its result is ignored; it only gives openHealthConnectSettings a launcher to start an
    // activity from the banner.
    val syncRequester = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // Handed to EditCaloriesCard as a MutableState rather than a plain value; within this function
    // it is only cleared, by the dialog's dismiss.
    val warningDialogVisible = remember { mutableStateOf(false) }

    // Emitted at the same level as the Column, not inside it, whenever the summary is loading.
    if (uiState.isLoading)
        LeerAnimationProgress()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 18.dp,
                top = 0.dp,
                end = 18.dp,
                bottom = WindowInsets.navigationBars.bottomPaddingWith(20.dp)
            )
    ) {
        Spacer(Modifier.height(16.dp))
        if (showInfoBanner) {
            HealthConnectSyncBanner(onClick = { openHealthConnectSettings(context, syncRequester) })
        }

        val showCalories = !uiState.isEditingMacros

        AnimatedVisibility(
            visible = showCalories,
            enter = expandVertically(tween(300)) + fadeIn(),
            exit = shrinkVertically(tween(300)) + fadeOut()
        ) {
            EditCaloriesCard(
                state = calorieState,
                isMaintain = isMaintain,
                energyUnit = energyUnit,
                weightUnit = weightUnit,
                isPremium = isPremium,
                onGoalChange = onGoalChange,
                warningDialogVisible = warningDialogVisible
            )
        }

        // Light theme gets the soft shadow; dark theme gets a plain Modifier and relies on the
        // border added below.
        val cardModifier = if (!isSystemInDarkTheme()) cardBorderModifier() else Modifier
        val cardColor = colorResource(2131100250)

        // The chain draws the background and then the border, both on the same 32 dp rounded
        // shape, and adds padding last, so the padding sits inside the drawn card rather than
        // around it.
        m_2.e(
            uiState,
            onDeficitChange,
            cardModifier
                .background(cardColor, RoundedCornerShape(32.dp))
                .border(0.5.dp, colorResource(2131100249), RoundedCornerShape(32.dp))
                .padding(horizontal = 20.dp, vertical = 10.dp)
        )

        AnimatedVisibility(
            visible = uiState.isEditingMacros,
            enter = expandVertically(tween(300)) + fadeIn(),
            exit = shrinkVertically(tween(300)) + fadeOut()
        ) {
            MacroEditActions(uiState = uiState, onConfirm = onConfirmMacros, onCancel = onCancelMacros)
        }

        Spacer(Modifier.height(32.dp))

        AnimatedVisibility(
            visible = showCalories,
            enter = expandVertically(tween(300)) + fadeIn(),
            exit = shrinkVertically(tween(300)) + fadeOut()
        ) {
            EditCaloriesFooter(state = calorieState, onGoalChange = onGoalChange)
        }
    }

    // Composed only while the flag is true; onDismiss is remembered so the same lambda is kept
    // across recompositions.
    if (warningDialogVisible.value) {
        val title = stringResource(2132082924)
        // The message wording depends on the selected energy unit.
        val description = if (isKJ) stringResource(2132085033) else stringResource(2132085032)
        val onDismiss = remember { { warningDialogVisible.value = false } }
        FullPermissionWarningDialog(
            title = title,
            description = description,
            onDismiss = onDismiss
        )
    }
}

/**
 * Returns a faint shadow on a 32 dp rounded shape in light theme and a plain Modifier in dark
 * theme. The shape matches the card background, so the shadow follows its corners. Zero offset and
 * a 3 dp spread spread it evenly on all sides, and alpha 0.04 keeps it faint.
 */
@Composable
fun cardBorderModifier(): Modifier {
    return if (!isSystemInDarkTheme()) {
        Modifier
            .dropShadow(
                shape  = RoundedCornerShape(32.dp),
                shadow = Shadow(
                    radius = 8.dp,
                    spread = 3.dp,
                    color  = colorResource(2131099868),
                    offset = DpOffset(0.dp, 0.dp),
                    alpha  = 0.04f
                )
            )
    } else Modifier
}
