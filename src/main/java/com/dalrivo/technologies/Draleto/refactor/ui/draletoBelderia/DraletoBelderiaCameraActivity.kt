/*
 * Starts a camera flow for taking a recipe photo. It inflates a layout that holds a
 * NavHostFragment and clears the barcode-selected preference. Only on a fresh start does it load
 * the catch_image_navigation graph, passing "isCreateRecipePhoto" as true. Two activity-scoped
 * view models get lifecycle-bound observers, which keep their LiveData active while the activity
 * is started.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.draletoBelderia

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.menu.coroutines.UserDataViewModel
import app.migrations.AppPreferences
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.databinding.FragmentContainerBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DraletoBelderiaCameraActivity : Hilt_DraletoBelderiaCameraActivity() {
    private val cameraViewModel: PlanViewModel by viewModels()
    private val sharedViewModel: UserDataViewModel by viewModels()

    @Inject
    lateinit var sharedPreferencesDraleto: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // This runs on every onCreate, including after recreation, so the flag is reset even when
        // the graph is restored.
        sharedPreferencesDraleto.setBarcodeSelected(false)

        // After recreation the NavController restores its graph and back stack from saved state.
        // Calling setGraph again would reset it to the start destination.
        if (savedInstanceState == null) {
            val mainNavGraph =
                navController.navInflater.inflate(R.navigation.catch_image_navigation)
            navController.setGraph(
                mainNavGraph,
                bundleOf("isCreateRecipePhoto", true)
            )
        }

        sharedViewModel.switchedData.observe(this) { }

        cameraViewModel.recipeCreated.observe(this) { }
    }
}
