/*
 * Counts down once per second to drive the discount banner: each tick hands the remaining millis
 * and the current discount to the holder, and finish clears the stored special-offer product and
 * hides the banner. UI work happens only while the plan fragment is attached.
 */
package app.priveria

import android.os.CountDownTimer
import app.notifications4.ViewExtensions
import app.notifications4.isFragmentAttached
import app.migrations.AppPreferences
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class DiscountCountdownTimer(
    millisInFuture: Long,
    private val adapter: PlanAdapter,
    private val user: User,
    private val myIsPremium: Boolean,
    private val holder: PriveRiaViewHolder,
    private val isSpecialOffert: Boolean,
    private val temporaryDiscountList: ArrayList<TemporaryDiscount>,
    private val mCurrentDiscount: Ref.ObjectRef<TemporaryDiscount?>
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        val preferences = adapter.planViewModel.repository.dataSources.preferences as AppPreferences
        // Blanks the stored special-offer product id so the offer is not restored after it has
        // expired; this runs even when the fragment is gone.
        BundleUtils.putString(preferences.prefs, "idProductUnlockSpecialOffert", "")
        val isFragmentAttached = isFragmentAttached(adapter.composeParams.fragment!!, adapter.composeParams.fragment!!)
        if (isFragmentAttached) {
            val layout = holder.binding.discountContainer
            ViewExtensions.setVisible(layout, false)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val isFragmentAttached = isFragmentAttached(adapter.composeParams.fragment!!, adapter.composeParams.fragment!!)
        if (isFragmentAttached) {
            // myIsPremium is fixed when the timer is built, while user.isPremium is read live, so
            // the premium timer is cancelled only when the user became premium after construction.
            if (user.isPremium && !myIsPremium) {
                holder.mTimerPremium.cancel()
            }
            // Read from the shared Ref on every tick, so a discount swapped in by whoever holds
            // the same Ref appears on the next second.
            val tempDiscount = mCurrentDiscount.element
            holder.showDiscount(isSpecialOffert, temporaryDiscountList, tempDiscount, millisUntilFinished)
        }
    }
}
