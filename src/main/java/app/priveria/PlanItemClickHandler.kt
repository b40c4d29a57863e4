/*
 * Click listener object for a plan banner item: when invoked with the clicked view, it reads the
 * view holder's bindingAdapterPosition, but only while the adapter's tutorialFragment is set.
 */
package app.priveria

import android.view.View
import app.planner.BannerItem

// Click handler class
class PlanItemClickHandler(
    private val onboardingBannerAdapter: OnboardingBannerAdapter,
    item: BannerItem,
    private val viewHolder: PlanViewHolder,
    private val variant: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Both variant branches run the same check, so the variant value does not change the
        // outcome.
        when (variant) {
            0 -> {
                // Check conditions specific to this listener
                if (onboardingBannerAdapter.tutorialFragment != null) {
                    viewHolder.bindingAdapterPosition
                }
            }
            else -> {
                if (onboardingBannerAdapter.tutorialFragment != null) {
                    viewHolder.bindingAdapterPosition
                }
            }
        }
    }
}
