/*
 * Runnable whose kind picks the work. Kind 0 refreshes the fragment's selectedIndex from the
 * preview's display, and every other kind asks scanViewModel for an estimate step.
 */
package app.belravo

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment

class FragmentStepRunnable(
    val f: CreateFoodWithPhotoFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (f.binding == null) {
                    Log.w("CreateFoodWithPhoto", "updateCameraUi called after onDestroyView, binding is null. Aborting update.")
                    return
                }
                // Falls back to 0 when the preview view or its display is null.
                f.selectedIndex = f.previewView?.display?.displayId ?: 0
            }

            // Kinds 1, 2 and 4 request the name-and-brand step. Kind 3 and any other value,
            // negatives included, request the nutritional label step.
            1 -> f.scanViewModel.requestEstimate("STEP_TAKE_NAME_AND_BRAND")
            2 -> f.scanViewModel.requestEstimate("STEP_TAKE_NAME_AND_BRAND")
            3 -> f.scanViewModel.requestEstimate("STEP_NUTRITIONAL_LABEL")
            4 -> f.scanViewModel.requestEstimate("STEP_TAKE_NAME_AND_BRAND")
            else -> f.scanViewModel.requestEstimate("STEP_NUTRITIONAL_LABEL")
        }
    }
}
