package app.paywall2

import androidx.compose.runtime.Composable
import app.paywall3.PayWallViewModel
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The paywall screen as PayWallActivity's content calls it (its view model, analytics and user):
 * [PaywallComposables.PaywallScreen].
 */
@Composable
fun PaywallScreen(sdkModel: PayWallViewModel?, analyticManager: AnalyticsLogger?, user: User?) {
    PaywallComposables.PaywallScreen(sdkModel, analyticManager, user)
}
