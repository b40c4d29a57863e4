package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.util.Date

/**
 * A row of the fasting history list: each day with fasts gets a [DateCard], followed by a
 * [FastRow] for each fast started that day, newest day first.
 */
sealed class FastingHistoryItem {
    /** Heads the fasts started on [date] (the start of that local day); a swipe deletes them. */
    data class DateCard(val date: Date) : FastingHistoryItem()

    /** One fast of the day above it. */
    data class FastRow(val fast: Fast) : FastingHistoryItem()
}
