package app.camera2

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader

/** One blocking upload attempt for [context], as the library's ForcedSender does it. */
fun Uploader.upload(context: TransportContext, attemptNumber: Int) {
    logAndUpdateState(context, attemptNumber)
}
