/*
 * Turns a Qonversion entitlements callback into a single Response for a waiting coroutine. An
 * error is recorded to Crashlytics and resumes the coroutine with Response.Error. A success
 * resumes it with Response.Success, telling whether the premium entitlement is active. Both paths
 * first check that the continuation is still active, so a callback arriving after cancellation or
 * after an earlier resume does nothing.
 */
package app.sync3

import android.util.Log

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

import com.google.firebase.crashlytics.FirebaseCrashlytics

class PremiumEntitlementCallback(
    private val continuation: CancellableContinuation<Response<Boolean>>
) : QonversionEntitlementsCallback {

    override fun onError(error: QonversionError) {
        if (!continuation.isActive) return
        FirebaseCrashlytics.getInstance().recordException(Failure.QonversionError(error.description))
        println("restore qonversion error: ${error.description}")
        // The same description fills both the Failure and the message of this Response.Error.
        continuation.resume(
            Response.Error(
                Failure.QonversionError(error.description),
                error.description
            )
        )
    }

    /**
     * A missing "Draleto Premium" entry is treated like an inactive one, and both resume with
     * Success(false).
     */
    override fun onSuccess(entitlements: Map<String, QEntitlement>) {
        if (!continuation.isActive) return

        val entitlement = entitlements["Draleto Premium"]

        // When there is no entry, this logs null, and the next line logs IsActive: null.
        Log.d("premiumPermissions", entitlement.toString())
        Log.d(
            "premiumPermissions",
            "IsActive: ${entitlement?.isActive}"
        )

        val isPremium = entitlement?.isActive ?: false
        continuation.resume(Response.Success(isPremium))
    }
}
