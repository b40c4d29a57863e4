/*
 * Hosts the exercise-level screens in a navigation host and colors the system bars to match night
 * mode. onCreate first chooses a dark or light bar style and enables edge-to-edge drawing with it.
 * It then inflates and sets the root layout and looks up the nav controller. It finally attaches
 * observers with empty bodies to two view models, so their values are never used here.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConstraintRootBinding
import app.coroutines.UiHelpers
import app.plan.coroutines.PlanViewModel
import app.menu.coroutines.UserDataViewModel

@AndroidEntryPoint
class ExerciseLevelActivity : BaseActivity() {
    private lateinit var binding: ConstraintRootBinding
    private val activityViewModel by viewModels<PlanViewModel>()
    private val levelViewModel by viewModels<UserDataViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color = ContextCompat.getColor(applicationContext, R.color.md_theme_stroke)
        val color2 = ContextCompat.getColor(applicationContext, R.color.md_theme_blackwhite)
        val currentNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        // In night mode dark() takes only color2 as the scrim. Otherwise light() takes color as
        // the scrim and color2 as the dark-mode scrim.
        val barStyle = when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> SystemBarStyle.dark(
                color2
            )

            else -> SystemBarStyle.light(
                color,
                color2
            )
        }

        // Only the status bar style is passed, so the navigation bar keeps the library's default
        // style.
        enableEdgeToEdge(statusBarStyle = barStyle)
        binding = ConstraintRootBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
        setTheme(R.style.Theme_Draleto)
        // This must run after setContentView. findNavController looks up R.id.nav_host in the
        // current view hierarchy and throws if that view is not there.
        val navController = findNavController(R.id.nav_host)
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        // The empty observer still counts as an active observer while this activity is started.
        // Its values are discarded.
        levelViewModel.switchedData.observe(this@ExerciseLevelActivity) { }
        UiHelpers.observeLiveData(activityViewModel.dailyRecord, this@ExerciseLevelActivity) { }
    }
}
