package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.database.coroutines.DatabaseViewModel
import app.menu.coroutines.UserDataViewModel
import app.progress.widgets.SwitchAction
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass.ScanFoodReportedData
import dagger.hilt.android.AndroidEntryPoint

/** A reported food's data (ScanFoodReportedData) whose photos are scanned again. */
const val ARGS_REPORTED_DATA = "ARGS_IS_FROM_REPORT_FOOD"

/** The scan ends by scanning the product's barcode. */
const val ARGS_FINISH_SCAN_WITH_BARCODE = "HAVE_TO_SCAN_BARCODE"

/** The photo CameraDefaultActivity returns, as a uri string. */
const val RESULT_IMAGE_URI = "ARGS_URI"

/** The barcode a barcode scan returns: BarcodeFragment and BarcodeAndDraletoBelderiaFragment set it as "ARGS_BARCODE". */
const val RESULT_BARCODE = "ARGS_BARCODE"

/**
 * Creates a food from photos of its package and nutrition label (BelraVo). ScanFoodWithPhotoFragment
 * runs the scan; with "CUSTOM_STEP" (from the create-food sheet) CreateFoodWithPhotoFragment runs
 * that one step instead. Both read the launch extras from this activity's intent and set its result.
 */
@AndroidEntryPoint
class ScanFoodWithPhotoActivity : BaseActivity() {
    /** Shared with the hosted screen, which scans through it. */
    val databaseViewModel: DatabaseViewModel by viewModels()
    val userDataViewModel: UserDataViewModel by viewModels()

    val reportedData: ScanFoodReportedData? by lazy { SwitchAction(this, 2).invoke() as ScanFoodReportedData? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_nav_host)

        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.scan_food_with_photo_navigation)
        if (intent.getStringExtra("CUSTOM_STEP") != null && reportedData == null) {
            graph.setStartDestination(R.id.createFoodWithPhotoFragment)
        }
        navController.setGraph(graph, intent.extras)

        userDataViewModel.switchedData.observe(this) { }
    }

    companion object {
        /** Launch extra naming the screen that opened the scan, for its analytics (as CreateFoodUi puts it). */
        const val SCAN_TYPE_FOOD_ITEM = "CREATE_FOOD_SOURCE"

        /** Launch extra naming the control the scan was opened from, for its analytics. */
        const val SCREEN_ORIGIN_KEY = "CREATE_FOOD_COME_FROM"
    }
}
