/*
 * Supplies the composable content of the notification settings screen as a plain two-argument
 * function that takes a composer and changed flags. Kind 0 gathers the fragment's view models and
 * helpers into one parameter object and renders the settings screen. Any other kind wraps a new
 * kind 0 instance in the app theme. Both return Unit.
 */
package app.profile.fragments

import androidx.compose.runtime.Composer
import app.ui.callbacks2.SettingsScreen
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsNotificationsFragment

class NotificationsContentLambda(private val fragment: SettingsNotificationsFragment, private val kind: Int) :
    Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any =
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // When the flags masked with 0xb equal 2 and the composer reports it may skip, the
                // previous output is kept and no view model is read.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Arguments are paired by the explicit parameter names here, not by matching
                    // fragment property names, so each pairing must be kept as written.
                    val params = ComposeParams(
                        fragment,
                        menuSharedViewModel = fragment.sessionViewModel.value,
                        planViewModel = fragment.measureViewModel.value,
                        databaseViewModel = fragment.nutritionViewModel.value,
                        configurationPlanViewModel = fragment.healthViewModel.value,
                        exerciseViewModel = fragment.dataViewModel.value,
                        progressViewModel = fragment.profileViewModel.value,
                        profileViewModel = fragment.reminderViewModel.value,
                        inAppBillingEventExternalCreditDetector =
                            fragment.measureViewModel.value.state.config.inAppBillingEventExternalCreditDetector,
                        fasticViewModel = fragment.subscriptionViewModel.value,
                        draletoUtilsRefactor = fragment.draletoUtilsRefactor,
                        draletoAnalyticsmanager = fragment.draletoAnalyticManager,
                        accountViewModel = fragment.accountViewModel,
                        notificationViewModel = fragment.alarmViewModel.value,
                    )
                    SettingsScreen(params, fragment.permissionsManager, composer, 72)
                }
                Unit
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@Composable { DraletoTheme(false) { NotificationsContentLambda(fragment, 0)(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
                }
                Unit
            }
        }
}
