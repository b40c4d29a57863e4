/*
 * Finishes a voice or text food scan by handing its meal logs to the auth repository for
 * processing and returning that result. It first saves draft items, but only when there are no
 * ambiguous results and the input is not food input. It then logs the call, marks the TEXT feature
 * as used and flags whether any log carries the unknown-product id. Any exception, including a
 * missing current user, is turned into a Response by ResponseFactory.
 */
package app.tallaria

import app.promo.AppFeature
import app.promo.FeaturePromoManager
import app.core.ResponseFactory
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository2
import app.sync3.FeedbackRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog

class TallariaResultSaver(
    feedbackRepository: FeedbackRepository,
    private val mealSaver: DraftItemsSaver,
    private val userRepository: AnalyticsLogger,
    private val mealPlanner: AuthRepository2,
    private val userProvider: UserRepository2,
    private val featurePromoManager: FeaturePromoManager
) {
    suspend fun saveVoiceResults(
        items: ArrayList<MealLog>,
        record: DailyRecord,
        ambiguousResults: List<Any>?,
        isFoodInput: Boolean,
        selectedMealType: String?
    ): Response<*> {
        return try {
            val userInfo = userProvider.fetchCurrentUser()!!

            // When ambiguous results are present, or the input is food input, no drafts are saved
            // before processing.
            if (ambiguousResults == null && !isFoodInput) {
                mealSaver.saveDraftItems(items, record)
            }

            userRepository.logTallariaCall(
                userInfo.databaseLanguage, userInfo.language, selectedMealType
            )

            featurePromoManager.markFeatureUsed(AppFeature.TEXT)

            // Checks for the special meal log id 998
            val hasUnknownProduct = items.any { it.id == 998 }

            // The flag and the ambiguous results go to processMealLogs together with the logs, and
            // its response is returned as is.
            mealPlanner.processMealLogs(items, record, hasUnknownProduct, ambiguousResults, selectedMealType)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
}
