package app.referral2

import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.google.firebase.Timestamp
import java.util.Date

/**
 * Clase de dominio para obtener las estadísticas del usuario:
 * la cantidad de referidos y la fecha de expiración de la próxima membresía.
 */

class ReferralStatsLoader(
    private val referralCountRepository: PurchaseRepository,
    private val userRepository: UserRepository2
) {
    /**
     * Returns the referral count paired with the later of the membership expiration and the coupon
     * end date; either failed lookup degrades to 0 or null instead of failing the whole result.
     */
    suspend operator fun invoke(): Response<Pair<Int, Date?>> {

        return try {
            // 1) obtener usuario actual
            val currentUserId = userRepository.getCurrentUser()?.userID

            // With no current user the lookup runs with an empty id. A missing or non-numeric
            // "referralsCount" becomes 0, and a stored 3.0 becomes 3.
            val referralsCount = when (val countRes = userRepository.getUserData(currentUserId ?: "")) {
                is Response.Success -> (countRes.data.data?.get("referralsCount").toString().toDoubleOrNull()?:0.0).toInt()
                is Response.Error -> {
                    countRes.failure.printStackTrace()
                    0
                }
            }

            // 4) fecha de la membresía
            val membershipDate = when (val membership = referralCountRepository.checkQonversionEntitlement()) {
                is Response.Success -> membership.data?.expirationDate
                is Response.Error -> {
                    membership.failure.printStackTrace()
                    null
                }
            }

            // The user data is fetched a second time here, and an error just leaves the coupon
            // date absent.
            val snapshotResp = when (val userData = userRepository.getUserData(currentUserId ?: "")) {
                is Response.Success -> {
                    userData.data
                }
                is Response.Error -> {
                    null
                }
            }

            // A field that is missing or of another type yields null rather than a cast exception.
            val snapshotTimestamp = (snapshotResp?.get("fechaFinCupon") as? Timestamp)
            val snapshotDate: Date? = snapshotTimestamp?.toDate()

            // la fecha más lejana entre la membresía y el cupón; null si no hay ninguna
            val finalDate: Date? = maxOf(membershipDate?.time?:0L, snapshotDate?.time ?: 0L)
                .let { if (it == 0L) null else Date(it) }

            Response.Success(Pair(referralsCount, finalDate))
        } catch (e: Exception) {
            // Only exceptions thrown in this block end up here; repository errors have already
            // been turned into defaults above.
            Response.Error(e)
        }
    }

}
