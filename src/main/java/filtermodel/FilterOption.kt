package filtermodel

import androidx.annotation.DrawableRes

/** Guess: one chip of a filter row (FragmentCollector kind 1204's loop): its icon, its label and whether it is selected. */
data class FilterOption(val label: String, @DrawableRes val iconRes: Int, val isSelected: Boolean = false)
