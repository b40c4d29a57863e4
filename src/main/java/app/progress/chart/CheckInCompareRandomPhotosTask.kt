/*
 * Passes the error source message of the view model's recipe repository to reportFailures, tagged
 * checkInCompareRandomPhotos.
 */
package app.progress.chart

import failures.reportFailures

class CheckInCompareRandomPhotosTask(private val viewModel: CheckInViewModel) {
    suspend fun run() {
        reportFailures(
            viewModel.recipeRepository.errorSource.message(),
            tag = "checkInCompareRandomPhotos"
        )
    }
}
