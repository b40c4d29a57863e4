package animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import progressmetrics.ProgressMetricsViewModel

/** The start route of the progress photos sheet's nav host. Guess: the route name. */
const val PROGRESS_PHOTOS_ROUTE = "progress_photos"

/**
 * The progress photos sheet's nav host (WeightProgressContent): its start screen is the photos list
 * [ProgressScreen] for [monthlyWeights]; its back arrow closes the sheet through
 * [ProgressMetricsViewModel.closePhotosSheet]. Other routes are reached through the state's
 * destination (ProgressMetricsViewModel.navigateTo). Guess: the tree names no photo detail route, so
 * a plain tap on a photo outside compare mode stays on the list.
 */
@Composable
fun ProgressPhotosNavHost(
    navController: NavHostController,
    monthlyWeights: List<MonthWeights>?,
    progressMetricsViewModel: ProgressMetricsViewModel,
    uiState: State<ProgressPhotoUiState>?,
) {
    NavHost(navController = navController, startDestination = PROGRESS_PHOTOS_ROUTE) {
        composable(PROGRESS_PHOTOS_ROUTE) {
            ProgressScreen(
                list = monthlyWeights,
                onBackClick = { progressMetricsViewModel.closePhotosSheet(uiState?.value) },
                onWeightClick = {},
            )
        }
    }
}
