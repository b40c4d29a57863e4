package app.referral2

import android.content.Context
import app.core.ResponseFactory
import app.sync3.FeedbackRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode

/**
 * The repository and context are accepted but not kept.
 */
class FetchReferralCodeByCodeUseCase(private val remoteSource: FeedbackRepository,
                                     repository: UserRepository2,
                                     context: Context
) {

    /**
     * A success with null data means no record matches the given code; it is returned as is, not
     * turned into an error.
     */
    suspend operator fun invoke(referralCode: String): Response<ReferralCode?> {
        return try {
            // Use the getReferralCodeByCode method from your remoteSource to fetch the referral code
            val fetchedReferralCode: Response<ReferralCode?> =
                remoteSource.getReferralCodeByCode(referralCode)

            // Handle the response based on the fetchedReferralCode success or failure
            when (fetchedReferralCode) {
                is Response.Success -> {
                    // If the fetchedReferralCode is a success, return it
                    Response.Success(fetchedReferralCode.data)
                }
                is Response.Error -> {
                    // If the fetchedReferralCode is an error, return its failure
                    Response.Error(fetchedReferralCode.failure)
                }
            }
        } catch (e: Exception) {
            // If an error occurred while fetching the referral code, return an error response
            ResponseFactory.fromException(e)
        }
    }

}
