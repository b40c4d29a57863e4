/*
 * After a fixed wait, decides whether the plan screen opens the NPS sheet, reading counters and
 * NPS data from the fragment's shared preferences. A stored flag picks one of two rules. The count
 * rule fires only on a few exact visit counts. The NPS-data rule hands the loaded days' records to
 * the stored NPS data. If that data then asks to be shown, it is saved again as a copy with the
 * current time before the sheet opens.
 */
package app.plan.coroutines

import android.util.Log
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.delay

class NpsCheckCoroutine(private val fragment: PlanFragment) {
    // Waits two seconds, then decides whether the NPS sheet is shown
    suspend fun run() {
        // This suspends without blocking. If the calling scope is cancelled during the wait, no
        // check runs.
        delay(2000)
        // A missing key yields -1, which matches no threshold below.
        val countTimesInPrincipalFragment =
            fragment.mSharedPreferences.prefs.getInt("countTimesInPrincipalFragment", -1)
        val timesInPlanViewAsPremium =
            fragment.mSharedPreferences.prefs.getInt("TIMES_IN_PLAN_VIEW_AS_PREMIUM", 0)
        Log.d("NPS_DATA", "timeinplanview $countTimesInPrincipalFragment")
        // Only an explicit false selects the count rule. Any other result takes the NPS-data rule.
        if (fragment.mSharedPreferences.getIsShowNewLogicNps() == false) {
            // Equality, not a range: a count of 25 shows the sheet, while 26 shows nothing.
            if (countTimesInPrincipalFragment == 5 ||
                countTimesInPrincipalFragment == 25 ||
                countTimesInPrincipalFragment == 50 ||
                countTimesInPrincipalFragment == 100 ||
                countTimesInPrincipalFragment == 160 ||
                countTimesInPrincipalFragment == 250 ||
                countTimesInPrincipalFragment == 500
            ) {
                PlanFragment.showNpsSheet(fragment)
            }
        } else {
            // Passes the non-null daily records of every loaded plan day, or an empty list when no
            // plan data exists. The result is only printed.
            val timesPerView = fragment.mSharedPreferences.getNpsData()?.requireShowNps(
                fragment.planViewModel.uiState.value.planDataImmutable?.daysMap()?.values?.map { it.dailyRecord }
                    ?.filterNotNull()
                    ?: listOf<DailyRecord>()
            )
            println("times per view $timesPerView")


            // NPS data is read again here, so the check sees whatever requireShowNps left in
            // preferences. Null data shows nothing.
            if (fragment.mSharedPreferences.getNpsData()?.requireShow == true) {
                // The copy gets the current time as its first constructor argument and is stored
                // before the sheet is shown.
                fragment.mSharedPreferences.setNpsData(
                    fragment.mSharedPreferences.getNpsData()?.copy(
                        BundleUtils.currentTimeMillis()
                    )
                )
                PlanFragment.showNpsSheet(fragment)
            }
        }
    }
}
