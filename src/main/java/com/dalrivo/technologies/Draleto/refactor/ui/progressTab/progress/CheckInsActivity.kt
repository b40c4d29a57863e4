/*
 * Hosts a navigation graph for check-ins in an edge-to-edge window. onCreate applies the app theme
 * and inflates the layout. It picks the navigation bar styling from the current night mode and
 * sets the content. It then observes two view models for the activity's lifecycle, which keeps
 * their data active while the activity runs. IME inset handling is attached to the root view last.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import app.coroutines.UiHelpers
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import app.format.SupportHelper as FitiaUtilsRefactor
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.databinding.ActivityCheckInsBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CheckInsActivity : BaseActivity() {
    @Inject
    lateinit var mDraletoUtilsRefactor: FitiaUtilsRefactor

    private lateinit var binding : ActivityCheckInsBinding

    /**
     * Activity-scoped; fragments that request activityViewModels of the same types in this
     * activity get these same instances.
     */
    private val statusViewModel : UserDataViewModel by
        viewModels()

    private val checkInsViewModel : PlanViewModel by
        viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails early when the injected utilities are missing
        mDraletoUtilsRefactor
        // Set before inflation, so the binding's views resolve their attributes from Theme_App.
        setTheme(R.style.Theme_App)
        binding = ActivityCheckInsBinding.inflate(layoutInflater)

        // Both colors are resolved once and reused as scrims in the bar styles below.
        val bgColor = ContextCompat.getColor(applicationContext, R.color.BackgroundColorInfoScreens)
        val onBgColor = ContextCompat.getColor(applicationContext, R.color.OnBackgroundColorInfoScreens)

        enableEdgeToEdge(
            navigationBarStyle = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    SystemBarStyle.dark(
                        scrim = onBgColor
                    )
                }
                else -> {
                    SystemBarStyle.light(
                        scrim = bgColor,
                        darkScrim = onBgColor
                    )
                }
            }
        )

        setContentView(binding.root)

        // Must follow setContentView, since the nav host view is looked up in the content set
        // there.
        val navHostFragment = findNavController(R.id.draletoNavHostFragment)
        val appBarConfiguration = AppBarConfiguration.Builder(navHostFragment.graph).build()

        UiHelpers.observeLiveData(
            statusViewModel.switchedData,
            this@CheckInsActivity
        ) { _ ->
        }

        UiHelpers.observeLiveData(
            checkInsViewModel.planState.asLiveData(),
            this@CheckInsActivity
        ) { _ ->
        }
        // Uses the same root view that was set as content above.
        setActivityWindowInsetsListenerIme(binding.root)
    }

}
