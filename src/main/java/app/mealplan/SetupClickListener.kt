/*
 * Handles taps on the all-setup screen, choosing what to do from the index it was built with.
 * Index 0 goes back. Index 1 stores the builder as not completed and opens the shopping-list
 * dialog with a builder-origin flag. Any other index stores completion and closes the activity,
 * starting the menu first when needed. Analytics events are logged only while
 * justWithViewModelBool is false.
 */
package app.mealplan

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import app.analytics.logAnalyticsEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.findNavController as navigationController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderAllSetupFragment

/**
 * Implements the function type (View) -> Unit, so an instance serves as a click handler; the
 * tapped view itself is ignored.
 */
private class SetupClickListener(
    private val index: Int,
    private val fragment: MealPlanBuilderAllSetupFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            1 -> {
                if (!fragment.justWithViewModelBool) {
                    val bundle = Bundle()
                    logAnalyticsEvent(
                        "=========== setTapMPBPlanSetShopping ",
                        bundle,
                        " ===============",
                        "LogEvent",
                        fragment.draletoAnalyticsManager
                    ).logEvent(bundle, "tapMPBPlanSetShopping")
                }
                // This path stores completion as false; only the continue path below stores true.
                fragment.mSharedPreferences.setBuilderCompleted(false)
                val bundle = bundleOf("SHOPPING_LIST_FROM_BUILDER", true)
                fragment.findNavController().navigate(
                    R.id.action_any_to_shopListDialogFragment,
                    bundle,
                    NavOptions.Builder()
                        .setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim)
                        .setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                        .setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim)
                        .setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
                        .build()
                )
            }

            // Back: pops the navigation back stack, with no analytics and no preference change.
            0 -> fragment.navigationController().popBackStack()
            else -> {
                if (!fragment.justWithViewModelBool) {
                    val bundle = Bundle()
                    logAnalyticsEvent(
                        "=========== setTapMPBPlanSetContinue ",
                        bundle,
                        " ===============",
                        "LogEvent",
                        fragment.draletoAnalyticsManager
                    ).logEvent(bundle, "tapMPBPlanSetContinue")
                }
                // False when the activity is gone or its intent lacks the extra.
                val fromSplash =
                    fragment.activity?.intent?.getBooleanExtra("IS_FROM_SPLASH_ACTIVITY", false)
                        ?: false
                val hadCrash = fragment.mSharedPreferences.hasCrashFlag()
                // Clears the saved builder state and marks the builder completed before the
                // activity finishes.
                fragment.mSharedPreferences.setBuilderState(null)
                fragment.mSharedPreferences.setBuilderCompleted(true)
                // The menu activity is started only after a splash launch or a recorded crash
                // flag; otherwise the activity just finishes.
                if (fromSplash || hadCrash) {
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            MenuActivity::class.java
                        )
                    )
                }
                fragment.activity?.finish()
            }
        }
    }
}
