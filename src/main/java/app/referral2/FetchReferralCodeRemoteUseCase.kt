package app.referral2

import android.content.Context
import app.core.ResponseFactory
import app.migrations.AppPreferences
import app.sync3.BillingRepository
import app.sync3.FeedbackRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Resolves the current user's referral code in three tiers: the code stored on the user, then the
 * remote lookup by user ID, then a newly generated deep link code.
 */
class FetchReferralCodeRemoteUseCase(val remoteSource: FeedbackRepository,
                                     val repository: UserRepository2,
                                     private val context: Context,
    sharedPreferencesDraleto: AppPreferences,
    billingRepository: BillingRepository
) {

    /**
     * Every failure, including thrown exceptions, comes back as Response.Error, so callers only
     * need to branch on the response type.
     */
    suspend fun fetchReferralCode(): Response<ReferralCode> {
        return try {
            // Get the current user
            val user = repository.getCurrentUser()!!

            // A user that already has a referral ID needs no remote lookup
            if (user.referralID.isNotEmpty()) {
                // This result is built locally, so id is 0 and createdAt is the current time
                // rather than values from the remote record.
                return Response.Success(
                    ReferralCode(
                        id = 0,
                        createdAt = Date(),
                        code = user.referralID,
                        userId = user.userID
                    )
                )
            }

            println("Fetching referral code from collection")

            // Use the getReferralCodeByUserId method from your remoteSource to fetch the referral code for the user
            val fetchedReferralCode: Response<ReferralCode?> = remoteSource.getReferralCodeByUserId(user.userID)

            // Handle the response based on the fetchedReferralCode success or failure
            when (fetchedReferralCode) {
                is Response.Success -> {
                    val referralCode: ReferralCode? = fetchedReferralCode.data
                    println("referrak code doesnt exists")
                    // A successful lookup with no data means no code exists yet for this user, so
                    // one is generated instead of reporting an error.
                    if (referralCode == null) {
                        // If the code doesn't exist, generate a referral code using deep linking
                        return when (val generated = generateAndSaveReferralCode(user)) {
                            is Response.Success -> Response.Success(generated.data)
                            is Response.Error -> Response.Error(generated.failure)
                        }
                    }
                    // A null code is stored as an empty string, so the next call will look the
                    // code up remotely again.
                    user.referralID = referralCode.code ?: ""
                    repository.updateUser(user, "FetchReferralCodeRemoteUseCase.invokerWihtoutFlow")
                    Response.Success(referralCode)
                }
                is Response.Error -> {
                    Response.Error(fetchedReferralCode.failure)
                }
            }
        } catch (e: Exception) {
            // If an error occurred while fetching the referral code, return an error response
            ResponseFactory.fromException(e)
        }
    }

    /**
     * The deep link is requested for the session's current user ID, while the returned code and
     * the stored referral ID use the passed user's userID.
     */
    suspend fun generateAndSaveReferralCode(user: User): Response<ReferralCode> {
        println("genereatin deep link for referral code ")
        // Call generateDeepLinkForReferralCode to generate a deep link
        val deepLinkResponse = repository.deepLinkService.generateDeepLinkForReferralCode(
            repository.session.currentUserId()
        )

        return when (deepLinkResponse) {
            is Response.Success<*> -> {
                // If the deep link is successfully generated, extract the referral code from the link

                val deepLink = deepLinkResponse.data as String
                // The cast throws if the response data is not a String; this function has no catch
                // of its own.
                val referralCodeString = ReferralCode.fetchCodeFromDeepLink(deepLink, context)

                // Convert the referral code string to a ReferralCode object
                val referralCode = ReferralCode(
                    id = 0,
                    createdAt = Date(),
                    code = referralCodeString,
                    userId = user.userID
                )

                println("SAVING REFERRAL CODE ")

                // The remote save runs in a detached scope, so this function returns success
                // without waiting for it, and a failed save is not reported to the caller.
                CoroutineScope(Dispatchers.IO).launch {
                    saveReferralCode(referralCodeString)
                }

                // The local user gets the code right away, so later calls return it from the first
                // tier without a remote lookup.
                user.referralID = referralCodeString
                repository.updateUser(user, "FetchReferralCodeRemoteUseCase.generateDeepLinkForReferralCode")

                // Return the generated referral code
                Response.Success(referralCode)
            }
            is Response.Error -> {
                // If there was an error generating the deep link, return an error response
                Response.Error(deepLinkResponse.failure)
            }
        }
    }

    private suspend fun saveReferralCode(referralCodeString: String) {
        val referralCode = ReferralCode(
            id = 0,
            createdAt = Date(),
            code = referralCodeString,
            userId = repository.session.currentUserId()
        )
        // Save the referral code using the remote source
        remoteSource.saveCodeDiscount(referralCode)
    }
}
