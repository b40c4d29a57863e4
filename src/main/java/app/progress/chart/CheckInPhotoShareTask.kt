/*
 * Reports the tracker's error source message under the tag checkInPhotoShare.
 */
package app.progress.chart

import failures.reportFailures

class CheckInPhotoShareTask(private val viewModel: CheckInViewModel) {
    suspend fun run() {
        reportFailures(viewModel.tracker.errorSource.message(), tag = "checkInPhotoShare")
    }
}
