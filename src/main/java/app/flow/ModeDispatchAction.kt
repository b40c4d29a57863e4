/*
 * Single-argument callback that runs one of five handlers picked by mode: bottom sheet
 * accessibility actions, chart entry selection, two activity-result handlers for exercise
 * settings, and focus changes of a numeric text field. Each constructor stores its arguments in
 * the same generic fields in a mode-specific order, and invoke casts them back, so a field's
 * meaning depends on mode and a mismatched mode or argument order fails with a ClassCastException
 * only when the callback runs. Modes 3 and 4 can only be built through the general constructor,
 * which takes the mode explicitly.
 */
package app.flow

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import app.chart2.ChartEntry
import app.chart2.ChartSeries
import app.chart2.PeriodSelectionState
import app.exercise.search.HealthConnectViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.sync3.AnalyticsLogger
import app.ui.callbacks3.ExerciseResultHandler
import app.ui.callbacks3.ExerciseSettingsUiState
import app.ui.callbacks3.HealthConnectOption
import app.ui.callbacks3.LifeStyle
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.Serializable
import java.time.LocalDate
import kotlin.math.max
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import app.flow.sheetnames.anchors
import app.flow.sheetnames.currentValueState
import app.flow.sheetnames.draggableState
import app.flow.sheetnames.positions

