/*
 * Turns one numbered action into a single callable that takes one argument and reports its
 * outcome, so callers can pass it around as a plain function value. The `kind` picked at
 * construction chooses a branch, and `receiver` is cast to the view model that branch needs. Kinds
 * 2 through 13 remove a dated chart entry from a ProgressTrackerViewModel and return true or
 * false. The kinds from 26 up forward their input to a search, selection, message or comment view
 * model and return Unit.
 */
package app.progress.chart

import androidx.lifecycle.viewModelScope
import app.social.routes.SocialViewModel as ChartData
import app.feed3.MelbeTroViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DeleteChartEntryData
import app.social.comments.CommentViewModel
import enums.AppLanguage
import app.feed.FeedViewModel
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import localization.localeFor
import app.notifications4.deepCopy
import app.notifications4.toLocalDate

/**
 * `kind` and `receiver` must agree, because each branch casts `receiver` to one concrete view
 * model. A mismatched pair, or an input of the wrong type, throws ClassCastException at the cast
 * rather than returning false.
 */
class DeleteEntryFunction(private val kind: Int, private val receiver: Any) : (Any?) -> Any? {

    /**
     * Kinds 2 to 25 return a Boolean and every other kind returns Unit, so a caller that reads the
     * result has to know which group its kind belongs to.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            2 -> {
                val data = input as DeleteChartEntryData
                val viewModel = receiver as ProgressTrackerViewModel
                // The date is formatted as two-digit day, two-digit month and four-digit year
                // joined by dashes. The string must match the keys of the state maps exactly, or
                // the lookup below misses and the branch returns false.
                val localDate = data.localDate
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", localeFor(AppLanguage.DEFAULT)))
                // A null state or a missing date both end the branch with false and change
                // nothing.
                val weightsMap = viewModel.weightFullScreenState.value ?: return false
                val weightImmutable = weightsMap[localDate] ?: return false
                // Only removals that start in the chart history go through the two guards below.
                // Entries removed from any other source skip straight to deletion.
                if (data.source == "CHART_HISTORY") {
                    // An entry whose source is healthConnect is not deleted here. Instead the
                    // screen state is set to show that entry, and the branch reports false.
                    if (weightImmutable.source == "healthConnect") {
                        viewModel.fullScreenState.update {
                            it.copy(showHistoryWeightFromAnotherSource = weightImmutable)
                        }
                        return false
                    }
                    val lastWeight = viewModel.measureFullScreenState.value
                    // A null measurement state counts as size zero, so both null and a single
                    // entry raise the "min one" error state instead of deleting.
                    if ((lastWeight?.size ?: 0) <= 1) {
                        viewModel.fullScreenState.update {
                            it.copy(showWeightDeleteErrorMinOne = weightImmutable)
                        }
                        return false
                    }
                }
                val weightToDelete = weightImmutable.toWeight()
                // The deletion runs on the IO dispatcher inside viewModelScope, so `true` is
                // returned before it finishes and the job is cancelled if the view model is
                // cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.deleteWeightFromHistory(weightToDelete)
                }
                return true
            }
            3 -> {
                val data = input as DeleteChartEntryData
                val viewModel = receiver as ProgressTrackerViewModel
                val localDate = data.localDate
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", localeFor(AppLanguage.DEFAULT)))
                val measurementsMap = viewModel.measureFullScreenState.value ?: return false
                val immutable = measurementsMap[localDate] ?: return false
                // The body-fat fields are cleared on a copy before the source check, so the record
                // that gets deleted carries no fat values.
                val measure = (immutable.toZalreTec().deepCopy() as ZalreTec)
                    .copy(fatPercentage = null, fatPercentageType = null)
                // Body fat with type 2 or 3 that is opened from the chart history raises the
                // "another source" state, and nothing is deleted.
                if (data.source == "CHART_HISTORY" &&
                    (immutable.fatPercentageType == 2 || immutable.fatPercentageType == 3)
                ) {
                    viewModel.fullScreenState.update {
                        it.copy(showHistoryBodyFatFromAnotherSource = immutable)
                    }
                    return false
                }
                // The completion callback is empty, so this branch reports true as soon as the
                // request is issued, with no signal of the outcome.
                viewModel.deleteZalreTec(measure) {}
                return true
            }
            5 -> {
                val data = input as DeleteChartEntryData
                val viewModel = receiver as ProgressTrackerViewModel
                val localDate = data.localDate
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", localeFor(AppLanguage.DEFAULT)))
                val measurementsMap = viewModel.measureFullScreenState.value ?: return false
                val immutable = measurementsMap[localDate] ?: return false
                // Waist removal saves the record back with only `waist` set to null, so the other
                // measurements for that date stay. The branches that follow repeat this with one
                // other field each.
                viewModel.saveZalreTec((immutable.toZalreTec().deepCopy() as ZalreTec).copy(waist = null))
                return true
            }
            6 -> {
                val data = input as DeleteChartEntryData
                val viewModel = receiver as ProgressTrackerViewModel
                val localDate = data.localDate
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", localeFor(AppLanguage.DEFAULT)))
                val measurementsMap = viewModel.measureFullScreenState.value ?: return false
                val immutable = measurementsMap[localDate] ?: return false
                // Same as the waist branch, with `neck` as the only field cleared.
                viewModel.saveZalreTec((immutable.toZalreTec().deepCopy() as ZalreTec).copy(neck = null))
                return true
            }
            7 -> {
                val data = input as DeleteChartEntryData
                val viewModel = receiver as ProgressTrackerViewModel
                val localDate = data.localDate
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", localeFor(AppLanguage.DEFAULT)))
                val measurementsMap = viewModel.measureFullScreenState.value ?: return false
                val immutable = measurementsMap[localDate] ?: return false
                viewModel.saveZalreTec((immutable.toZalreTec().deepCopy() as ZalreTec).copy(hip = null))
                return true
            }
            9 -> {
                val data = input as DeleteChartEntryData
                val viewModel = receiver as ProgressTrackerViewModel
                val localDate = data.localDate
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", localeFor(AppLanguage.DEFAULT)))
                val measurementsMap = viewModel.measureFullScreenState.value ?: return false
                val immutable = measurementsMap[localDate] ?: return false
                viewModel.saveZalreTec((immutable.toZalreTec().deepCopy() as ZalreTec).copy(arm = null))
                return true
            }
            10 -> {
                val data = input as DeleteChartEntryData
                val viewModel = receiver as ProgressTrackerViewModel
                val localDate = data.localDate
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", localeFor(AppLanguage.DEFAULT)))
                val measurementsMap = viewModel.measureFullScreenState.value ?: return false
                val immutable = measurementsMap[localDate] ?: return false
                // Same pattern, with `thigh` cleared before the save.
                viewModel.saveZalreTec((immutable.toZalreTec().deepCopy() as ZalreTec).copy(thigh = null))
                return true
            }
            11 -> {
                val data = input as DeleteChartEntryData
                val viewModel = receiver as ProgressTrackerViewModel
                val localDate = data.localDate
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", localeFor(AppLanguage.DEFAULT)))
                val measurementsMap = viewModel.measureFullScreenState.value ?: return false
                val immutable = measurementsMap[localDate] ?: return false
                viewModel.saveZalreTec((immutable.toZalreTec().deepCopy() as ZalreTec).copy(chest = null))
                return true
            }
            12 -> {
                val data = input as DeleteChartEntryData
                val viewModel = receiver as ProgressTrackerViewModel
                val localDate = data.localDate
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", localeFor(AppLanguage.DEFAULT)))
                val measurementsMap = viewModel.measureFullScreenState.value ?: return false
                val immutable = measurementsMap[localDate] ?: return false
                viewModel.saveZalreTec((immutable.toZalreTec().deepCopy() as ZalreTec).copy(forearm = null))
                return true
            }
            13 -> {
                val data = input as DeleteChartEntryData
                val viewModel = receiver as ProgressTrackerViewModel
                val localDate = data.localDate
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", localeFor(AppLanguage.DEFAULT)))
                val measurementsMap = viewModel.measureFullScreenState.value ?: return false
                val immutable = measurementsMap[localDate] ?: return false
                viewModel.saveZalreTec((immutable.toZalreTec().deepCopy() as ZalreTec).copy(calf = null))
                return true
            }
            // These kinds do nothing and report false, the same result a caller gets when a lookup
            // misses.
            0, 1, 4, 8, in 14..25 -> {
                return false
            }
            26 -> {
                val viewModel = receiver as MelbeTroViewModel
                // The input must be a String, which goes straight to the search handler. A null
                // input throws instead of being ignored.
                viewModel.onSearchQueryChanged(input as String)
                return Unit
            }
            27 -> {
                val viewModel = receiver as ChartData
                // Any Number is accepted and converted with toLong, which truncates fractions: an
                // Int 42 becomes 42L and a Double 3.9 becomes 3L.
                viewModel.select((input as Number).toLong())
                return Unit
            }
            28 -> {
                val message = input as String
                val viewModel = receiver as FeedViewModel
                // Sending runs on the IO dispatcher in viewModelScope, so Unit is returned before
                // the message is sent.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.sendMessage(message)
                }
                return Unit
            }
            else -> {
                // Every kind not matched above, including negative values and values beyond 28,
                // lands here and needs a CommentViewModel receiver and a String input.
                val viewModel = receiver as CommentViewModel
                viewModel.setImageUri(input as String)
                return Unit
            }
        }
    }
}
