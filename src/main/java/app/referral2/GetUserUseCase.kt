/*
 * Fetches referral payouts from the repository, converting any thrown exception into an error
 * response through ResponseFactory.
 */
package app.referral2

import app.core.ResponseFactory
import app.sync3.PurchaseRepository

class GetUserUseCase(
    private val userRepository: PurchaseRepository
) {
    suspend operator fun invoke() = try {
        userRepository.fetchReferralPayouts()
    } catch (e: Exception) {
        ResponseFactory.fromException(e)
    }
}
