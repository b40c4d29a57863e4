/*
 * Handles the reply to a Graph request by clearing every item in reports once the response has no
 * error and its JSON says success is true; kind only decides how failures are treated.
 */
package app.diagnostics

import com.facebook.internal.instrument.InstrumentData as BottomPaddingInsetsListener
import com.facebook.internal.instrument.anrreport.ANRHandler as BackAction
import app.fensatix.FensaTixReporter
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

class ResponseCallback(val reports: List<BottomPaddingInsetsListener>, val kind: Int) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            0 -> {
                val array = reports
                // Kind 0 does nothing while FensaTixReporter marks BackAction as crashed, and
                // sends unexpected throwables back to it.
                if (FensaTixReporter.isCrashed(BackAction::class.java)) return
                try {
                    if (response.error == null) {
                        response.jsonObject?.let {
                            // getBoolean throws JSONException when success is missing or not a
                            // boolean; that exception is swallowed and nothing is cleared.
                            if (it.getBoolean("success")) {
                                for (metadata in array) {
                                    metadata.clear()
                                }
                            }
                        }
                    }
                } catch (_: JSONException) {
                } catch (t: Throwable) {
                    FensaTixReporter.reportCrash(BackAction::class.java, t)
                }
            }
            else -> {
                // Other kinds swallow only JSONException, so any other throwable reaches the
                // caller.
                try {
                    if (response.error == null) {
                        response.jsonObject?.let {
                            if (it.getBoolean("success")) {
                                for (metadata in reports) {
                                    metadata.clear()
                                }
                            }
                        }
                    }
                } catch (_: JSONException) {
                }
            }
        }
    }
}
