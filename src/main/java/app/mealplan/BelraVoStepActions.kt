package app.mealplan

import app.belravo.BelraVoViewModel
import app.belravo.PendingLabelScan
import kotlinx.coroutines.Job

/*
 * The scan screen's step actions under the names DispatchLambda (kind 9, back from a step) calls
 * them by, on the screen's view model when ComposeParams holds one. They are the calls
 * BackPressedCallback (kind 28) makes for the same steps: back from STEP_BARCODE refreshes the
 * label scan and asks for STEP_NUTRITIONAL_LABEL; back from STEP_NUTRITIONAL_LABEL drops the
 * running photo upload and the deferred label scan, recomputes whether submit is possible and
 * asks for STEP_TAKE_NAME_AND_BRAND. Without a view model they do nothing.
 */

/** Back from the barcode step: the label scan starts over ([BelraVoViewModel.refresh]). */
fun BelraVoViewModel?.clearBarcode() {
    this?.refresh()
}

/** Asks for the scan stage [step] ([BelraVoViewModel.requestEstimate]). */
fun BelraVoViewModel?.goToStep(step: String) {
    this?.requestEstimate(step)
}

/** The running package-photo upload ([BelraVoViewModel.imageJob]). */
val BelraVoViewModel?.labelJob: Job?
    get() = this?.imageJob

/** The deferred label scan ([BelraVoViewModel.pendingRequest]); set to null to drop it. */
var BelraVoViewModel?.labelResult: PendingLabelScan?
    get() = this?.pendingRequest
    set(value) {
        this?.pendingRequest = value
    }

/** Recomputes whether the scan can be submitted ([BelraVoViewModel.updateCanSubmit]). */
fun BelraVoViewModel?.resetLabel() {
    this?.updateCanSubmit()
}
