package com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.exercise.search.HealthConnectViewModel
import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Connects Health Connect (steps, sleep and exercise calories) through GoogleFitIntegrationFragment.
 * Launch extras: "ARGS_IS_FROM_LEVEL_EXERCISE_FRAGMENT" (opened from the activity-level screen, read
 * by the fragment) and "CUSTOM_ANIMATION" (the caller animated the opening, so closing animates
 * back). The fragment sets the result ("have_accepted_all_exercise_permission").
 */
@AndroidEntryPoint
class HealthConnectActivity : BaseActivity() {
    /** Shared with GoogleFitIntegrationFragment through activityViewModels. */
    val healthConnectViewModel: HealthConnectViewModel by viewModels()
    val userDataViewModel: UserDataViewModel by viewModels()

    private val hasCustomAnimation: Boolean by lazy { intent.getBooleanExtra("CUSTOM_ANIMATION", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_nav_host)

        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.setGraph(R.navigation.health_connect_navigation, intent.extras)

        userDataViewModel.switchedData.observe(this) { }
    }

    override fun finish() {
        super.finish()
        if (hasCustomAnimation) {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.nav_pop_enter_anim, R.anim.nav_pop_exit_anim)
        }
    }
}
