/*
 * Small callbacks for the bookmark adapter: kinds 0 and 2 send analytics events tagged "saved",
 * while kind 1 and any other kind launch the Intent passed in through the adapter's launcher.
 */
package app.media.anim

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.sync3.AnalyticsLogger

class RechangeEventLambda(val fragment: RecipesBookmarkAdapter, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val fragment = this.fragment
        when (kind) {
            0 -> {
                (fragment.analyticsLogger as AnalyticsLogger).logBookmarkTap("saved")
            }

            1 -> {
                (fragment.launcher as ActivityResultLauncher<Intent>).launch(p1 as Intent, null)
            }

            2 -> {
                (fragment.analyticsLogger as AnalyticsLogger).logBookmarkMenuTap("saved")
            }

            else -> {
                (fragment.launcher as ActivityResultLauncher<Intent>).launch(p1 as Intent, null)
            }
        }
        // Every kind returns Unit, so callers get no result back.
        return Unit
    }
}
