/*
 * Callback whose kind selects which scan state it reacts to. It turns successful state values into
 * submitScan calls or loading-layout changes on the fragment, and the last kind forwards a capture
 * flag to cameraState. Kinds 0 to 2 treat a null or non-Pair value as failure.
 */
package app.belravo

import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment

class ScanStateCallback(
    val f: CreateFoodWithPhotoFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                val pair = v as? Pair<Boolean, String>
                val isNutritionSuccess = pair?.first ?: false
                if (isNutritionSuccess) {
                    // Kinds 0 and 1 submit only while a step is active. With no current step, a
                    // success is ignored here.
                    if (f.currentStep != null) {
                        f.submitScan()
                    }
                }
            }
            1 -> {
                val success = v as? Pair<Boolean, String>
                val isBarcodeSuccess = success?.first ?: false
                if (isBarcodeSuccess) {
                    if (f.currentStep != null) {
                        f.submitScan()
                    }
                }
            }
            2 -> {
                val pair = v as? Pair<Boolean, String>
                val isLabelSuccess = pair?.first ?: false
                if (isLabelSuccess && f.currentStep != null) {
                    f.submitScan()
                } else {
                    // Reached on label failure or when no step is active. If photo and nutrition
                    // are both already done, nothing more is shown.
                    val photoPair = f.scanViewModel.photoState.value as? Pair<Boolean, String>
                    val isPhotoOk = photoPair?.first ?: false
                    val nutritionPair = f.scanViewModel.nutritionState.value as? Pair<Boolean, String>
                    val isNutritionOk = nutritionPair?.first ?: false
                    if (isPhotoOk && isNutritionOk) return
                    // Because the first branch took label success with a step, a true label here
                    // means no step is active. The layout is shown only while the scan result is
                    // STEP_BARCODE.
                    if (f.currentStep == null && f.scanViewModel.scanResultFlow.value == "STEP_BARCODE" && pair?.first == true) {
                        f.binding!!.loadingScanProductLayout.setVisibleOrGone(true)
                    }
                }
            }
            3 -> {
                val success = v as Boolean?
                val isAnalyzing = success ?: false
                // Proceeds only for true with no current step. Null counts as false, and a step in
                // progress ignores the value.
                if (!(f.currentStep == null && isAnalyzing)) return
                f.binding!!.loadingScanProductLayout.setVisibleOrGone(true)
                f.submitScan()
            }

            else -> {
                val value = v as Boolean
                try {
                    // If the chain throws, the exception is dropped and isCapturing keeps its old
                    // value. A null link skips the call but still stores the value.
                    f.cameraState?.c?.r0?.g(value)
                    f.isCapturing = value
                } catch (e: Exception) {
                }
            }
        }
    }
}
