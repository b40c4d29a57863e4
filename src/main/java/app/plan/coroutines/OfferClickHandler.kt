/*
 * Function object that, when invoked, tags a stored intent with a special-offer extra and launches
 * it through the fragment's check-in launcher.
 */
package app.plan.coroutines

import android.content.Intent
import app.meal.SpecialOffer
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

class OfferClickHandler(
    private val intent: Intent,
    private val fragment: PlanFragment,
    private val kind: Int,
) : (Intent) -> Unit {
    /**
     * The Intent argument is not used; the intent passed to the constructor is the one launched.
     * Kind 0 selects HEAVY_USER, and any other value, such as 1 or -1, selects DAY_COMPLETED.
     */
    override fun invoke(it: Intent) {
        when (kind) {
            0 -> {
                intent.putExtra("SPECIAL_OFFER", SpecialOffer.HEAVY_USER)
                fragment.checkInLauncher.launch(intent)
            }
            else -> {
                intent.putExtra("SPECIAL_OFFER", SpecialOffer.DAY_COMPLETED)
                fragment.checkInLauncher.launch(intent)
            }
        }
    }
}
