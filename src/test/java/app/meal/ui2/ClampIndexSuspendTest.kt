package app.meal.ui2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableIntStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Moving the plan pager to the selected record. */
class ClampIndexSuspendTest {

    @Test
    fun beforeAnyRecordHasLoadedThePagerStaysWhereItIs() = runBlocking {
        val pager = PagerState(currentPage = 0) { 0 }

        ClampIndexSuspend(emptyList<Any>(), pager, mutableIntStateOf(2)).invoke()

        assertEquals(0, pager.currentPage)
    }
}
