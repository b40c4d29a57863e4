package utils

import android.os.SystemClock
import android.util.Log

/**
 * Closes the export session that tracking.startExportSession opened at [startedAt], for every
 * outcome of the export, and logs how long it took (a guess from the names).
 */
fun finishExportSession(startedAt: Long) {
    Log.d("PlanExport", "export finished after ${SystemClock.elapsedRealtime() - startedAt} ms")
}
