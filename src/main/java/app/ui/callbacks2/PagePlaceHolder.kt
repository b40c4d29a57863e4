package app.ui.callbacks2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer

/** The compiled-composable page content of a horizontal pager (HorizontalPagerContent): the pager scope, the page index, a composer and its changed flags. */
typealias PagePlaceHolder = (PagerScope, Int, Composer?, Int) -> Unit
