package app.progress.actions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import app.taldaria.SharePlanViewModel

/**
 * The nested scroll of the shared plan's record list (DailyRecordScreenContent). Guess: it reports to
 * [viewModel] whether the list is scrolling ([SharePlanViewModel.updateScrollState]), as the
 * share-template list does, from the first scroll until its fling ends; it consumes nothing.
 */
class RecordsNestedScrollConnection(private val viewModel: SharePlanViewModel) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!viewModel.isListScrolling.value) viewModel.updateScrollState(true)
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        viewModel.updateScrollState(false)
        return Velocity.Zero
    }
}
