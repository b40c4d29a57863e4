/*
 * Passes the error source message of the view model's resource provider to reportFailures, tagged
 * checkInComparePhoto.
 */
package app.progress.chart

import failures.reportFailures

class CheckInComparePhotoTask(private val viewModel: CheckInViewModel) {
    suspend fun run() {
        reportFailures(
            viewModel.resourceProvider.errorSource.message(),
            tag = "checkInComparePhoto"
        )
    }
}
