package app.progress.chart

import kotlinx.coroutines.CoroutineScope

/**
 * Guess: after the user's preferences are saved, the progress charts' weight and body-measure
 * history windows are loaded again ([WeightHistoryLoader], [ZalreTecHistoryLoader]); the scope is
 * unused.
 */
class RefreshDataLambda(private val viewModel: ProgressViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        WeightHistoryLoader(null, viewModel).run()
        ZalreTecHistoryLoader(null, viewModel).run()
    }
}
