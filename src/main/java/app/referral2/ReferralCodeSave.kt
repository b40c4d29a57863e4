package app.referral2

import app.sync3.FeedbackRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import java.util.Date

/**
 * Stores [code] as the current user's referral code (ReferralCodeSaveLambda's save through the
 * use case's remote source): the same ReferralCode that FetchReferralCodeRemoteUseCase's own
 * saveReferralCode builds (id 0, now, the session's user id), handed to saveCodeDiscount.
 */
suspend fun FeedbackRepository.saveReferralCode(code: String): Response<Boolean> =
    saveCodeDiscount(
        ReferralCode(id = 0, createdAt = Date(), code = code, userId = userRepository.session.currentUserId())
    )
