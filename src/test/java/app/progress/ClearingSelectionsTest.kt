package app.progress

import androidx.compose.foundation.lazy.LazyListState
import app.progress.actions.ResetSelectionState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Clearing the progress list's selections, with the list scrolled away from its top. */
class ClearingSelectionsTest {

    @Test
    fun resettingTheSelectionTellsTheCallerNoneIsLeft() = runBlocking {
        val told = mutableListOf<Boolean>()

        ResetSelectionState(mutableListOf<Any>("a", "b"), LazyListState(0, 12), { told += it }, {})

        assertEquals(listOf(false), told)
    }
}
