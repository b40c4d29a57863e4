/*
 * Reacts to results from activities launched by the plan screen, with one branch per launcher.
 * Each branch reads the result code and extras, then drives the fragment's PlanViewModel.
 * Depending on the branch, it refreshes or re-fetches the current daily record, reloads plan data
 * and watches it through PlanObserver on the view lifecycle, stores compare data, or changes
 * shared menu views and preferences. Several branches dereference currentDailyRecord with !!, so a
 * current record must be set before those results arrive.
 */
package app.plan.coroutines

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import app.coroutines.UiHelpers

// Handles the results of the activity launchers of the plan screen; kind selects which launcher it serves.
class PlanResultCallback(val planFragment: PlanFragment, val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val fragment = planFragment
        when (kind) {
            0 -> {
                // The refresh runs before any code is checked, so it happens for every result of
                // this launcher, code 20 included.
                fragment.planViewModel.refreshAfterResult()
                val resultCode = result.resultCode
                // Code 20 opens onboarding without the welcome-back screen and finishes the
                // hosting activity. It then returns early, which skips the daily record re-fetch
                // below.
                if (resultCode == 20) {
                    val intentLogin = Intent(fragment.requireContext(), OnBoardingActivity::class.java)
                    intentLogin.putExtra("ARGS_DO_NOT_SHOW_WELCOME_BACK", true)
                    fragment.startActivity(intentLogin)
                    fragment.activity?.finish()
                    println("LOGOUT ")
                    return
                }
                when (resultCode) {
                    21 -> {
                        fragment.mMenuSharedViewModels.openView("progressTab")
                    }
                    103 -> {
                        val viewModel = fragment.planViewModel
                        // With no extra state, the whole callback returns here, so the re-fetch at
                        // the end is skipped as well.
                        val extraState = fragment.planViewModel.planUiState.value.extraState ?: return
                        // Level 2 is written to both the UI state and shared preferences, so the
                        // two agree.
                        viewModel.updateExtraState(
                            extraState.copy(
                                achievementLevel = 2,
                            )
                        )
                        val auxEntity = fragment.mSharedPreferences
                        auxEntity.setAchievementLevel(2)
                    }
                    1000 -> {
                        // Only a non-null openView extra switches the view; any other 1000 result
                        // changes nothing here.
                        val viewToOpen = result.data?.getStringExtra("openView")
                        if (viewToOpen != null) {
                            fragment.mMenuSharedViewModels.openView(viewToOpen)
                        }
                    }
                }
                // This re-fetch runs for every code except 20, unless preferences ask to skip it
                // or no record is current.
                if (!fragment.mSharedPreferences.shouldSkipDailyRecordRefresh() && fragment.planViewModel.currentDailyRecord.value != null) {
                    fragment.planViewModel.fetchDailyRecord(fragment.planViewModel.currentDailyRecord.value!!.dailyRecordID, true)
                }
            }
            1 -> {
                val resultCode = result.resultCode
                println("responseLauncherFasting $resultCode")
                // Codes 0 and 101 share PlanObserver kind 3, while 102 uses kind 4; other codes do
                // nothing.
                if (resultCode == 0 || resultCode == 101) {
                    UiHelpers.observeLiveData(fragment.planViewModel.reloadPlanData(), fragment.viewLifecycleOwner, PlanObserver(fragment, 3))
                } else if (resultCode == 102) {
                    UiHelpers.observeLiveData(fragment.planViewModel.reloadPlanData(), fragment.viewLifecycleOwner, PlanObserver(fragment, 4))
                }
            }
            2 -> {
                // -1 is Activity.RESULT_OK; only then is the current record re-fetched, and that
                // requires currentDailyRecord to be non-null.
                if (result.resultCode == -1) {
                    fragment.planViewModel.fetchDailyRecord(fragment.planViewModel.currentDailyRecord.value!!.dailyRecordID, true)
                }
            }
            3 -> {
                // Only code 100 triggers a plan reload, which is watched by PlanObserver kind 6.
                if (result.resultCode == 100) {
                    UiHelpers.observeLiveData(fragment.planViewModel.reloadPlanData(), fragment.viewLifecycleOwner, PlanObserver(fragment, 6))
                }
            }
            4 -> {
                if (result.resultCode == -1) {
                    val data = result.data
                    val list: ArrayList<*>? = if (data != null) {
                        // API 33 added the typed getSerializableExtra overload. Older releases use
                        // the untyped call with a safe cast, which gives null on a type mismatch.
                        if (Build.VERSION.SDK_INT >= 33) {
                            data.getSerializableExtra("COMPARE_DATA", ArrayList::class.java)
                        } else {
                            data.getSerializableExtra("COMPARE_DATA") as? ArrayList<*>
                        }
                    } else {
                        null
                    }
                    val record: DailyRecord? = if (data != null) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            data.getSerializableExtra("COMPARE_DATA_WAS_INSERTED", DailyRecord::class.java)
                        } else {
                            data.getSerializableExtra("COMPARE_DATA_WAS_INSERTED") as? DailyRecord
                        }
                    } else {
                        null
                    }
                    // A present list replaces compareDataList entirely; a missing list leaves the
                    // previous contents in place.
                    if (list != null) {
                        fragment.planViewModel.compareDataList.clear()
                        // Element types are erased at runtime, so the list is cast unchecked to
                        // fit compareDataList.
                        @Suppress("UNCHECKED_CAST")
                        fragment.planViewModel.compareDataList.addAll(list as Collection<Nothing>)
                    }
                    // The record is saved whether or not a list was present.
                    if (record != null) {
                        fragment.planViewModel.saveDailyRecord(record)
                    }
                }
            }
            5 -> {
                // Kind 5 refreshes regardless of the result code.
                fragment.planViewModel.refreshDailyRecord()
            }
            6 -> {
                // Kind 6 also ignores the result code and starts observing the current record,
                // which must exist.
                UiHelpers.observeLiveData(
                    fragment.planViewModel.observeDailyRecord(fragment.planViewModel.currentDailyRecord.value!!.dailyRecordID),
                    fragment.viewLifecycleOwner,
                    PlanObserver(fragment, 10)
                )
            }
            else -> {
                // The fallback branch acts only on code 4 with a selected record, refreshing that
                // record by its ID.
                if (result.resultCode == 4) {
                    val selectedRecord = fragment.planViewModel.planUiState.value.selectedDailyRecord
                    if (selectedRecord != null) {
                        fragment.planViewModel.refreshDailyRecord(selectedRecord.dailyRecordID)
                    }
                }
            }
        }
    }
}
