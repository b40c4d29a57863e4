package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.Date

/**
 * The composables of DateRangeComposeKt.kt as their compiled callers reach them, through the class name with the
 * caller's composer and change word last. (DateRangeComposeKt.kt has no @file:JvmName: its own class is
 * DateRangeComposeKtKt.)
 */
object DateRangeComposeKt {

    /** [DateRangeSummary] of the file: the chosen range and its restart action. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun DateRangeSummary(
        selectedDays: SnapshotStateList<*>,
        startDate: Date?,
        endDate: Date?,
        onRestarListChanged: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable {
        com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.DateRangeSummary(
            selectedDays as SnapshotStateList<Date>, startDate, endDate, onRestarListChanged,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
