/*
 * Looks among processes in an error state for a not-responding entry with this app's uid, and
 * saves a report of the main thread's stack frames as a JSON array. The static lastStackTrace
 * stops the same trace from being saved twice in a row, and any failure goes to FensaTixReporter
 * rather than the caller.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import banner.BannerHelper
import app.fensatix.FensaTixReporter
import reports.PainterResources
import util.StringResources
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

abstract class AnrMonitor {

    companion object {
        @JvmField
        val myUid = Process.myUid()
        @JvmField
        val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        /**
         * Holds the last trace that was saved. It changes only after a report is saved, so a trace
         * that shouldReport rejected can be offered again.
         */
        @JvmField
        var lastStackTrace = ""
        @JvmField
        val counter: BannerHelper = BannerHelper(18)

        // Records the main thread's stack once per distinct trace while this process is not responding
        @JvmStatic
        fun reportAnr(am: ActivityManager) {
            if (FensaTixReporter.isCrashed(AnrMonitor::class.java)) return
            try {
                // The platform returns null when no process is in an error state.
                val errors = am.processesInErrorState
                if (errors != null) {
                    for (err in errors) {
                        if (err.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && err.uid == myUid) {
                            val mainThread = Looper.getMainLooper().thread
                            val stackTrace = mainThread.stackTrace
                            val stackTraceArray = JSONArray()
                            for (element in stackTrace) {
                                stackTraceArray.put(element.toString())
                            }
                            val stackJson = stackTraceArray.toString()
                            // Because of &&, shouldReport is consulted only for a trace that
                            // differs from the last one saved.
                            if (stackJson != lastStackTrace && StringResources.shouldReport(mainThread)) {
                                lastStackTrace = stackJson
                                PainterResources.createReport(err.shortMsg, stackJson).save()
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                FensaTixReporter.reportCrash(AnrMonitor::class.java, t)
            }
        }
    }
}
