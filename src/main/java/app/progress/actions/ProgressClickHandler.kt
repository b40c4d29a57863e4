/*
 * One callable serves many UI callbacks: kind, fixed at construction, picks a branch, and that
 * branch casts both targetRef.element and the incoming event to the types it expects. The branches
 * publish views into Compose state, forward recipe UI state, send analytics events built from a
 * Bundle, update the progress tracker's check-in, steps and preferences, join a group, or test
 * list membership. The ref must hold the type that matches kind, and the event must match too, or
 * the cast throws ClassCastException. Where a branch casts to a nullable view model with a safe
 * call, a null element makes it do nothing.
 */
package app.progress.actions

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.database.coroutines.DatabaseViewModel
import analytics.GroupsTab
import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.JoinGroupRequest
import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.UpdatePreferencesCoroutine
import app.progress.coroutines.ProgressDisposableResult
import app.recipe.editor.CreateRecipeUiState
import zalretec.ZalreTecErrorData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import group.model.Group2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date

class ProgressClickHandler(
    private val targetRef: Ref.ObjectRef<*>,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Most branches return Unit; kinds 16 and 23 return a ProgressDisposableResult and kind 28
     * returns a Boolean, so callers that need a value must use those kinds.
     */
    override fun invoke(event: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 3 all put the received View into the MutableState held by the ref, so
            // Compose can read the latest view.
            0 -> { val it = event as View
                (targetRef.element as MutableState<View?>).value = it
                Unit
            }
            1 -> { val containerView = event as View
                (targetRef.element as MutableState<View?>).value = containerView
                Unit
            }
            2 -> { val adView = event as View
                (targetRef.element as MutableState<View?>).value = adView
                Unit
            }
            3 -> { val adView = event as View
                (targetRef.element as MutableState<View?>).value = adView
                Unit
            }
            // The section goes into the "type" parameter; any exception from building or sending
            // the event is printed and swallowed, so the callback itself never throws from
            // logging.
            4 -> { val section = event as String
                val analytics = (targetRef.element as DatabaseViewModel).userStore
                try {
                    val b = Bundle()
                    b.putString("type", section)
                    Log.d("LogEvent", " ======= createFoodAutofillSection $b ==========")
                    analytics.firebaseAnalytics.logEvent(b, "createFoodAutofillSection")
                } catch (e: Exception) { e.printStackTrace() }
                Unit
            }
            5 -> { val state = event as CreateRecipeUiState
                (targetRef.element as DatabaseViewModel).setUiState(state)
                Unit
            }
            6 -> { val event1 = event as String
                val analytics = (targetRef.element as DatabaseViewModel).userStore
                // Only these two section names are sent; any other string logs an error and no
                // event.
                if (event1 == "nutrition facts" || event1 == "micronutrients") {
                    try {
                        val b = Bundle()
                        b.putString("section", event1)
                        Log.d("LogEvent", " ======= createRecipeOpenViewInfo $b ==========")
                        analytics.firebaseAnalytics.logEvent(b, "createRecipeOpenViewInfo")
                    } catch (e: Exception) { e.printStackTrace() }
                } else {
                    Log.e("LogEvent", "fail: createRecipeOpenViewInfo wrong section")
                }
                Unit
            }

            // Kinds 7 to 14 behave the same: copy the current check-in state with
            // isChestOutOfRange set to the event and pass it to setCheckInState. With a null view
            // model the safe call skips everything, arguments included; a null current state
            // passes null on.
            7  -> { val it = event as ZalreTecErrorData; (targetRef.element as ProgressTrackerViewModel?)?.setCheckInState(
                (targetRef.element as ProgressTrackerViewModel).checkInUiState.value?.copy(isChestOutOfRange = it)
            ); Unit }

            8  -> { val it = event as ZalreTecErrorData; (targetRef.element as ProgressTrackerViewModel?)?.setCheckInState(
                (targetRef.element as ProgressTrackerViewModel).checkInUiState.value?.copy(isChestOutOfRange = it)
            ); Unit }

            9  -> { val it = event as ZalreTecErrorData; (targetRef.element as ProgressTrackerViewModel?)?.setCheckInState(
                (targetRef.element as ProgressTrackerViewModel).checkInUiState.value?.copy(isChestOutOfRange = it)
            ); Unit }

            10 -> { val it = event as ZalreTecErrorData; (targetRef.element as ProgressTrackerViewModel?)?.setCheckInState(
                (targetRef.element as ProgressTrackerViewModel).checkInUiState.value?.copy(isChestOutOfRange = it)
            ); Unit }

            11 -> { val it = event as ZalreTecErrorData; (targetRef.element as ProgressTrackerViewModel?)?.setCheckInState(
                (targetRef.element as ProgressTrackerViewModel).checkInUiState.value?.copy(isChestOutOfRange = it)
            ); Unit }

            12 -> { val it = event as ZalreTecErrorData; (targetRef.element as ProgressTrackerViewModel?)?.setCheckInState(
                (targetRef.element as ProgressTrackerViewModel).checkInUiState.value?.copy(isChestOutOfRange = it)
            ); Unit }

            13 -> { val it = event as ZalreTecErrorData; (targetRef.element as ProgressTrackerViewModel?)?.setCheckInState(
                (targetRef.element as ProgressTrackerViewModel).checkInUiState.value?.copy(isChestOutOfRange = it)
            ); Unit }

            14 -> { val it = event as ZalreTecErrorData; (targetRef.element as ProgressTrackerViewModel?)?.setCheckInState(
                (targetRef.element as ProgressTrackerViewModel).checkInUiState.value?.copy(isChestOutOfRange = it)
            ); Unit }

            // Kind 22 and any unlisted kind also reload initial data, and all of them do nothing
            // when the ref holds null.
            15 -> { (targetRef.element as ProgressTrackerViewModel?)?.loadInitialData(); Unit }

            // Returns the result built with mode 0 over the same ref; kind 23 builds mode 1.
            16 -> { ProgressDisposableResult(targetRef, 0) }
            // Runs UpdatePreferencesCoroutine on the IO dispatcher inside viewModelScope, so it is
            // cancelled along with the view model; Date() records the moment of the click.
            17 -> { val p = event as Preferences
                (targetRef.element as ProgressTrackerViewModel).viewModelScope.launch(
                    Dispatchers.IO,
                    block = UpdatePreferencesCoroutine(targetRef.element as ProgressTrackerViewModel, preferences = p, Date())
                )
                Unit
            }
            // A null goal is ignored, as is a null view model.
            18 -> { val goal = event as StepsGoalUIState?
                goal?.let { (targetRef.element as ProgressTrackerViewModel?)?.setStepsGoal(it) }
                Unit
            }
            // The tap is logged twice, once directly with an empty Bundle and once through
            // logNutritionScoreTapNutrient; an exception from the direct log is swallowed, so the
            // daily record for the instruction string is still loaded.
            19 -> { val instruction = event as String
                try {
                    Log.d("LogEvent", " ======= nutritionScoreTapFoodQuality ==========")
                    (targetRef.element as ProgressTrackerViewModel).userStore.firebaseAnalytics.logEvent(
                        "nutritionScoreTapFoodQuality",
                        Bundle()
                    )
                } catch (e: Exception) { e.printStackTrace() }
                (targetRef.element as ProgressTrackerViewModel).userStore?.logNutritionScoreTapNutrient("others", "foodQuality")

                (targetRef.element as ProgressTrackerViewModel).loadDailyRecord(instruction)
                Unit
            }
            20 -> { val it = event as Int
                // Maps the selected index to a range name, for example 1 gives "week"; anything
                // outside 0 to 2 falls back to "day".
                val tab = when (it) { 0 -> "day"; 1 -> "week"; 2 -> "month"; else -> "day" }

                try {
                    val b = Bundle(); b.putString("timeRange", tab)
                    Log.d("LogEvent", " ======= nutritionScoreTimeRange $b ==========")
                    (targetRef.element as ProgressTrackerViewModel).userStore.firebaseAnalytics.logEvent("nutritionScoreTimeRange", b)
                } catch (e: Exception) { e.printStackTrace() }
                Unit
            }

            // Sends the clicked group to the group feed view model as a join request tagged with
            // the MY_GROUPS tab.
            21 -> { val it = event as Group2
                (targetRef.element as GroupFeedViewModel).onEvent(
                    JoinGroupRequest(
                        it,
                        GroupsTab.MY_GROUPS
                    )
                )
                Unit
            }

            22 -> {
                (targetRef.element as ProgressTrackerViewModel?)?.loadInitialData()
                Unit
            }
            23 -> { ProgressDisposableResult(targetRef, 1) }

            // The string "1" logs the hidden data as "weight"; any other value, such as "2", logs
            // "fat". Kind 27 does the same.
            24 -> { val type = event as String
                (targetRef.element as ProgressTrackerViewModel?)?.userStore?.logProgressGalleryHideData(
                    if (type == "1") "weight" else "fat"
                )
                Unit
            }

            // Same as kinds 0 to 3, but for a ComposeView.
            25 -> { val it = event as ComposeView
                (targetRef.element as MutableState<ComposeView?>).value = it
                Unit
            }

            26 -> { val it = event as String
                val userStore = (targetRef.element as ProgressTrackerViewModel?)?.userStore

                // No event is sent when the view model or its user store is absent.
                if (userStore != null) {
                    try {
                        Log.d("LogEvent", " ======= progressGalleryShareOptions: option=$it ==========")
                        userStore.firebaseAnalytics.logEvent(
                            "progressGalleryShareOptions",
                            Bundle().apply { putString("option", it) }
                        )
                    } catch (e: Exception) { e.printStackTrace() }
                }
                Unit
            }

            27 -> { val type = event as String
                (targetRef.element as ProgressTrackerViewModel?)?.userStore?.logProgressGalleryHideData(
                    if (type == "1") "weight" else "fat"
                )
                Unit
            }

            // Here the ref holds an ArrayList, and the result is true only when the record's
            // dailyRecordID is in it.
            28 -> { val date = event as DailyRecord
                (targetRef.element as ArrayList<Any?>).contains(date.dailyRecordID)
            }

            else -> {
                (targetRef.element as ProgressTrackerViewModel?)?.loadInitialData()
                Unit
            }
        }
    }
}
