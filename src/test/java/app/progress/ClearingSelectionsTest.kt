package app.progress

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import app.progress.actions.ResetSelectionState
import app.progress.coroutines.ClearItemsAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Clearing the progress list's selections, with the list scrolled away from its top. */
class ClearingSelectionsTest {

    @Test
    fun resettingTheSelectionTellsTheCallerNoneIsLeft() = runBlocking {
        val told = mutableListOf<Boolean>()

        ResetSelectionState(mutableListOf<Any>("a", "b"), LazyListState(0, 12), { told += it }, {})

        assertEquals(listOf(false), told)
    }

    @Test
    fun clearingTheItemsLeavesNoItems() {
        val hasItems = mutableStateOf(true)

        ClearItemsAction(mutableListOf<Any>("a"), LazyListState(0, 12), mutableStateOf(false), hasItems)

        assertFalse(hasItems.value)
    }
}
