package app.ui.plan

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.database.coroutines.DatabaseViewModel
import app.notifications4.setKeepScreenOn
import app.notifications4.setVisibleOrGone
import app.notifications4.showToast
import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.updateDescription.UpdateDescriptionFragment
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderBlockFiveFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanLoadingFragment
import referral.sheet.ReferralBottomSheetFragment

/**
 * One LiveData observer for the results that a screen ([owner]) waits for; [kind] picks the screen
 * and how the observed value is read. Results come as a [Response] or as the bare value.
 *
 * - 5: FastingFragment's loading flag: a loading dialog shows while it is true.
 * - 6: the language screen's saved language: the screen may sleep again; a saved language
 *   recreates the activity so that its texts follow it, a failure is printed.
 * - 8: UpdateDescriptionFragment's description: the loading overlay goes (its caller's comment:
 *   the result replaces the overlay).
 * - 12: MealPlanBuilderBlockFiveFragment's builder data: marks the data as observed, the flag that
 *   onDestroyView resets.
 * - 13: ReferralBottomSheetFragment's rewards: a text answer is shown as the sheet's info text, a
 *   failure printed (inferred: the sheet has no other place for them).
 * - 16: LoginOptionsFragment's sign-in answer: a failure closes the loading dialog and tells why;
 *   success is left to the session view model's own observers.
 * - 19: LogItemBottomSheet and the menu's navigation event: the sheet closes so the screen the
 *   event leads to shows (inferred: the plain thing of a sheet over a navigation).
 * - 22: DatabaseViewModel and the saved repetitive item: a failed save is printed (the insert is
 *   the view model's; nothing else waits for it).
 * - 29: InitialOnboardingMealPlanLoadingFragment's status: a completed status opens the menu.
 */
class DispatchingObserver(
    private val owner: Any,
    private val kind: Int,
) : Observer<Any?> {

    /** The loading dialog of kind 5 while it shows. */
    private var loadingDialog: DialogFragment? = null

    override fun onChanged(value: Any?) {
        val data = if (value is Response.Success<*>) value.data else value
        val failure = (value as? Response.Error)?.failure
        when (kind) {
            5 -> {
                val fragment = owner as Fragment
                if (data == true) {
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog().also { it.show(fragment.childFragmentManager, "") }
                    }
                } else {
                    loadingDialog?.dismissAllowingStateLoss()
                    loadingDialog = null
                }
            }

            6 -> {
                val fragment = owner as Fragment
                fragment.setKeepScreenOn(false)
                if (failure == null) {
                    fragment.activity?.recreate()
                } else {
                    println(failure)
                }
            }

            8 -> {
                val fragment = owner as UpdateDescriptionFragment
                fragment.binding?.let { setVisibleOrGone(it.specialLayout.container, false) }
                if (failure != null) println(failure)
            }

            12 -> (owner as MealPlanBuilderBlockFiveFragment).isDataObserved = true

            13 -> {
                val fragment = owner as ReferralBottomSheetFragment
                if (failure != null) {
                    println(failure)
                } else if (data is CharSequence && data.isNotEmpty()) {
                    fragment.binding?.infoText?.text = data
                }
            }

            16 -> {
                val fragment = owner as LoginOptionsFragment
                if (failure != null) {
                    fragment.loadingSignInView?.dismissAllowingStateLoss()
                    fragment.loadingShown = false
                    failure.message?.let { fragment.showToast(it) }
                }
            }

            19 -> if (data != null) (owner as DialogFragment).dismissAllowingStateLoss()

            22 -> {
                owner as DatabaseViewModel
                if (failure != null) println(failure)
            }

            29 -> {
                if (failure == null && data != null && data != false) {
                    (owner as InitialOnboardingMealPlanLoadingFragment).goToMenu()
                }
            }
        }
    }
}
