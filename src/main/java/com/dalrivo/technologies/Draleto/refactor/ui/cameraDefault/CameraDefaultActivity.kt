package com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.camera2.CameraViewModel
import app.camera2.collectCameraState
import app.database.coroutines.DatabaseViewModel
import app.fasting.ComposerScope
import app.ui.lambdas.ActionDispatcher
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Takes or picks one photo (meal, recipe, progress, food package or label) with CameraDefaultFragment
 * and hands it back: the image's uri as the "ARGS_URI" result, or, with "SCAN_FOOD_LABEL", a label
 * scan whose data comes back as "SCAN_FOOD_DATA_SUCCESS". The fragment reads the other launch
 * extras ("ARGS_MESSAGE_TYPE", "PHOTO_WEIGHT_PROGRESS", "PHOTO_RECIPE", "ARGS_SHOW_GALLERY", ...).
 */
@AndroidEntryPoint
class CameraDefaultActivity : BaseActivity() {
    /** The camera screen's state, shared with CameraDefaultFragment: the taken or picked image. */
    val viewModel: Lazy<CameraViewModel> = viewModels<CameraViewModel>()

    /** Label scans started here report their result through its scanResult. */
    val cameraViewModel: DatabaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_nav_host)

        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.setGraph(R.navigation.camera_default_navigation, intent.extras)

        // The chosen image's uri goes back to the caller, or into the label scan.
        val resultHandler = ActionDispatcher(this, 25)
        viewModel.value.resultLiveData.observe(this) { uri -> resultHandler.invoke(uri) }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectCameraState() }
                cameraViewModel.scanResult.collect(ComposerScope(this@CameraDefaultActivity, 5))
            }
        }
    }
}
