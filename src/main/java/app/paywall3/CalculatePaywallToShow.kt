/*
 * Decides whether a paywall may be shown and, if so, which plan. Both the account creation date
 * and the last-shown time must be at least seven days back. When they are, today is recorded as
 * the new last-shown time and a random plan is emitted to planToShow.
 */
package app.paywall3

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import app.notifications4.DateUtils
import app.util2.Helpers
import paywallmodels.PlanType
import java.util.Date
import kotlin.random.Random

class CalculatePaywallToShow(private val viewModel: PayWallViewModel) {
    suspend fun calculate() {
        // Without a current user, nothing is shown or recorded.
        val user = viewModel.widgetWeightSource.repository.getCurrentUser() ?: return
        // Firebase metadata takes priority; the stored user date is used when there is no Firebase
        // user or no metadata.
        val accountCreationDate = FirebaseAuth.getInstance().currentUser?.metadata?.let {
            Date(it.creationTimestamp)
        } ?: user.accountCreationDate
        val today = Helpers.today()
        val daysFromAccountCreation =
            DateUtils.daysDiff(today, DateUtils.startOfDay(accountCreationDate))
        val lastTimePaywallShown = viewModel.sharedPreferencesDraleto.prefs.getLong(
            "lastTimePaywallShown",
            0
        )
        // The default of 0 means the paywall was never shown, so only the account-age check
        // applies.
        val daysFromLastPaywallShown = if (lastTimePaywallShown == 0L) {
            null
        } else {
            DateUtils.daysDiff(today, DateUtils.startOfDay(Date(lastTimePaywallShown)))
        }
        Log.d(
            "calculatePaywallToShow",
            "calculatePaywallToShow: daysFromAccountCreation $daysFromAccountCreation daysFromLastPaywallShown $daysFromLastPaywallShown"
        )

        if (daysFromAccountCreation < 7) return

        // Example: shown 3 days ago returns here, while 7 or more days passes.
        if (daysFromLastPaywallShown != null &&
            daysFromLastPaywallShown < 7
        ) {
            return
        }

        // The time is written before emitting, so calls within the next seven days return early.
        viewModel.sharedPreferencesDraleto.prefs.edit().putLong("lastTimePaywallShown", today.time).apply()
        // Pick one of the two paywall variants at random
        val random = Random.nextBoolean()
        viewModel.planToShow.emit(
            if (random) PlanType.NORMAL else PlanType.FAMILY
        )
    }
}
