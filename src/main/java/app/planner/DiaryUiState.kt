package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * What the diary's day pager (DailyPagerContent) reads of the diary screen's state: the selected day,
 * whether the day is still loading, and the section of items shown under the day.
 * Guess from DailyPagerContent, the only reader: it starts the inner pager on [selectedDay]'s page
 * index (0 without one), keys its loading effects on [isLoading], and lists [section]'s items
 * (an empty list without them).
 */
class DiaryUiState(
    val selectedDay: SelectedDay? = null,
    private val loading: Boolean = false,
    val section: Section? = null
) {
    /** Whether the selected day is still being loaded. */
    fun isLoading(): Boolean = loading

    /**
     * The day the pager shows; [pageIndex] is its page in the pager, null when unknown, and [dailyRecord] its
     * record (DailyPagerContent restarts its selection effect when it changes), null when not loaded.
     */
    class SelectedDay(val pageIndex: Int?, val dailyRecord: DailyRecord? = null)

    /** The items listed under the day; null when there are none yet. */
    class Section(val items: List<Any?>?)
}
