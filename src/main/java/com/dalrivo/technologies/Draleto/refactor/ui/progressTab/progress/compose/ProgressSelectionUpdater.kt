/*
 * Callback that feeds picked items into a snapshot list: kind 0 appends them as given, and any
 * other kind replaces the list with the dates converted by DateUtils.toLocalDay, with duplicates
 * removed.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import app.notifications4.DateUtils
import app.notifications4.toLocalDay
import java.util.Date
import androidx.compose.runtime.snapshots.SnapshotStateList

class ProgressSelectionUpdater(
    private val selectedDays: SnapshotStateList<Any?>,
    private val kind: Int,
) : (List<Any?>) -> Unit {
  override fun invoke(selected: List<Any?>) {
    when (kind) {
      0 -> {
        selectedDays.addAll(selected)
      }
      else -> {
        val selectedLocalDays =
            ((selected as List<Date>).map(DateUtils::toLocalDay)).distinct()
        selectedDays.clear()
        selectedDays.addAll(selectedLocalDays)
      }
    }
  }
}
