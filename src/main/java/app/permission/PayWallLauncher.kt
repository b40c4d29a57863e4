/*
 * Starts PayWallActivity from the given context, with the comesFrom label stored as the
 * PAYWALL_COMES_FROM string extra.
 */
package app.permission

import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

/**
 * Launches PayWallActivity, passing where the request came from.
 */
object PayWallLauncher {
    const val defaultDimension = 30f
    fun openPayWall(context: Context, comesFrom: String) {
        val intent = Intent(context, PayWallActivity::class.java).apply {
            putExtra("PAYWALL_COMES_FROM", comesFrom)
        }
        context.startActivity(intent)
    }

}
