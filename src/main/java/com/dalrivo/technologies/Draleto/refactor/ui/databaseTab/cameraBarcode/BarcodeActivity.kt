/*
 * Hosts barcode screens inside a navigation container, setting edge-to-edge navigation bar styling
 * and an IME insets listener on the root view.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.databinding.ActivityScanBarcodeBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.barcode.callbacks.ScanRepository

@AndroidEntryPoint
class BarcodeActivity : BaseActivity() {
    private lateinit var binding: ActivityScanBarcodeBinding
    /**
     * Created lazily by the viewModels delegate on first access and kept across configuration
     * changes.
     */
    private val scanViewModel: ScanRepository by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScanBarcodeBinding.inflate(layoutInflater)

        val lightSBarColor = ContextCompat.getColor(applicationContext, R.color.primaryLightColor)
        val darkSBarColor  = ContextCompat.getColor(applicationContext, R.color.chart_match_green)
        // Night mode uses the green colour as a dark navigation bar scrim; day mode uses the
        // primary light colour, with green as its dark scrim.
        val isNightMode =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        this.enableEdgeToEdge(
            navigationBarStyle = if (isNightMode) {
                SystemBarStyle.dark(darkSBarColor)
            } else {
                SystemBarStyle.light(lightSBarColor, darkSBarColor)
            },
        )

        setContentView(binding.root)

        // Setup Navigation Component
        val navController = findNavController(R.id.container)
        val appBarConfig = AppBarConfiguration.Builder(navController.graph).build()

        // Called after setContentView so the listener is attached to the layout actually shown.
        setActivityWindowInsetsListenerIme(binding.root)
    }
}
