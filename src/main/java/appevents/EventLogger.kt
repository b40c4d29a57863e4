package appevents

/**
 * `appevents.EventLogger` whose events TaskRunnable's opcode 2 flushes under the crash guard: Facebook core's
 * [com.facebook.appevents.AppEventsLogger] (its flush sends the queued app events). Guess from the name and flush().
 */
typealias EventLogger = com.facebook.appevents.AppEventsLogger
