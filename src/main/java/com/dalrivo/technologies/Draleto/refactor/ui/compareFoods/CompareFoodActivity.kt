/*
 * Hosts the food comparison screen, a Compose view in a layout that also holds a navigation host.
 * onCreate builds the binding from views looked up by resource id and applies edge-to-edge bars.
 * It starts initial loads on the user model and on an IO coroutine. It then gives the Compose
 * screen the comparison and database models plus callbacks to finish and to store its
 * ScreenshotCallback. Insets are applied with the orientation at creation and again on each
 * orientation change. A ScreenshotLifecycleObserver stays registered from onCreate to onDestroy.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.compareFoods

import androidx.viewbinding.ViewBindings

import app.compare.CompareFoodLoadCoroutine
import app.compare.ScreenshotCallback
import app.compare.ScreenshotLifecycleObserver
import app.database.coroutines.DatabaseViewModel
import app.menu.coroutines.UserDataViewModel
import app.paywall.FunctionObserver
import app.plan.coroutines.PlanViewModel
import app.search.location.DisplayLambda
import app.ui.callbacks3.ArgumentMappers
import app.ui.observers.SuggestionResultObserver
import app.coroutines.observeLiveData
import androidx.navigation.findNavController

import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View

import com.google.common.reflect.G_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import androidx.core.content.ContextCompat


import androidx.navigation.NavGraph.Companion.findStartDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


@Suppress("Deprecation")
@AndroidEntryPoint
class CompareFoodActivity : BaseActivity() {


    private lateinit var binding: G_2
    /**
     * viewModels() creates each model lazily on first access and keeps it in this activity's store
     * across configuration changes.
     */
    private val nutritionViewModel: DatabaseViewModel by viewModels()
    private val sharedViewModel: UserDataViewModel by viewModels()
    val compareViewModel: PlanViewModel by viewModels()
    @Inject
    lateinit var bottomSheetStateManager: BottomSheetStateManager



    /**
     * Null until the Compose screen calls setComparisonState; each call replaces the previous
     * value.
     */
    var comparisonState: ScreenshotCallback? = null
    private val lifecycleObserver = ScreenshotLifecycleObserver(this, 0)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623973, null, false)
        val topView: View = ViewBindings.findChildViewById(view, 2131428701)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131428701))
        val contentView = ViewBindings.findChildViewById(view, 2131430077) as ComposeView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131430077))
        binding = G_2(view as ConstraintLayout, topView, contentView, 22)
        val lowerSdkColor = ContextCompat.getColor(applicationContext, R.color.color_onboarding2021_white)
        val statusBarColor = ContextCompat.getColor(applicationContext, R.color.color_onboarding2021_grey)

        // Dark bars when the device is in night mode, light bars otherwise
        enableEdgeToEdge(if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            SystemBarStyle.dark(statusBarColor)
        } else {
            SystemBarStyle.light(lowerSdkColor, statusBarColor)
        })

        setContentView(binding.b_2 as ConstraintLayout)

        // Must come after setContentView, because the nav host is found in the content view.
        // findNavController throws IllegalStateException if no NavController is there.
        val navGraph = findNavController(R.id.nav_host).graph
        val topLevelDestinations = HashSet<Int>()
        topLevelDestinations.add(navGraph.findStartDestination().id)

        sharedViewModel.loadInitialData()
        observeLiveData(compareViewModel.comparisonState, this, SuggestionResultObserver(2))

        sharedViewModel.switchedData.observe(this, FunctionObserver(DisplayLambda(15), 8))

          // Runs on the IO dispatcher inside lifecycleScope, so the load is cancelled when the
          // activity is destroyed.
          lifecycleScope.launch(Dispatchers.IO, block = CompareFoodLoadCoroutine(this, null))

        (binding.d as ComposeView).setContent {
            // onBack closes the activity, and the screen's ScreenshotCallback comes back through
            // setComparisonState.
            CompareFoodsScreen(
                viewModel = compareViewModel,
                onBack = { finish() },
                api = nutritionViewModel,
                setComparisonState = { new -> comparisonState = new }
            )
        }

        // Passes the orientation at creation; onConfigurationChanged reapplies the listener with
        // the new one.
        setActivityWindowInsetsListenerIme(binding.b_2 as ConstraintLayout, applicationContext.resources.configuration.orientation)

        // Removing before adding keeps a single registration of the observer on this lifecycle.
        with(lifecycleObserver){
            lifecycle.removeObserver(this)
            lifecycle.addObserver(this)
        }



    }

        companion object{
            const val RESULT_NONE = 0
        }
        /**
         * Called only for changes this activity is declared to handle. Otherwise Android recreates
         * the activity, and onCreate applies the orientation instead.
         */
        override fun onConfigurationChanged(newConfig: Configuration) {

            super.onConfigurationChanged(newConfig)


            // Only portrait and landscape act. Both branches make the same two calls in a
            // different order, and ORIENTATION_UNDEFINED changes nothing.
            when (newConfig.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    // Acciones cuando la pantalla está en modo vertical
                    Log.d("Orientation", "Pantalla en modo vertical")
                    analyiticManager.compareFoodOrientationChanged()

                    setActivityWindowInsetsListenerIme(binding.b_2 as ConstraintLayout, newConfig.orientation)
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // Acciones cuando la pantalla está en modo horizontal
                    setActivityWindowInsetsListenerIme(binding.b_2 as ConstraintLayout, newConfig.orientation)

                    analyiticManager.compareFoodOrientationChanged()
                    Log.d("Orientation", "Pantalla en modo horizontal")
                }
            }

    }




    /**
     * Undoes the registration made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        with(lifecycleObserver){
            lifecycle.removeObserver(this)
        }
    }



}
