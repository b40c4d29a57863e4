/*
 * Reloads initial data on the view model held in the ref, and does nothing when the ref holds
 * null.
 */
package app.swipe

import app.progress.chart.ProgressTrackerViewModel
import kotlin.jvm.internal.Ref

suspend fun ViewModelCancelCoroutine(viewModelRef: Ref.ObjectRef<*>) {
    val viewModel = viewModelRef.element as ProgressTrackerViewModel?
    if (viewModel != null) {
        viewModel.loadInitialData()
    }
}
