package app.fasting

import android.app.Notification
import android.os.CountDownTimer
import android.os.SystemClock
import android.widget.RemoteViews
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FastingLiveActivityService

/**
 * The live activity's timer: it counts down to [base] (an elapsed-realtime deadline) and each tick
 * posts the notification again through [FastingLiveActivityService.updateNotification] with the
 * views and window it was built for (the service's dismiss receiver calls onTick(0) to bring the
 * notification back). Guess: ticks every second as the fasting screen's timer does.
 */
class CaloriesUpdateJob(
    private val liveService: FastingLiveActivityService,
    private val collapsedViews: RemoteViews,
    private val expandedViews: RemoteViews,
    private val notification: Notification,
    private val base: Long,
    private val isEatingWindow: Boolean,
) : CountDownTimer(base - SystemClock.elapsedRealtime(), 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        liveService.updateNotification(collapsedViews, expandedViews, notification, base, isEatingWindow)
    }

    override fun onFinish() {
    }
}
