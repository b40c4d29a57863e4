/*
 * Observer whose branch 0 reacts to any emitted value by observing the daily-record validation for
 * the current date, using a branch 1 copy of itself on the fragment's view lifecycle. Branch 1
 * then picks where the user goes next. Users with useCase trackCalories go to the onboarding
 * planner tutorial. Users whose isEnabled() is not true (null included), or who have offerArgs
 * set, go to a fresh MenuActivity task. All other users go to the tutorial while the host stays
 * open.
 */
package app.paywall3

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.OfferAfterPaywallFragment
import app.coroutines.UiHelpers
import java.util.Date

class PaywallOfferObserver(
    private val fragment: OfferAfterPaywallFragment,
    private val host: androidx.activity.ComponentActivity?,
    private val branch: Int
) : Observer<Any> {
    override fun onChanged(it: Any) {
        when (branch) {
            0 -> {
                UiHelpers.observeLiveData(
                    fragment.mPlanViewmodel.validateCurrentDailyRecord(Date()),
                    fragment.viewLifecycleOwner,
                    PaywallOfferObserver(fragment, host, 1)
                )
            }
            else -> {
                System.out.println("============ VALIDATE CURRENT DAILY RECORD IS CREATED ==========")
                if (fragment.mUserViewModel?.useCase == "trackCalories") {
                    val intent = Intent(fragment.requireContext(), OnBoardingActivity::class.java)
                    intent.putExtra("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", true)
                    fragment.startActivity(intent)
                    host?.finish()
                } else if (fragment.mSharedPreferences.isEnabled() != true || fragment.offerArgs.value) {
                    val intent = Intent(fragment.requireContext(), MenuActivity::class.java).apply {
                        // NEW_TASK together with CLEAR_TASK drops the activities already in the
                        // task, so MenuActivity becomes its root.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    fragment.startActivity(intent)
                    // RESULT_OK is set before finishing so the activity that started the host
                    // receives it.
                    host?.setResult(Activity.RESULT_OK)
                    host?.finish()
                } else {
                    val intent = Intent(fragment.requireContext(), OnBoardingActivity::class.java)
                    intent.putExtra("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", true)
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
