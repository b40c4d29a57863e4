/*
 * Shows the goal, calories and macros settings as a bottom sheet whose content is
 * GoalComposeContent. onViewCreated first requires mUserViewModel and mCurrentDailyRecordViewModel
 * to be non-null and starts SplashActivity otherwise. setupViews then writes an isGoalSettings
 * flag, taken from the host activity's intent, into profileSettingsViewModel.profileState, and
 * only after that sets the Compose content.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.database.coroutines.DatabaseViewModel
import app.fasting.FastingViewModel
import app.calories.ConfigurePlanViewModel
import app.menu.coroutines.UserDataViewModel
import app.exercise.search.HealthConnectViewModel
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as GoalBaseFragment
import app.profile.fragments.GoalComposeContent
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.chart.ProgressViewModel
import app.ui.binding.ComposeFragmentBinding
import account.AccountViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity

class SettingsGoalCaloriesMacrosFragment : GoalBaseFragment() {

    /**
     * Inflated in onCreateView; setupViews reads it with !!, so setupViews must be called after
     * inflation.
     */
    private var binding: ComposeFragmentBinding? = null

    /**
     * All view models here are activity-scoped, so the profileState written in setupViews is the
     * same state that other fragments of this activity see.
     */
    private val planViewModel by activityViewModels<PlanViewModel>()
    private val profileSettingsViewModel by activityViewModels<ProfileSettingsViewModel>()
    private val configurePlanViewModel by activityViewModels<ConfigurePlanViewModel>()
    private val progressViewModel by activityViewModels<ProgressViewModel>()
    private val healthConnectViewModel by activityViewModels<HealthConnectViewModel>()
    private val databaseViewModel by activityViewModels<DatabaseViewModel>()
    private val userDataViewModel by activityViewModels<UserDataViewModel>()
    private val fastingViewModel by activityViewModels<FastingViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate and bind the view
        binding = ComposeFragmentBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check for necessary ViewModels
        if (mUserViewModel == null || mCurrentDailyRecordViewModel == null) {
            val intent = Intent(
                requireContext(),
                SplashActivity::class.java
            )
            startActivity(intent)
        } else {
            setupViews()
        }
    }


    override fun setupViews() {


        profileSettingsViewModel.run {

            val currentState = profileState.value
            // True only when the extra equals that string exactly; a missing extra, or a null
            // activity or intent, yields null, which compares false, so isGoalSettings becomes
            // false.
            val isGoalSettingsInitial =
                (activity?.intent?.getStringExtra("FITI_COACH") == "goalAndCaloriesSettings")
            // copy keeps every other field of the current state and changes only isGoalSettings.
            val newState = currentState.copy(isGoalSettings = isGoalSettingsInitial)
            profileState.value = newState

        }


        binding!!.composeView.setContent {

            GoalComposeContent()

        }
    }

    /**
     * No observers or listeners are registered; both overrides exist to satisfy the base class.
     */
    override fun setupObservers() {

    }

    override fun setupListeners() {

    }
}
