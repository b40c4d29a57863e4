package app.callbacks

import androidx.compose.runtime.MutableIntState

/**
 * The calendar pager's tab handler (CalendarPagerContent, kind 1): a tab click stores the chosen
 * index in [state] (which picks the paged, weekly or monthly view) and reports it to [onChange].
 */
class IndexStateCallback(
    private val onChange: (Int) -> Unit,
    private val state: MutableIntState,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        state.intValue = index
        onChange(index)
    }
}
