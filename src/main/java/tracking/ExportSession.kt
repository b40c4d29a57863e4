package tracking

import android.os.SystemClock

/**
 * Starts timing one plan PDF export (renderExportScreen calls it on the button click and keeps the
 * result until [utils.finishExportSession] closes it): the start time in ms (a guess from the names).
 */
fun startExportSession(): Long = SystemClock.elapsedRealtime()
