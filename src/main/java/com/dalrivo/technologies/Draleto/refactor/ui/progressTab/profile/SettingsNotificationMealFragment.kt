/*
 * Bottom sheet that renders the day's meals with the Compose MealListContent and keeps the alarm
 * reminder in step with notification permissions. Every view model is activity-scoped, so it is
 * shared with the host activity and its other fragments, and buildComposeParams bundles them all
 * for the composable. When core data is missing, onViewCreated starts SplashActivity; otherwise it
 * builds the content. Permissions are checked again on each onResume, so returning from system
 * settings can schedule or cancel the reminder.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import account.AccountViewModel
import app.ui.binding.PaywallBinding
import app.calories.ConfigurePlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import app.database.coroutines.DatabaseViewModel
import app.fasting.FastingViewModel
import app.exercise.search.HealthConnectViewModel
import app.notifications.NotificationsViewModel
import app.format.PermissionChecker
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as ActionCallback
import settings.MealListContent
import app.profile.fragments.ProfileSettingsViewModel
import app.menu.coroutines.UserDataViewModel

class SettingsNotificationMealFragment : ActionCallback() {

    private var _binding: PaywallBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val planViewModel: PlanViewModel by activityViewModels()
    private val settingsViewModel: ProfileSettingsViewModel by activityViewModels()
    private val userViewModel: ConfigurePlanViewModel by activityViewModels()
    private val mealViewModel: ProgressViewModel by activityViewModels()
    private val notificationViewModel: HealthConnectViewModel by activityViewModels()

    private val shoppingViewModel: DatabaseViewModel by activityViewModels()
    private val dailyRecordViewModel: UserDataViewModel by activityViewModels()
    private val waterViewModel: FastingViewModel by activityViewModels()
    private val tokenViewModel: AccountViewModel by activityViewModels()


    private val alarmViewModel: NotificationsViewModel by activityViewModels()


    /**
     * Must be assigned from outside before onResume runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionsManager: PermissionChecker


    private fun buildComposeParams(): ComposeParams {
        // Each view model goes to the params field of its type; the fragment's own field names
        // do not follow the types (dailyRecordViewModel is the UserDataViewModel, for example).
        return ComposeParams(
            fragment = this,
            menuSharedViewModel = dailyRecordViewModel,
            planViewModel = planViewModel,
            databaseViewModel = shoppingViewModel,
            configurationPlanViewModel = userViewModel,
            exerciseViewModel = notificationViewModel,
            progressViewModel = mealViewModel,
            draletoUtilsRefactor = getDraletoUtilsRefactor(),
            profileViewModel = settingsViewModel,
            fasticViewModel = waterViewModel,
            sharedPreferencesDraleto = planViewModel.repository.dataSource.appPreferences,
            draletoAnalyticsmanager = getDraletoAnalyticManager(),
            accountViewModel = tokenViewModel,
            notificationViewModel = alarmViewModel
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PaywallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val exactAlarmOk = permissionsManager.hasExactAlarmPermission(requireContext())
        val notifOk = permissionsManager.areNotificationsAllowed()
        // Both exact alarms and notifications must be allowed; if either is missing, the reminder
        // is cancelled. With both allowed, the reminder is set only while isEnabledLiveData holds
        // "check", and notifications are then reloaded with "true".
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
        // On this path setupViews is skipped, so the compose view never receives content.
        if (!isCoreDataAvailable()) {
            startActivity(
                Intent(requireContext(), SplashActivity::class.java)
            )
            return
        }
        setupViews()
    }
    override fun setupViews() {

        val parameters = buildComposeParams()

        // Both !! throw NullPointerException when the daily record has no value yet or has no
        // mealProgress, so the daily record must already be loaded when this sheet's view is
        // created.
        val meals = parameters.planViewModel!!.dailyRecordLiveData.value?.mealProgress!!.meals
        binding.composeView.setContent {
               // A second ComposeParams is built inside the content lambda, and built again
               // whenever that lambda recomposes; only meals comes from the first one.
               MealListContent(meals, buildComposeParams())
        }

    }

    override fun setupObservers() {

    }

    override fun setupListeners() {

    }

}
