/*
 * Bottom sheet that hosts the Compose WaterContent and keeps the alarm reminder in step with
 * permissions on each resume, in the same way as the meal notification sheet. It holds
 * activity-scoped view models shared with the host activity, but the composable is called without
 * any of them. When core data is missing, onViewCreated starts SplashActivity instead of setting
 * content.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import account.AccountViewModel
import app.ui.binding.FoodsFragmentBinding
import app.calories.ConfigurePlanViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import app.database.coroutines.DatabaseViewModel
import app.fasting.FastingViewModel
import app.exercise.search.HealthConnectViewModel
import app.notifications.NotificationsViewModel
import app.paywall3.PayWallViewModel
import app.format.PermissionChecker
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BannerCallback
import app.profile.fragments.ProfileSettingsViewModel
import settings.WaterContent
import draleto.domain.coach.ObvaBexViewModel
import app.menu.coroutines.UserDataViewModel

class SettingsNotificationWaterFragment : BannerCallback() {

    private var _binding: FoodsFragmentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val planViewModel: PlanViewModel by activityViewModels()
    private val payWallViewModel: PayWallViewModel by activityViewModels()
    private val settingsViewModel: ProfileSettingsViewModel by activityViewModels()
    private val userViewModel: ConfigurePlanViewModel by activityViewModels()
    private val mealViewModel: ProgressViewModel by activityViewModels()
    private val notificationViewModel: HealthConnectViewModel by activityViewModels()

    private val shoppingViewModel: DatabaseViewModel by activityViewModels()
    private val dailyRecordViewModel: UserDataViewModel by activityViewModels()
    private val syncViewModel : ObvaBexViewModel by activityViewModels()
    private val waterViewModel: FastingViewModel by activityViewModels()
    private val tokenViewModel: AccountViewModel by activityViewModels()
    private val alarmViewModel: NotificationsViewModel by activityViewModels()
    /**
     * Has to be set before onResume; reading it while unset throws
     * UninitializedPropertyAccessException there.
     */
    lateinit var permissionsManager: PermissionChecker


    /**
     * Built on first access through the base class's requestPermission; its callbacks only log
     * whether notification permission was granted or denied.
     */
    private val permissionRequest by lazy {
        requestPermission(
            onGranted = {
                Log.d("🔔", "Permiso de notificación concedido.")
            },
            onDenied = {
                Log.w("🔔", "Permiso de notificación DENEGADO.")
            }
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FoodsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val exactAlarmOk = permissionsManager.hasExactAlarmPermission(requireContext())
        val notifOk = permissionsManager.areNotificationsAllowed()
        // The reminder is cancelled unless exact alarms and notifications are both allowed. With
        // both allowed, it is set, and notifications are reloaded with "true", only while
        // isEnabledLiveData equals "check".
        if (exactAlarmOk && notifOk) {
            if (alarmViewModel.isEnabledLiveData.value == "check") {
                System.out.println("set checkAlarmReminder on resume")

                planViewModel.setCheckAlarmReminder()
                alarmViewModel.loadNotifications("true")

            }
        } else {
            planViewModel.cancelAlarmReminder()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isCoreDataAvailable()) {
            startActivity(
                Intent(requireContext(), SplashActivity::class.java)
            )
            // Returning here leaves the compose view without content.
            return
        }
        setupViews()
    }
    override fun setupViews() {

        binding.composeView.setContent {
            // WaterContent is called with no arguments, so whatever it shows does not come from
            // values passed in by this fragment.
            WaterContent()
        }

    }

    override fun setupObservers() {

    }

    override fun setupListeners() {

    }
}
