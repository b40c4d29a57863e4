package app.onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The report screens' composables under their compiled class name, in the (..., composer, changed) form the feed's
 * DispatchLambda (case 13) calls them.
 */
object ReportScreens {
    /** The report sheet for [target]: [app.onboarding2.ReportSheet]. */
    @JvmStatic
    fun ReportSheet(target: SocialReportTarget, onClose: () -> Unit, composer: Composer, changed: Int) =
        (@Composable { app.onboarding2.ReportSheet(target, onClose) } as (Composer, Int) -> Unit)(composer, 0)
}
