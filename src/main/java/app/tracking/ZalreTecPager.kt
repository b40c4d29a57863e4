package app.tracking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Guess: a horizontal pager over [pages] (one text page each); a click hands the page's item to [onPageClick]. */
@Composable
fun ZalreTecPager(state: PagerState, pages: List<*>, onPageClick: (Any?) -> Unit) {
    HorizontalPager(state = state) { page ->
        val item = pages.getOrNull(page)
        Text(item.toString(), Modifier.fillMaxWidth().clickable { onPageClick(item) }.padding(16.dp))
    }
}

/** Compiled-form call of [ZalreTecPager] (ScreenActionLambda). */
@Suppress("UNUSED_PARAMETER")
@JvmName("ZalreTecPagerCompiled")
fun ZalreTecPager(state: PagerState, pages: List<*>, onPageClick: (Any?) -> Unit, composer: Composer, changed: Int) =
    (@Composable { ZalreTecPager(state, pages, onPageClick) } as (Composer, Int) -> Unit)(composer, 0)
