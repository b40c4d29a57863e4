/*
 * Bundles optional references to a fragment, view models and helper objects into one value that
 * can be passed around as a single argument. Every constructor field defaults to null, so callers
 * name only the references they have, and readers must null-check each one. The two Compose state
 * properties in the class body are not constructor parameters, so equals, hashCode, toString and
 * copy ignore them, and a copy starts them again from their initial values.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import account.AccountViewModel
import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import app.calories.ConfigurePlanViewModel
import app.database.coroutines.DatabaseViewModel
import app.exercise.search.HealthConnectViewModel
import app.fasting.FastingViewModel
import app.format.PermissionChecker
import app.format.SupportHelper
import app.belravo.BelraVoViewModel
import app.mealplan.CalendarViewModel
import app.migrations.AppPreferences
import app.notifications.NotificationsViewModel
import app.notifications4.RecipeNameFormatter
import app.paywall3.PayWallViewModel
import app.plan.coroutines.PlanViewModel
import app.taldaria.SharePlanViewModel
import app.taldaria.ShareRecipeViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.chart.ProgressViewModel
import app.rechange.RechangeViewModel
import app.sync3.AnalyticsLogger
import app.menu.coroutines.UserDataViewModel
import draleto.domain.coach.ObvaBexViewModel
import belderia.BelderiaViewModel

@Keep
data class ComposeParams(
    val fragment: Fragment? = null,
    val menuSharedViewModel: UserDataViewModel? = null,
    val planViewModel: PlanViewModel? = null,
    val databaseViewModel: DatabaseViewModel? = null,
    val configurationPlanViewModel: ConfigurePlanViewModel? = null,
    val exerciseViewModel: HealthConnectViewModel? = null,
    val progressViewModel: ProgressViewModel? = null,
    var draletoUtilsRefactor: SupportHelper? = null,
    var profileViewModel: ProfileSettingsViewModel? = null,
    val fasticViewModel: FastingViewModel? = null,
    val obvaBexViewModel: ObvaBexViewModel? = null,
    var sharedPreferencesDraleto: AppPreferences? = null,
    var refactorText: RecipeNameFormatter? = null,
    val draletoAnalyticsmanager: AnalyticsLogger? = null,
    var accountViewModel: AccountViewModel? = null,
    val notificationViewModel: NotificationsViewModel? = null,
    var rechangeViewModel: RechangeViewModel? = null,
    var mealPlanBuilderViewModel: CalendarViewModel? = null,
    var shareViewModel: ShareRecipeViewModel? = null,
    var shareAsTemplateViewModel: SharePlanViewModel? = null,
    val createFoodWithPhotoViewModel: BelraVoViewModel? = null,
    val payWallViewModel: PayWallViewModel? = null,
    val permissionsManager: PermissionChecker? = null,
    var bottomsheetManager: BottomSheetStateManager? = null,
    var draletoBelderiaViewModel: BelderiaViewModel? = null,

) {
    /** The fasting circle's progress (percent) and centre text: FasticMainFragment's timer writes them, the circle reads them. */
    var progress by mutableIntStateOf(0)
    /**
     * Snapshot state like progress: a composable that reads it recomposes when a different string
     * is written, and writing an equal string does not trigger recomposition.
     */
    var centerText by mutableStateOf("")
}
