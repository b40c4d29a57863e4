/*
 * Bridges the Qonversion entitlements callback into a suspended task. Each callback resumes
 * continuation with a Response value rather than an exception, so failures reach the caller as
 * Response.Error. onError reports to Crashlytics and passes on the error's code and description.
 * onSuccess looks up the premium entitlement, records its source in preferences and resumes with
 * it.
 */
package app.sync3

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import coroutine.ResumableTask
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.migrations.AppPreferences

class QonversionEntitlementsHandler(
    val continuation: ResumableTask<Response<QEntitlement?>>,
    val owner: PurchaseRepository,
) : QonversionEntitlementsCallback {

    /**
     * Resumes without checking isActive, unlike onSuccess.
     */
    override fun onError(error: QonversionError) {
        FirebaseCrashlytics.getInstance().setCustomKey("description", error.description)
        FirebaseCrashlytics.getInstance().recordException(Failure.QonversionError(error.description))
        continuation.resumeWith(
            Result.success(
                Response.Error(
                    Failure.QonversionError(error.code.specification, error.description)
                )
            )
        )
    }

    override fun onSuccess(entitlements: Map<String, QEntitlement>) {
        val cont = continuation
        try {
            Log.d(
                "isPremiumInQonversion",
                "Checking Permissions in Qonversino has been done successfully"
            )
            Log.d("isPremiumInQonversion", "entitlements $entitlements")
            // When the task is no longer active, nothing is resumed and nothing is stored.
            if (cont.isActive) {
                Log.d("PAYMENT", "entitlements $entitlements")
                // A missing "Draleto Premium" entitlement counts as success with null, not as an
                // error.
                val entitlement = entitlements.get("Draleto Premium") ?: run {
                    FirebaseCrashlytics.getInstance().recordException(Failure.QonversionError("erorr null"))
                    cont.resumeWith(Result.success(Response.Success(null)))
                    return
                }
                // The source name is saved before resuming, so it is written whether or not the
                // entitlement is active.
                val repo = owner.preferencesRepository
                val source = entitlement.source.name
                AppPreferences.putString(repo.preferences, "SOURCE_QONVERSION_PREMIUM", source)
                // Active or not, the entitlement is returned as a success; only the log line
                // differs.
                if (entitlement.isActive) {
                    Log.d("isPremiumInQonversionOferring", "Tiene premium ")
                    cont.resumeWith(Result.success(Response.Success(entitlement)))
                } else {
                    Log.d("isPremiumInQonversionOferring", "NO Tiene premium ")
                    cont.resumeWith(Result.success(Response.Success(entitlement)))
                }
            }
        } catch (exception: Exception) {
            // Any exception from the lookup, the preferences write or the logging becomes
            // Response.Error with an empty code and the exception message.
            FirebaseCrashlytics.getInstance().recordException(exception)
            cont.resumeWith(
                Result.success(
                    Response.Error(
                        Failure.QonversionError("", exception.message.toString())
                    )
                )
            )
        } catch (failure: Failure) {
            FirebaseCrashlytics.getInstance().recordException(failure)
            cont.resumeWith(Result.success(Response.Error(failure)))
        }
    }
}
