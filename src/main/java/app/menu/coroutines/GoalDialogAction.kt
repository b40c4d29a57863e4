/*
 * Carries out the user's answer from a goal dialog as a no-argument callback, where code selects
 * the dialog and confirmed the button pressed. With code 0, a confirmation records that only the
 * goal weight is kept and logs that decision, and a refusal does nothing. Any other code either
 * starts onboarding for a new diet phase and logs it, or posts true to the sync summary LiveData.
 */
package app.menu.coroutines

import android.content.Intent
import app.flow.FlowEvent
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

class GoalDialogAction(@JvmField val confirmed: Boolean, @JvmField val activity: MenuActivity, @JvmField val code: Int) : Function0<Unit> {
    override fun invoke() {
        val confirmed = confirmed
        val activity = activity
        when(code){
            0 -> {
                if (confirmed) {
                    activity.healthConnectViewModel.setDialogShown(
                        FlowEvent.ONLY_KEEP_GOAL_WEIGHT
                    )
                    activity.analyticManager.logGoalDecision("keep my weight")
                }
            }
            else -> {
                val intent: Intent
                if (confirmed) {
                    val intent2: Intent =
                        Intent(activity, OnBoardingActivity::class.java).addFlags(16777216)
                    // intent and intent2 refer to the same Intent object, so both extras below end
                    // up on the one activity start.
                    intent = intent2
                    intent2.putExtra("isRedoingDiet", true)
                    intent.putExtra("ARGS_START_NEW_PHASE", true)
                    activity.startActivity(intent)
                    activity.analyticManager.logGoalDecision("start new goal")
                } else {
                    activity.syncViewModel.summaryLiveData.postValue(true)
                }
            }
        }
    }
}
