/*
 * Shows a notifications settings sheet whose body is Compose content inside a view-binding layout.
 * onCreateView inflates the compose_view layout and keeps its root and ComposeView in the binding.
 * onViewCreated sends the user to SplashActivity when core data is missing; otherwise it calls
 * setupViews, which sets NotificationsContentLambda, given this fragment, as the content. onResume
 * can only turn the check alarm off when a permission is lacking; unlike the weight settings
 * sheet, it never turns it on. ProfileSettingsViewModel belongs to this fragment; the other view
 * models come from the activity's store.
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
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseSettingsFragment
import app.profile.fragments.NotificationsContentLambda
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.chart.ProgressViewModel
import app.ui.binding.ComposeViewBinding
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

class SettingsNotificationsFragment() : BaseSettingsFragment() {

    /**
     * Null until onCreateView runs; setupViews dereferences it with !!, so the view must exist
     * before content is set.
     */
    private var binding: ComposeViewBinding? = null
    private val planViewModel by activityViewModels<PlanViewModel>()
    private val payWallViewModel by activityViewModels<PayWallViewModel>()
    /**
     * Fragment-scoped, unlike the others, so this instance is not shared with other fragments of
     * the activity.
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
     * Read in onResume, so it must be assigned before the first resume or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionsManager: PermissionChecker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.compose_view, container, false)
        // A layout lacking a compose_view child fails here at once, naming the missing resource,
        // rather than when content is set.
        val composeView2 =
            ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.compose_view)}")
        // The root must be a ConstraintLayout or this cast throws; it is the view the fragment
        // returns.
        val composeView = view as ConstraintLayout
        binding =
            ComposeViewBinding(composeView, composeView2)
        return composeView
    }

    override fun onResume() {
        super.onResume()
        val hasExactAlarmPermission = permissionsManager.hasExactAlarmPermission(requireContext())
        val notificationsAllowed = permissionsManager.areNotificationsAllowed()
        // Disables when either permission is lacking; with both granted nothing changes, so an
        // alarm that is already off stays off until something else enables it.
        if (!hasExactAlarmPermission || !notificationsAllowed) {
            planViewModel.disableCheckAlarm()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without core data the splash activity is started and setupViews is skipped, so no
        // content is ever set on the compose view.
        if (!isCoreDataAvailable()) {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            return
        }

        setupViews()

    }

    override fun setupViews() {
        // This fragment is handed to the lambda so the composed screen can read the lazy view
        // models declared above.
        binding!!.composeView.setContent(
            composableLambdaInstance(-1025092622, true, NotificationsContentLambda(this, 1)) as @Composable () -> Unit
        )
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }
}
