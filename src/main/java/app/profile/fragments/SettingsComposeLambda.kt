/*
 * Builds the Compose content for a settings fragment by pulling each of the fragment's lazily held
 * ViewModels and bundling them into ComposeParams for SettingsScreen. Kind 0 draws the screen
 * directly, and any other kind wraps a fresh kind-0 instance in DraletoTheme. Both branches first
 * test the change bitmask, so an unchanged group is skipped when the composer allows it. The
 * ViewModels come from the fragment on every composition that is not skipped, so the fragment's
 * lazy properties must be readable whenever the content is composed.
 */
package app.profile.fragments

import androidx.compose.runtime.Composer
import app.calories.ConfigurePlanViewModel
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import app.database.coroutines.DatabaseViewModel
import app.exercise.search.HealthConnectViewModel
import app.fasting.FastingViewModel
import app.menu.coroutines.UserDataViewModel
import app.notifications.NotificationsViewModel
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import app.ui.callbacks2.SettingsScreen
import account.AccountViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsNotificationWeightAndZalreTecFragment
import kotlin.jvm.functions.Function2

class SettingsComposeLambda(
    private val fragment: SettingsNotificationWeightAndZalreTecFragment,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * changed is the Compose change bitmask, and `and` binds tighter than `==`. For example,
     * changed = 2 gives 2 and 0xb = 2, so the group may be skipped, while changed = 3 gives 3 and
     * so the body recomposes.
     */
    override fun invoke(c: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skip the group when nothing changed and the composer allows skipping
                if (changed and 0xb == 2 && (c as Composer).skipping) (c as Composer).skipToGroupEnd() else {
                    // The real types come from these casts, not from the property names; a
                    // property whose value is of another type throws ClassCastException here.
                    val userDataViewModel = fragment.sessionViewModel.value as UserDataViewModel
                    val value2 = fragment.measureViewModel.value
                    val databaseViewModel = fragment.nutritionViewModel.value as DatabaseViewModel
                    val nutritionViewModel = fragment.healthViewModel.value as ConfigurePlanViewModel
                    val healthConnectViewModel = fragment.dataViewModel.value as HealthConnectViewModel
                    val profileViewModel = fragment.profileViewModel.value as ProgressViewModel
                    val notificationSettingsViewModel = fragment.reminderViewModel.value as ProfileSettingsViewModel
                    // measureViewModel is read a second time, here as a PlanViewModel, to reach
                    // the repository whose session fills value1.
                    val session = (fragment.measureViewModel.value as PlanViewModel).userRepository
                    val subscriptionViewModel = fragment.subscriptionViewModel.value as FastingViewModel
                    ComposeParams(
                        fragment = fragment,
                        menuSharedViewModel = userDataViewModel,
                        planViewModel = value2 as PlanViewModel,
                        databaseViewModel = databaseViewModel,
                        configurationPlanViewModel = nutritionViewModel,
                        exerciseViewModel = healthConnectViewModel,
                        progressViewModel = profileViewModel,
                        draletoUtilsRefactor = fragment.draletoUtilsRefactor,
                        profileViewModel = notificationSettingsViewModel,
                        fasticViewModel = subscriptionViewModel,
                        value1 = session.session,
                        draletoAnalyticsmanager = fragment.draletoAnalyticManager,
                        accountViewModel = fragment.accountViewModel,
                        notificationViewModel = fragment.alarmViewModel.value as NotificationsViewModel
                    ).also {
                        // Renders the settings screen inside the current composer with the bundled
                        // params and the fragment's permissionsManager.
                        SettingsScreen.Content(it, fragment.permissionsManager, c, 72)
                    }
                }
                return
            }

            else -> {
                // A new SettingsComposeLambda(fragment, 0) is called with changed = 0. Since 0 and
                // 0xb = 0, never 2, the inner screen is never skipped on entry and always rebuilds
                // its params.
                if (changed and 0xb == 2 && (c as Composer).skipping) (c as Composer).skipToGroupEnd() else {
                    (@Composable { DraletoTheme(false) { SettingsComposeLambda(fragment, 0)(currentComposer, 0) } } as (Composer, Int) -> Unit)(c, 0)
                }
                return
            }
        }
    }
}
