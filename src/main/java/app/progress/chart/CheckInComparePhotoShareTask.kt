/*
 * Passes the error source message of the view model's share resource provider to reportFailures,
 * tagged checkInComparePhotoShare.
 */
package app.progress.chart

import failures.reportFailures

class CheckInComparePhotoShareTask(private val viewModel: CheckInViewModel) {
    suspend fun run() {
        reportFailures(
            viewModel.shareResourceProvider.errorSource.message(),
            tag = "checkInComparePhotoShare"
        )
    }
}
