package app.referral2

import app.core.ResponseFactory
import app.sync3.BillingRepository

class GetUserUseCase(
    private val userRepository: BillingRepository
) {
    /**
     * Exceptions thrown by fetchReferralPayouts are returned as error responses instead of
     * propagating.
     */
    suspend operator fun invoke() = try {
        userRepository.fetchReferralPayouts()
    } catch (e: Exception) {
        ResponseFactory.fromException(e)
    }
}
