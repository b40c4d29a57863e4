/*
 * Shows a settings bottom sheet whose body is Compose content inside a view-binding layout.
 * onCreateView inflates the layout and keeps its root and its ComposeView in the binding.
 * onViewCreated sends the user to SplashActivity when core data is missing; otherwise it calls
 * setupViews, which sets SettingsComposeLambda, given this fragment, as the content. Each onResume
 * matches the check alarm to the exact-alarm and notification permissions, turning it on from a
 * pending state or off when a permission is lacking.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composable

import androidx.viewbinding.ViewBindings
import app.calories.ConfigurePlanViewModel
import app.database.coroutines.DatabaseViewModel
import app.exercise.search.HealthConnectViewModel
import app.fasting.FastingViewModel
import app.format.PermissionChecker
import app.menu.coroutines.UserDataViewModel
import app.notifications.NotificationsViewModel
import app.paywall3.PayWallViewModel
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseSettingsWeightFragment
import app.profile.fragments.ProfileSettingsViewModel
import app.profile.fragments.SettingsComposeLambda
import app.progress.chart.ProgressViewModel
import app.ui.binding.ComposeFragmentBinding
import account.AccountViewModel
import draleto.domain.coach.ObvaBexViewModel
import androidx.compose.runtime.internal.ComposableLambda
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity

class SettingsNotificationWeightAndZalreTecFragment :
    BaseSettingsWeightFragment() {

    /**
     * Null until onCreateView runs; setupViews dereferences it with !!, so setupViews must not be
     * called before the view is created.
     */
    private var binding: ComposeFragmentBinding? = null
    /**
     * Activity-scoped: every fragment of the hosting activity that asks for this type gets the
     * same instance, so state set here is seen there too.
     */
    private val planViewModel by activityViewModels<PlanViewModel>()
    private val payWallViewModel by activityViewModels<PayWallViewModel>()
    /**
     * Scoped to this fragment rather than the activity, so each instance of the sheet gets its own
     * copy.
     */
    private val profileSettingsViewModel by viewModels<ProfileSettingsViewModel>()
    private val configurePlanViewModel by activityViewModels<ConfigurePlanViewModel>()
    private val progressViewModel by activityViewModels<ProgressViewModel>()
    private val healthConnectViewModel by activityViewModels<HealthConnectViewModel>()
    private val databaseViewModel by activityViewModels<DatabaseViewModel>()
    private val userDataViewModel by activityViewModels<UserDataViewModel>()
    private val obvaBexVm by activityViewModels<ObvaBexViewModel>()
    private val fastingViewModel by activityViewModels<FastingViewModel>()
    val accountViewModel by activityViewModels<AccountViewModel>()
    private val notificationsViewModel by activityViewModels<NotificationsViewModel>()

    // The settings screen's compose lambda reads the same view models as lazy values under these
    // names (the stores are the activity's and this fragment's, so the instances are the ones above).
    val sessionViewModel: Lazy<UserDataViewModel> = activityViewModels()
    val measureViewModel: Lazy<PlanViewModel> = activityViewModels()
    val nutritionViewModel: Lazy<DatabaseViewModel> = activityViewModels()
    val healthViewModel: Lazy<ConfigurePlanViewModel> = activityViewModels()
    val dataViewModel: Lazy<HealthConnectViewModel> = activityViewModels()
    val profileViewModel: Lazy<ProgressViewModel> = activityViewModels()
    val reminderViewModel: Lazy<ProfileSettingsViewModel> = viewModels()
    val subscriptionViewModel: Lazy<FastingViewModel> = activityViewModels()
    val alarmViewModel: Lazy<NotificationsViewModel> = activityViewModels()
    /**
     * Read in onResume, so it has to be assigned before the first resume or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionsManager: PermissionChecker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.compose_fragment, container, false)
        // A layout without a compose_view child fails here at once, with the resource name in the
        // message, instead of later when content is set.
        val composeView2 =
            ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.compose_view)}")
        // The layout root has to be a ConstraintLayout, or this cast throws; the root is what the
        // fragment returns as its view.
        val composeView = view as ConstraintLayout
        binding =
            ComposeFragmentBinding(composeView, composeView2)
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission changed while the sheet was in the background
        // is picked up when the user comes back.
        val hasExactAlarmPermission = permissionsManager.hasExactAlarmPermission(requireContext())
        val notificationsAllowed = permissionsManager.areNotificationsAllowed()
        if (hasExactAlarmPermission && notificationsAllowed) {
            // A pending "check" state turns the reminder on once both permissions are granted
            val isCheckConfigured = notificationsViewModel.isEnabledLiveData.value == "check"
            // With both permissions granted and the value "check", the alarm is enabled and
            // notifications reload with "true"; any other value leaves both unchanged.
            if (isCheckConfigured) {
                println("set checkAlarmReminder on resume")
                planViewModel.enableCheckAlarm()
                notificationsViewModel.loadNotifications("true")
            }
        } else {
            // Lacking either permission turns the check alarm off, whatever state the
            // notifications view model holds.
            planViewModel.disableCheckAlarm()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without core data the splash screen is started and content is never set, so the compose
        // view stays empty.
        if (!isCoreDataAvailable()) {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            return
        }

        setupViews()
    }

    override fun setupViews() {
        // This fragment is handed to the lambda so the composed screen can reach the lazy view
        // models declared above.
        binding!!.composeView.setContent(
            composableLambdaInstance(197671002, true, SettingsComposeLambda(this, 1)) as @Composable () -> Unit
        )
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }
}
