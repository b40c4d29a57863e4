package app.ui.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.profile.fragments.ProfileSettingsViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

/**
 * The family plan screen's renew button (shown while the plan is expired or another product is selected). Guess:
 * renewing is buying again, so it opens the paywall (PayWallActivity, as the menu's paywall entry does); nothing is
 * renewed without a purchase there.
 */
@Suppress("UnusedReceiverParameter")
suspend fun ProfileSettingsViewModel.renewPriveRia(context: Context) {
    val intent = Intent(context, PayWallActivity::class.java)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
