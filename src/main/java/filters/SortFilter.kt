package filters

import com.dalrivo.technologies.Draleto.R

/**
 * The sort order of the database tab's favorites and my-foods lists. The constant names are the values
 * the sort menu saves (FAVORITE_FILTER_SELECTED, MY_FOODS_FILTER_SELECTED); [labelRes] is the label the
 * filter buttons show. NEWEST is the default, and its label marks a filter button as off.
 */
enum class SortFilter(val labelRes: Int) {
    A_TO_Z(R.string.labelSortOption1),
    Z_TO_A(R.string.labelSortOption2),
    NEWEST(R.string.category_newest),
    OLDEST(R.string.labelSortOption4),
    RECENT(R.string.labelSortOption5)
}
