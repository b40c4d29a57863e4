/*
 * run reads the current user from owner.localUserStore and merges the BillingResult's code and
 * debug message with app, device and user data into one map. It passes that map to
 * insertPurchaseError before calling sendMailAfterPurchaseFail. With no current user it returns
 * before either call.
 */
package app.sync3

import android.os.Build

import app.format.SupportHelper

import java.util.Date
import java.util.Locale

import com.android.billingclient.api.BillingResult

// Stores the failed purchase details and then asks the backend to mail the user.
class PurchaseErrorMailer(
    private val owner: PurchaseRepository,
    private val result: BillingResult
) {
    suspend fun run() {
        val service = owner.logServices
        val user = owner.localUserStore.getCurrentUser() ?: return

        val errorDescription = result.debugMessage.toString()
        // The numeric response code is stored as text, so 3 becomes "3".
        val errorTitle = result.responseCode.toString()

        val purchaseErrorData: MutableMap<String, Any> = mutableMapOf(
            "email" to (user.email.orEmpty()),
            "userID"  to (user.id.orEmpty()),
            "errorDescription" to errorDescription,
            "errorTitle" to errorTitle,
            "date" to Date(),
            "appVersion" to SupportHelper.getAppVersion(owner.context),
            "platform" to "Android"
        )

        SupportHelper.logAndroidRelease()

        // These device and country values are added after logAndroidRelease, so the map holds ten
        // keys when it is stored.
        purchaseErrorData["osVersion"] = Build.VERSION.RELEASE
        purchaseErrorData["country"] = user.country.orEmpty()
        purchaseErrorData["deviceModel"] = SupportHelper.getDeviceModel()

        // The mail request follows only after this returns; if this call throws, no mail is
        // requested.
        service.insertPurchaseError(purchaseErrorData)

        // Unlike the record above, email and id go in here without orEmpty. Language is
        // upper-cased with Locale.ROOT, so "en" becomes "EN" whatever the device locale.
        val dataEmail = hashMapOf(
            "userMail" to user.email,
            "language" to user.language.uppercase(Locale.ROOT),
            "userId" to user.id
        )

        service.sendMailAfterPurchaseFail(dataEmail)
    }
}
