package app.nutrition.tasks

import kotlinx.coroutines.coroutineScope

/**
 * The work TallariaLogViewModel.launchTallariaWork runs on the IO dispatcher. Guess: it is this package's
 * [FetchAndPostList] (the same view model, "post list" in both names), which reloads the sheet's meal items and
 * turns the loading flag on.
 */
class PostList2(private val viewModel: DailyRecordsSyncSource) {
    suspend fun invokeSuspend() = coroutineScope { FetchAndPostList(viewModel)(this) }
}
