package app.camera2

import app.fasting.BranchingCollector
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity

suspend fun CameraDefaultActivity.collectCameraState() {
    // The cast throws if the activity's view model is not a CameraViewModel.
    val viewModel = this.viewModel.value as CameraViewModel
    // The flow never completes, so this suspends for the lifetime of the collecting scope.
    viewModel.imageFlow.collect(BranchingCollector(this, 5))
}
