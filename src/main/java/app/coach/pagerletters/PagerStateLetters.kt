package app.coach.pagerletters

import androidx.compose.foundation.pager.PagerState

/**
 * `PagerState.m()`, the compiled name ResultMapper kind 20 (the pager state saver) calls after the current page and
 * its offset fraction: the pager's page count, [PagerState.pageCount].
 */
fun PagerState.m(): Int = pageCount
