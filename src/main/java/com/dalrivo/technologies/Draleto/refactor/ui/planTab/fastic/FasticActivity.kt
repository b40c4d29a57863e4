package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.fasting.FastingActivityFlagReader
import app.fasting.FastingViewModel
import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import dagger.hilt.android.AndroidEntryPoint

/**
 * The intermittent-fasting screens. Launch extras: "IS_ONLY_FOR_SUCCESS" with "ARGS_FASTING_SUCCESS"
 * (a finished fast, shown by FasticMainFragment), "IS_FORCING_ONBOARDING" (no fasting plan yet, so
 * the fasting onboarding opens first) and "FITI_COACH" (opened from the coach, so the main screen
 * gets a back arrow: its "ARGS_HAS_BACK_BUTTON" argument).
 */
@AndroidEntryPoint
class FasticActivity : BaseActivity() {
    /** Shared with the fasting screens through activityViewModels. */
    val fastingViewModel: FastingViewModel by viewModels()
    val userDataViewModel: UserDataViewModel by viewModels()

    val isOnlyForSuccess: Boolean by lazy { FastingActivityFlagReader(this, 0).invoke() as Boolean }
    val isFromCoach: Boolean by lazy { FastingActivityFlagReader(this, 1).invoke() as Boolean }
    val isForcingOnboarding: Boolean by lazy { FastingActivityFlagReader(this, 2).invoke() as Boolean? ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_nav_host)

        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Opened from the coach, the main screen shows a back arrow instead of the close icon.
        val startArgs = Bundle(intent.extras ?: Bundle()).apply { putBoolean("ARGS_HAS_BACK_BUTTON", isFromCoach) }
        navController.setGraph(R.navigation.fastic_navigation, startArgs)

        // The onboarding opens over the main screen only on first creation, with the same flag the
        // main screen's own "activate" button passes.
        if (savedInstanceState == null && isForcingOnboarding && !isOnlyForSuccess) {
            navController.navigate(R.id.onboardingActivity, bundleOf("IS_FORCING_ONBOARDING", true))
        }

        userDataViewModel.switchedData.observe(this) { }
    }
}
