/*
 * Marks the stored user as premium, saves it, starts a daily record sync for today and sends a
 * mailing; any exception, including a missing user, is printed and swallowed.
 */
package app.billing.change

import app.datastore.DataStore
import java.util.Date

internal class SavePurchaseDataLambda(private val purchaseParams: DataStore) {
    suspend operator fun invoke() {
        try {
            val user = purchaseParams.userRepository.getUser()!!
            user.isPremium = true
            purchaseParams.userRepository.saveUser(user, "SaveDataWhenPurchaseIsCompletedUseCase")
            purchaseParams.dailyRecordSync.launchSync(Date(), "save_data_when_purchase_completed")
            purchaseParams.feedbackRepository.sendCancelMailing("AhaLorviViaBenefits")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
