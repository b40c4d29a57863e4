/*
 * Handles taps on a recent meal row. It vibrates per the user setting and closes the keyboard. It
 * then either shows the subscription dialog, sends non-premium users to the RECENT_MEALS paywall,
 * or opens AddMealToPlanFragment with the meal and the fragment's plan context.
 */
package app.adapters.viewholders

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBinding
import app.mealplan.ui.AddMealToPlanFragment
import app.notifications4.hideKeyboard
import app.notifications4.isKeyboardVisible
import app.notifications4.showSubscriptionDialogFromSheet
import app.notifications4.startPayWallFromFragment
import app.notifications4.vibrateClickFragment
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import adapters.RecentMealsAdapter as MealAdapter

class MealViewHolder(
    private val adapter: MealAdapter,
    val binding: FragmentBinding,
    private val listener: DatabaseFragment
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Assigned from outside the holder, since there is no bind method; it must be set before the
     * first tap.
     */
    lateinit var meal: Meal

    init {
        binding.root.setOnClickListener(this)
    }


    override fun onClick(v: View?)  {
        val item = meal
        listener.vibrateClickFragment(listener.sharedPreferences.isPhoneVibrationEnabled())
        if (listener.isKeyboardVisible()) {
            listener.hideKeyboard()
        }

        // When the subscription dialog is due it takes priority, and neither the paywall nor the
        // sheet opens.
        if (listener.sharedPreferences.shouldShowSubscriptionDialog()) {
            listener.showSubscriptionDialogFromSheet{}
        } else {
            // mUserViewModel must be non-null here or the !! throws.
            if (!listener.mUserViewModel!!.isPremium) {
                listener.startPayWallFromFragment(
                    paywallName = "RECENT_MEALS"
                )

                return
            }

            val args = Bundle()
            val addMealToPlanFragment = AddMealToPlanFragment().apply {
                arguments = args
            }

            // Date and meal id are put only when set, so the sheet sees missing keys rather than
            // nulls. This bundle replaces the empty one set above.
            val bundle = Bundle().apply {
                putSerializable("MEAL_ITEM", item)
                if (listener.dateToAddInPlan != null) {
                    putSerializable("DATE_TO_ADD_IN_PLAN", listener.dateToAddInPlan)
                }
                putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", listener.isFromPlan)
                if (listener.mealIdToAddInPlan != null) {
                    putInt("MEAL_ID_TO_ADD_IN_PLAN", listener.mealIdToAddInPlan!!)
                }
            }

            addMealToPlanFragment.arguments = bundle
            addMealToPlanFragment.show(
                listener.parentFragmentManager,
                ""
            )
        }


    }
}