@Suppress("UNCHECKED_CAST")
class ModeDispatchAction private constructor(
    private val mode: Int,
    private val enabled: Boolean,
    private val holder: Any?,
    private val title: Any?,
    private val subtitle: Any?,
    private val firstLabel: Any?,
    private val callback: Any?,
    private val thirdValue: Any?,
) : (Any?) -> Unit {

    /**
     * Reaches every mode, so the caller must order values as invoke reads them; for mode 4, holder
     * is the focus listener, title the current text, subtitle the setter, firstLabel the optional
     * minimum, callback the was-focused flag and thirdValue the last valid value.
     */
    constructor(
        holder: Any?,
        title: Serializable?,
        enabled: Boolean,
        subtitle: Any?,
        firstLabel: Any?,
        callback: Any?,
        thirdValue: Any?,
        mode: Int,
    ) : this(mode, enabled, holder, title, subtitle, firstLabel, callback, thirdValue)

    /**
     * Mode 2: holder is the view model, title the user, subtitle the analytics logger, firstLabel
     * the UI state, callback the dismiss action and thirdValue the result callback.
     */
    constructor(
        uiState: State<ExerciseSettingsUiState>,
        user: User?,
        onDismiss: () -> Unit,
        onResult: Function1<*, *>,
        analytics: AnalyticsLogger?,
        exerciseViewModel: HealthConnectViewModel,
        enabled: Boolean,
    ) : this(2, enabled, exerciseViewModel, user, analytics, uiState, onDismiss, onResult)

    /**
     * Mode 1: the series go to title and subtitle, the period state to firstLabel, the view model
     * to callback and the screen UI state to thirdValue.
     */
    constructor(
        lines: List<ChartEntry>,
        firstSeries: ChartSeries?,
        secondSeries: ChartSeries?,
        chartState: PeriodSelectionState,
        viewModel: ProgressTrackerViewModel?,
        uiState: FullScreenChartUiState,
        enabled: Boolean,
    ) : this(1, enabled, lines, firstSeries, secondSeries, chartState, viewModel, uiState)

    /**
     * Mode 0: the three labels go to title, subtitle and firstLabel, the dismiss action to
     * callback and the coroutine scope to thirdValue.
     */
    constructor(
        enabled: Boolean,
        sheetState: SheetState,
        dismissLabel: String,
        expandLabel: String,
        collapseLabel: String,
        onDismiss: () -> Unit,
        scope: CoroutineScope,
    ) : this(0, enabled, sheetState, dismissLabel, expandLabel, collapseLabel, onDismiss, scope)

    override fun invoke(p1: Any?) {
        when (mode) {
            // Accessibility actions of the sheet
            0 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                // With enabled false no sheet actions are added at all.
                if (enabled) {
                    val onDismiss = callback as () -> Unit
                    // Each action returns true to report to the accessibility framework that it
                    // was handled.
                    semantics.dismiss(title as String) {
                        onDismiss()
                        true
                    }
                    val sheetState = holder as SheetState
                    val scope = thirdValue as CoroutineScope
                    // A partially expanded sheet offers expand; otherwise collapse is offered only
                    // when the sheet has a partially expanded anchor, so a sheet without that
                    // anchor gets neither action.
                    if (sheetState.draggableState.currentValueState.value as SheetValue == SheetValue.PartiallyExpanded) {
                        semantics.expand(subtitle as String) {
                            // Changing the sheet state suspends, so it is launched in the captured
                            // scope instead of running inside the action.
                            scope.launch(block = SuspendStepOne(sheetState))
                            true
                        }
                    } else if ((sheetState.draggableState.anchors().positions as Map<*, *>).containsKey(SheetValue.PartiallyExpanded)) {
                        semantics.collapse(firstLabel as String) {
                            scope.launch(block = SuspendStepTwo(sheetState))
                            true
                        }
                    }
                }
            }
            // Selection of a chart entry
            1 -> {
                val entry = p1 as ChartEntry?
                val lines = holder as List<ChartEntry>
                val chartState = firstLabel as PeriodSelectionState
                val state = thirdValue as FullScreenChartUiState
                // A null entry skips the whole update.
                if (entry != null) {
                    // indexOf gives -1 for an entry not in lines, and getOrNull then yields null
                    // instead of throwing.
                    val index = lines.indexOf(entry)
                    (title as ChartSeries?)?.points?.getOrNull(index)
                    (subtitle as ChartSeries?)?.points?.getOrNull(index)
                    // The period bounds are kept as day counts since the epoch and turned into
                    // LocalDate values here.
                    val start = LocalDate.ofEpochDay(chartState.startDay.intValue.toLong())
                    val end = LocalDate.ofEpochDay(chartState.endDay.intValue.toLong())
                    (callback as ProgressTrackerViewModel?)?.onEntrySelected(
                        state.selectedWidgetId,
                        start,
                        end,
                        lines,
                        entry,
                        chartState.period(),
                        enabled,
                        chartState.selectedIndex.intValue,
                    )
                }
            }
            // Activity result of the exercise sync screen
            2 -> {
                val result = p1 as ActivityResult
                val exerciseViewModel = holder as HealthConnectViewModel
                val user = title as User?
                val uiState = firstLabel as State<ExerciseSettingsUiState>
                val onDismiss = callback as () -> Unit
                val resultCode = result.resultCode
                // When applyResult returns null, both analytics and preferences are skipped.
                val newState = ExerciseResultHandler.applyResult(exerciseViewModel, user, uiState.value, resultCode)
                if (newState != null) {
                    val analytics = subtitle as AnalyticsLogger?
                    when (resultCode) {
                        // Codes 50 and 53 log sync, 51 logs preset unless the chosen option is
                        // HEALTH_CONNECT, and other codes log nothing; a null logger logs nothing.
                        50, 53 -> analytics?.track("sync")
                        51 -> if (newState.connectOption != HealthConnectOption.HEALTH_CONNECT) {
                            analytics?.track("preset")
                        }
                    }
                    // Preferences are applied only when enabled, and always after the analytics
                    // step.
                    if (enabled) {
                        ExerciseResultHandler.applyPreferences(
                            thirdValue as Function1<*, *>,
                            exerciseViewModel,
                            onDismiss,
                            user,
                            analytics,
                            uiState,
                            newState.preferences,
                        )
                    }
                }
            }
            // Activity result that may continue with Health Connect
            3 -> {
                val result = p1 as ActivityResult
                val exerciseViewModel = holder as HealthConnectViewModel
                // Unlike mode 2, the user must be non-null here or the cast throws.
                val user = title as User
                val uiState = subtitle as State<ExerciseSettingsUiState>
                val context = thirdValue as Context
                val newState = ExerciseResultHandler.applyResult(exerciseViewModel, user, uiState.value, result.resultCode)
                // Any other lifestyle, a disabled handler or a null state ends the handling right
                // after applyResult.
                if (newState != null && enabled && newState.lifeStyle == LifeStyle.HEALTH_CONNECT) {
                    ExerciseResultHandler.applyHealthConnectPreferences(
                        firstLabel as Function1<*, *>,
                        exerciseViewModel,
                        callback as () -> Unit,
                        user,
                        context,
                        uiState,
                        newState.preferences,
                    )
                }
            }
            // Focus change of a numeric text field
            else -> {
                val focusState = p1 as FocusState
                val onFocus = title as String
                val toNumber = subtitle as (String) -> Unit
                val wasFocused = callback as MutableState<Boolean>
                val lastValidValue = thirdValue as MutableState<String>
                // The focus listener in holder hears every focus event before the field's own
                // handling.
                val hasFocus = focusState.isFocused
                (holder as (Boolean) -> Unit).invoke(hasFocus)

                // Gaining focus saves the current text as the fallback and, when enabled, clears
                // the field.
                if (hasFocus && !wasFocused.value) {
                    lastValidValue.value = onFocus
                    if (enabled) {
                        toNumber("")
                    }
                } else if (!hasFocus && wasFocused.value) {
                    // Losing focus with empty text restores the text saved when focus was gained.
                    if (onFocus.isEmpty()) {
                        toNumber(lastValidValue.value)
                    } else {
                        val minValue = firstLabel as Int?
                        if (minValue == null) {
                            toNumber(onFocus)
                        } else {
                            // With a minimum, non-numeric text falls back to it and smaller
                            // numbers are raised: with minimum 5, both 3 and abc give 5, while 12
                            // stays 12.
                            val value = onFocus.toIntOrNull() ?: minValue
                            toNumber(max(minValue, value).toString())
                        }
                    }
                }
                // Recording focus last lets the next event compare against this one; repeated
                // events with unchanged focus only notify the listener.
                wasFocused.value = hasFocus
            }
        }
    }
}
