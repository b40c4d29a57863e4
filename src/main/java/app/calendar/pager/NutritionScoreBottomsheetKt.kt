/*
 * Presents the end-of-day nutrition score as a full-screen modal bottom sheet, shown and hidden by
 * a flag passed in from outside. EndDayBottomsheet gets the progress and plan view models, using
 * activity-scoped instances when a component activity can be found. It collects their streams into
 * Compose state and passes the values and callbacks into the stateless EndDayBottomsheetContent.
 * User actions go back into the view models, which update the score state that opens the detail
 * and info sheets drawn beside the main sheet. A finished day goes to DayFinishedEffect and is
 * then marked handled on the progress view model.
 */
package app.calendar.pager

import android.util.Log
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import app.permission.UserSession
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.paywall4.ActivityContextResolver.findComponentActivity
import com.facebook.appevents.ScoreDetailSheet
import com.google.common.reflect.ScoreInfoSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.trackVisibility
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import kotlinx.coroutines.launch
import nutrition.model.NutritionScoreUIState

/**
 * Draws one rectangle over the whole canvas area, giving a solid background of the given color.
 */
@Composable
fun FilledBackground(color: Color) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawRect(color = color)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EndDayBottomsheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onShown: () -> Unit
) {
    // These default instances are kept only when no component activity is found; otherwise the
    // block below replaces them, so every caller resolving from the same activity gets the same
    // instances.
    var progressViewModel: ProgressTrackerViewModel = hiltViewModel()
    var planViewModel: PlanViewModel = hiltViewModel()

    // Si hay una actividad disponible, se usan los ViewModels con alcance de actividad
    val activity = LocalActivity.current?.let { findComponentActivity(it) }
    if (activity != null) {
        progressViewModel = hiltViewModel(activity)
        planViewModel = hiltViewModel(activity)
    }

    // Skipping the partially expanded state makes show() go straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    Log.d("isVisibleBottomsheet", "isVisible -> $isVisible")
    // Restarts on each new flag value, cancelling any show or hide animation still running.
    LaunchedEffect(isVisible) {
        if (isVisible) sheetState.show() else sheetState.hide()
    }

    // While hidden, nothing below composes, so the sheet, its collectors and the nested sheets
    // leave composition.
    if (!isVisible) return

    // Keyed on Unit and placed after the early return, this runs once each time the sheet
    // re-enters composition, so onShown fires once per showing rather than on every recomposition.
    LaunchedEffect(Unit) {
        if (isVisible) onShown()
    }

    // The daily record is LiveData bridged to a flow. It and the user start as null until their
    // first emission.
    val dailyRecordState = progressViewModel.dailyRecord.asFlow().collectAsState(initial = null)
    val userState = planViewModel.user.collectAsState(initial = null)
    val nutritionScoreState = planViewModel.nutritionScoreState.collectAsState()

    // The tracker is rebuilt only when the daily record object changes, using the session user's
    // ID when one exists.
    val tracker = remember(dailyRecordState.value) {
        dailyRecordState.value?.toDailyRecordDTOProgressTracker(UserSession.user?.userID ?: "")
    }

    // The title is resolved here because stringResource needs composition, while the share
    // callback runs outside it.
    val title = stringResource(2132085829)
    val isDayFinished = progressViewModel.isDayFinished.collectAsState()
    val nutritionScoreManager = planViewModel.nutritionScoreManager
    val endDayState = planViewModel.endDayState.collectAsState()

    // Dismissal waits for the hide animation, then calls onDismiss in invokeOnCompletion, which
    // also runs if the coroutine is cancelled. With gestures off and no drag handle, dragging
    // cannot close the sheet. Zero insets let it draw edge to edge.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
        },
        modifier = Modifier.fillMaxSize().trackVisibility("NutritionScoreEndDayBottomsheet"),
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // Close and edit call onDismiss directly, without the hide animation. Finishing the day
        // does nothing until a daily record is loaded, then passes it along with the current
        // end-day state.
        EndDayBottomsheetContent(
            state = nutritionScoreState.value,
            tracker = tracker,
            user = userState.value,
            onClose = onDismiss,
            onMealClick = { planViewModel.selectMeal(it) },
            onShareClick = { nutritionScoreManager.share(title) },
            onInfoClick = { infoTitle, infoBody -> planViewModel.showInfo(infoTitle, infoBody) },
            onFinishDayClick = {
                dailyRecordState.value?.let { progressViewModel.finishDay(it, endDayState.value) }
            },
            onEditClick = onDismiss,
            onNutrientClick = { infoTitle, infoBody -> planViewModel.showInfo(infoTitle, infoBody) }
        )
    }

    // These sheets sit outside the modal sheet and show only from flags in the score state. They
    // stay hidden while that state or its entry is null.
    val detailVisible = nutritionScoreState.value?.detailSheet?.isVisible ?: false
    ScoreDetailSheet(nutritionScoreState.value?.detailSheet, detailVisible) {
        planViewModel.hideDetailSheet()
    }

    val infoVisible = nutritionScoreState.value?.infoSheet?.isVisible ?: false
    ScoreInfoSheet(nutritionScoreState.value?.infoSheet, infoVisible) {
        planViewModel.hideInfoSheet()
    }

    // When the effect calls back, the progress view model is told the finished event was handled.
    DayFinishedEffect(isDayFinished.value, dailyRecordState.value, userState.value) {
        progressViewModel.onDayFinishedHandled()
    }
}

/**
 * Lays out the sheet body without touching view models: the finish-day button is pinned in the
 * bottom bar and the summary fills the rest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EndDayBottomsheetContent(
    state: NutritionScoreUIState?,
    tracker: DailyRecorDTOProgressTracker?,
    user: User?,
    onClose: () -> Unit,
    onMealClick: (String) -> Unit,
    onShareClick: () -> Unit,
    onInfoClick: (String, String) -> Unit,
    onFinishDayClick: () -> Unit,
    onEditClick: () -> Unit,
    onNutrientClick: (String, String) -> Unit,
) {
    val context = LocalContext.current
    // Kept across recompositions and handed down as mutable state so the summary can open and
    // close the dialog itself.
    val showInfoDialog = remember { mutableStateOf(false) }

    // With zero content insets, the only padding the summary gets is the space reserved for the
    // bottom bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { EndDayBottomBar(onClick = onFinishDayClick) },
        containerColor = colorResource(2131102660),
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        EndDayScoreSummary(
            modifier = Modifier.padding(padding),
            state = state,
            tracker = tracker,
            user = user,
            context = context,
            onClose = onClose,
            onMealClick = onMealClick,
            onShareClick = onShareClick,
            onInfoClick = onInfoClick,
            onEditClick = onEditClick,
            onNutrientClick = onNutrientClick,
            showInfoDialog = showInfoDialog
        )
    }
}
