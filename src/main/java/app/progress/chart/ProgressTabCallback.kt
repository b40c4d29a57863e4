/*
 * Routes progress-tab UI events to the view model; caseIndex selects the handler and p1 carries
 * the event payload. Case 0 maps a widget to a list holding its resolved title text, case 1 turns
 * a swipe into a chart range shift, case 2 starts a background query, and the rest reopen the
 * check-in flow for a weight entry. Cases 0, 3 and the default need a non-null viewModel and throw
 * without one, while cases 1 and 2 skip the view model work when it is null.
 */
package app.progress.chart

import android.util.Log
import androidx.lifecycle.viewModelScope
import animation.CheckInStatus
import app.chat.reply.SwipeDirection
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/** Callbacks of the progress tab, selected by [caseIndex]. */
class ProgressTabCallback(
    val viewModel: ProgressTrackerViewModel?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val viewModel = viewModel!!
                val widget = p1 as ProgressTrackerWidgetUi
                val title = widget.title
                if (title != null) {
                    // The title is stored as a number and converted to Int to look up a string
                    // resource; a widget without a title yields an empty list.
                    arrayListOf(viewModel.context.getString(title.toInt()))
                } else {
                    ArrayList<String>()
                }
            }
            1 -> {
                val swipeDirection = p1 as SwipeDirection
                // The first SwipeDirection constant shifts with false and the second with true;
                // any other constant throws, and the log line is reached even when viewModel is
                // null.
                when (swipeDirection.ordinal) {
                    0 -> if (viewModel != null) {
                        ProgressTrackerViewModel.shiftChartRange(viewModel, false)
                    }
                    1 -> if (viewModel != null) {
                        ProgressTrackerViewModel.shiftChartRange(viewModel, true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Log.d("SwipeToChangeRange", "SwipeToChangeRange")
                Unit
            }
            2 -> {
                val query = p1 as String
                if (viewModel != null) {
                    // viewModelScope cancels the query if the ViewModel is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = QueryDispatchLambda(viewModel, query))
                }
                Unit
            }
            3 -> {
                val weight = p1 as WeightImmutable?
                val viewModel = viewModel!!
                viewModel.checkInHandler?.reset()
                // With no weight, the check-in opens on the current date and time.
                val date = weight?.fetchRealRegistrationDate() ?: Date()
                // Differs from the default case only in passing true as the third CheckInUIState
                // argument.
                viewModel.updateCheckInState(CheckInUIState(date, CheckInStatus.OPEN, true))
                Unit
            }
            else -> {
                val weight = p1 as WeightImmutable?
                val viewModel = viewModel!!
                viewModel.checkInHandler?.reset()
                val date = weight?.fetchRealRegistrationDate() ?: Date()
                viewModel.updateCheckInState(CheckInUIState(date, CheckInStatus.OPEN))
                Unit
            }
        }
    }
}
