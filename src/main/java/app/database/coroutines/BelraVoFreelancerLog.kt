package app.database.coroutines

import android.os.Bundle
import android.util.Log
import app.sync3.AnalyticsLogger

/**
 * The barcode lookup's belraVoFreelancer event, in the static form DatabaseResultHandler calls it
 * (the logger first). Only freelancers are logged; the bundle and the log line are the ones the
 * library-side copy (com.facebook.appevents.AbstractBarcodeEncoder.logBelraVoFreelancer) builds.
 */
fun AnalyticsLogger.Companion.logBelraVoFreelancer(
    analytics: AnalyticsLogger,
    belraVoSuccess: Boolean,
    barcode: String,
    isFreelancer: Boolean,
    country: String,
) {
    if (!isFreelancer) return
    val bundle = Bundle()
    bundle.putBoolean("belraVoSuccess", belraVoSuccess)
    bundle.putString("barcode", barcode)
    bundle.putBoolean("freelancer", isFreelancer)
    bundle.putString("country", country)
    bundle.putString("response", if (belraVoSuccess) "success" else "fail")
    Log.d("logEvent", "---------- setBelraVoFreelancer $belraVoSuccess $bundle==============")
    analytics.logEvent(bundle, "belraVoFreelancer")
}
