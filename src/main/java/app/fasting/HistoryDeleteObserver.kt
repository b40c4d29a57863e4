/*
 * Reacts to the delete response for one fasting history entry. On success it removes the row at
 * position and notifies the adapter. Manual entries are logged to analytics whatever the outcome.
 */
package app.fasting

import android.util.Log
import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import app.sync3.AnalyticsLogger.Companion.logEvent

/**
 * Quita el ayuno de [position] del historial cuando su borrado tiene éxito.
 */
class HistoryDeleteObserver(
        val history: ArrayList<Fast>,
        val position: Int,
        val fragment: FasticHistoryFragment,
) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        // Any value that is not a Response throws here, and a Success must carry a Boolean or the
        // later cast throws.
        response as Response<*>
        val history = history
        val positionHistory = position
        val c = fragment

        val success = when (response) {
            is Response.Success<*> -> response.data as Boolean
            is Response.Error -> false
        }

        // This is checked before the removal, because removing first would shift position onto
        // another entry.
        if (history[positionHistory].entryType == "manual") {
            val draletoAnalyticsManager = c.draletoAnalyticsManager
            Log.d("logEvent", "---------- fastingManualEntryDelete ==============")
            logEvent(draletoAnalyticsManager.getFirebaseAnalytics(), "fastingManualEntryDelete")

        }
        if (success) {
            history.removeAt(positionHistory)
            c.fastingHistoryAdapter.notifyItemRemoved(positionHistory)
        }
    }
}
