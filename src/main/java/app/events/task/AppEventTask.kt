/*
 * Runs one app event on an executor and picks the handler from eventType. Value 0 passes the event
 * to AcceptRequestAction. Any other value sends it as a one-element list through ActionCallback.
 * Each handler is skipped while FensaTixReporter marks its class as crashing. Any Throwable is
 * reported and not rethrown, so run() never throws.
 */
package app.events.task

import app.fensatix.FensaTixReporter
import com.facebook.appevents.AppEvent
import ondevice.ActionCallback
import ondevice.BottomPaddingInsetsListener
import ondevice.EventProcessingManager

class AppEventTask(
    @JvmField val applicationId: String,
    @JvmField val appEvent: AppEvent,
    @JvmField val eventType: Int,
) : Runnable {

    override fun run() {
        val event = appEvent
        val id = applicationId
        when (eventType) {
            0 -> {
                // While this class is flagged as crashing, the event is dropped without any log or
                // report.
                if (!FensaTixReporter.isCrashing(AcceptRequestAction::class.java)) {
                    try {
                        AcceptRequestAction.processEvent(id, event)
                    } catch (e: Throwable) {
                        FensaTixReporter.report(AcceptRequestAction::class.java, e)
                    }
                }
            }
            else -> {
                // Sends the single event as custom app events, each step guarded by the crash shield.
                if (!FensaTixReporter.isCrashing(EventProcessingManager::class.java)) {
                    try {
                        // The outer try catches failures around the inner guarded call. The inner
                        // catch already handles failures from sendEvents itself.
                        val events = listOf(event)
                        if (!FensaTixReporter.isCrashing(ActionCallback::class.java)) {
                            try {
                                ActionCallback.sendEvents(
                                    BottomPaddingInsetsListener.CUSTOM_APP_EVENTS,
                                    id,
                                    events
                                )
                            } catch (e: Throwable) {
                                FensaTixReporter.report(ActionCallback::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        FensaTixReporter.report(EventProcessingManager::class.java, e)
                    }
                }
            }
        }
    }
}
