package app.priveria

import androidx.viewpager2.widget.ViewPager2

/**
 * The page callback of the family plan carousel's pager (PriveRiaViewHolder.pageCallback; the holder
 * registers a PageScrollListener): ViewPager2's page change callback.
 */
typealias DayCellContent = ViewPager2.OnPageChangeCallback
