/*
 * Hold listener object built from the same adapter, item, holder and variant as the click handler:
 * when invoked with a view, it reads the holder's bindingAdapterPosition only while the adapter's
 * tutorialFragment is non-null.
 */
package app.priveria

import android.view.View
import app.planner.BannerItem

// Hold handler class (similar structure)
class PlanItemHoldHandler(
    private val onboardingBannerAdapter: OnboardingBannerAdapter,
    item: BannerItem,
    private val viewHolder: PlanViewHolder,
    private val variant: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Variant 0 and every other value take identical paths here.
        when (variant) {
            0 -> {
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
