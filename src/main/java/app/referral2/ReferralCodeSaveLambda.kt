/*
 * When invoked, saves the code given at construction through the use case's remote source.
 */
package app.referral2

class ReferralCodeSaveLambda(
    private val repository: FetchReferralCodeRemoteUseCase,
    private val code: String
) {
    suspend operator fun invoke(){
        repository.remoteSource.saveReferralCode(code)
    }
}
