/*
 * After a fixed half-second wait, optionally attaches the preview surface, binds the fragment's
 * camera, and starts a flag-setting coroutine on the plan view model.
 */
package app.barcode.callbacks

import androidx.lifecycle.viewModelScope
import belderia.SetFlagCoroutine
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun bindCameraLambda(shouldBind: Boolean, fragment: BarcodeAndDraletoBelderiaFragment) {
    delay(500)
    if (shouldBind){
        // When cameraProvider is null the argument is not evaluated, so previewView only needs to
        // be set if a provider exists.
        fragment.cameraProvider?.setSurfaceProvider(fragment.previewView!!.surfaceProvider)

        fragment.run {
            // A null cameraSelectorHolder leaves camera null.
            camera = cameraSelectorHolder?.bindToLifecycle(this@run,cameraSelector,cameraProvider,imageCapture,cameraSettings)
        }

        // Launched on the view model's scope and not awaited, so this function returns without
        // waiting for it.
        fragment.planViewModel.viewModelScope.launch(Dispatchers.IO) {
            SetFlagCoroutine(fragment.planViewModel)
        }
    }
}
