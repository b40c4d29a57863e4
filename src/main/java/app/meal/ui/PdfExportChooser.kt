/*
 * Shows the system app chooser for the given intent, titled with a localized string. Only if that
 * launch does not throw does it log an analytics event with an empty Bundle. Any exception from
 * either call is passed to printAndReport rather than rethrown.
 */
package app.meal.ui
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport

class PdfExportChooser(private val intent: Intent, private val context: Context) {

    operator fun invoke() {
        try {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.select_app),
                ),
            )
            FirebaseAnalytics.getInstance(context).logEvent("exportPdfSelectApp", Bundle())
        } catch (e: Exception) {
            printAndReport(e, e)
        }
    }
}
