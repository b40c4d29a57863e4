/*
 * Handles clicks on the fasting main screen, and the constructor's selector picks the action. The
 * actions are onboarding, confirming the end of a fast, closing with result 103, editing fast
 * hours, starting or ending a fast from the action button, and navigating to history or the goal
 * screen. Confirmation steps are handed to FastingToggleAction, and dismissing the action-button
 * dialog is handed to FastingMenuProvider. Starting a fast observes createFast with
 * FastingChangeObserver selector 0, which stores the result and re-enables the action layout.
 */
package app.fasting

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticMainFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import app.notifications4.isFragmentUsable
import app.notifications4.showAlertDialog
import app.coroutines.observeLiveData
import sheets.FoodSubcategoryParser

class FastingClickListener(private val fragment: FasticMainFragment, private val selector: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                // The clicked view stays disabled while the work below runs. It is re-enabled once
                // navigation has been requested.
                view.isEnabled = false

                println("clIntermitentFastingRoot ${fragment.bottomHeight}")
                println("clFastingRuniingHeight ${fragment.topHeight}")

                fragment.permissionsToRequest
                val draletoAnalyticsManager = fragment.draletoAnalyticsManager
                Log.d("logEvent", "---------- fastingActivated ==============")
                app.sync3.AnalyticsLogger.logEvent(
                    draletoAnalyticsManager.getFirebaseAnalytics(),
                    "fastingActivated"
                )
                // Any running countdown is cancelled before navigating to onboarding.
                if (fragment.countDownTimer != null) {
                    fragment.countDownTimer?.cancel()
                }
                // IS_FORCING_ONBOARDING = true goes to the onboarding destination as its argument
                // bundle.
                val bundle = bundleOf("IS_FORCING_ONBOARDING", true)
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.onboardingActivity, bundle, null)
                view.isEnabled = true

            }
            // A confirmation dialog opens first, and only the positiveCallBack slot does work. It
            // runs FastingToggleAction selector 1, which animates the panel from topHeight to
            // bottomHeight, logs fastingDeactivated and saves fastingEnabled = false.
            1 -> {
                println("clIntermitentFastingRoot ${fragment.bottomHeight}")
                println("clFastingRuniingHeight ${fragment.topHeight}")

                val title = fragment.getString(R.string.general_endFastingTitle)
                val message = fragment.getString(R.string.general_confirmEndFastingMessage)
                val positiveButtonText = fragment.getString(R.string.general_cancel)

                val negativeCallBack = {
                }

                val positiveCallBack = FastingToggleAction(fragment, view, 1)
                val linkClickListener = View.OnClickListener {}
                val dialogObject = AlertDialobOject(
                    title,
                    "",
                    -1,
                    message,
                    positiveButtonText,
                    "",
                    "",
                    negativeCallBack,
                    { positiveCallBack() },
                    {},
                    {},
                    false,
                    false,
                    false,
                    { linkClickListener.onClick(view) },
                    "https://duckduckgo.com/?q=antiopam",
                    false
                )
                showAlertDialog(fragment, alertDataObject = dialogObject)
            }
            // Result code 103 is set with an empty Intent before finishing, so the calling
            // activity receives that code.
            2 -> {
                val intent = Intent()
                fragment.activity?.setResult(103, intent)
                fragment.activity?.finish()
            }
            // With no current fast, the sheet gets a default Fast built from the user model, with
            // isEditingActiveFast false. Otherwise it gets the current fast for editing. On the
            // default path mUserViewModel must be non-null or !! throws.
            3 -> {
                val fast = fragment.fast
                if (fast == null) {
                    val fastDefault = Fast.createDefaultFast(fragment.mUserViewModel!!)
                    println("FastDefault $fastDefault")
                    FoodSubcategoryParser.newInstance(
                        fastDefault, false
                    ).show(
                        fragment.parentFragmentManager, "EditHoursBottomSheet"
                    )
                } else {
                    FoodSubcategoryParser.newInstance(
                        fast,
                        isEditingActiveFast = true
                    ).show(
                        fragment.parentFragmentManager, "EditHoursBottomSheet"
                    )
                }
            }
            4 -> {
                // Disabled until the dialog or the fast creation finishes
                fragment.binding.fastActionLayout.isEnabled = false
                fragment.binding.fastActionLayout.alpha = 0.5f
                if(fragment.fast != null){
                    val title = ""
                    val message = fragment.getString(R.string.general_end_active_fast)
                    val confirmButtonText = fragment.getString(2132084015)
                    val positiveButtonText = fragment.getString(R.string.general_cancel)

                    // Dismissing through this callback restores the action layout via
                    // FastingMenuProvider selector 0. Confirming runs FastingToggleAction selector
                    // 0, which calls observeFastingState with false.
                    val negativeCallBack = FastingMenuProvider(fragment, 0)
                    val positiveCallBack = FastingToggleAction(fragment, view, 0)

                    val linkClickListener: View.OnClickListener =
                        View.OnClickListener { }
                    val dialogObject = AlertDialobOject(
                        title,
                        message,
                        -1,
                        confirmButtonText,
                        positiveButtonText,
                        "",
                        "",
                        { negativeCallBack() },
                        { positiveCallBack() },
                        {},
                        {},
                        false,
                        false,
                        false,
                        { linkClickListener.onClick(view) },
                        "",
                        false
                    )


                    showAlertDialog(fragment, alertDataObject = dialogObject)
                } else {
                    // With no fast yet, permissions are requested and the start is logged with
                    // source fastingView. The result of createFast goes to FastingChangeObserver
                    // selector 0, which re-enables the layout whether creation succeeds or fails.
                    fragment.permissionsToRequest.request()

                    fragment.draletoAnalyticsManager.logFastingStart("fastingView")
                    fragment.fastingViewModel.createFast()
                        .observeLiveData(fragment.viewLifecycleOwner, FastingChangeObserver(fragment, 0))
                }
            }
            // isFragmentUsable guards navigation here and in the next two branches; when it
            // returns false the click does nothing.
            5 -> {
                if (fragment.isFragmentUsable(fragment)) {
                    val draletoAnalyticsManager = fragment.draletoAnalyticsManager
                    Log.d("logEvent", "---------- fastingHistory ==============")
                    // This logs fastingHistory and then opens the history destination with an
                    // empty bundle. Selector 6 reaches the same destination through
                    // ActionOnlyNavDirections without logging.
                    draletoAnalyticsManager.getFirebaseAnalytics().logEvent(Bundle(), "fastingHistory")
                    val bundle = Bundle()
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.fasticHistoryFragment, bundle, null)
                }
            }
            6 -> {
                if (fragment.isFragmentUsable(fragment)) {
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                        .navigate(androidx.navigation.ActionOnlyNavDirections(R.id.fasticHistoryFragment))
                }
            }
            7 -> {
                if (fragment.isFragmentUsable(fragment)) {
                    val navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                    val args = Bundle().apply {
                        // The goal screen opens with show_continue_button set to false.
                        putBoolean("show_continue_button", false)
                    }
                    navController.navigate(R.id.action_fasticFragment_to_myFastingGoalFragment, args, null)
                }
            }
            else -> {
                // With a back button or a true fastingStateLazy value the activity just finishes.
                // Otherwise it first sets result 103 with an empty Intent, as selector 2 does.
                if (fragment.hasBackButton || fragment.fastingStateLazy.value) {
                    fragment.activity?.finish()
                } else {
                    val intent = Intent()
                    fragment.activity?.setResult(103, intent)
                    fragment.activity?.finish()
                }
            }
        }
    }
}
