/*
 * Decides the shipped-product gamification for the current user from fetched gamification data and
 * the user record. It checks, in order, the freelancer status, the account age and, for premium
 * users, the coupon end date. Any failed check returns an empty result with zero products and no
 * date. Every success path builds the result with false as its first argument.
 */
package app.shipping

import com.google.firebase.auth.FirebaseAuth
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShippedProductGamification
import com.google.firebase.Timestamp
import app.sync3.RemoteParameterSync
import app.sync3.UserRepository2
import app.notifications4.DateUtils
import java.util.Date

class ShippedProductGamificationUseCase(
    private val repository: UserRepository2,
    remoteParams: RemoteParameterSync,
) {
    suspend fun fetchGamification(): Response<ShippedProductGamification> {
        try {
            // With no current user, !! throws, and the outer catch turns that into Response.Error.
            val currentUser = repository.getCurrentUser()!!
            return when (val fetchGamificationData = repository.fetchGamificationData()) {
                is Response.Success ->{
                    val userData = fetchGamificationData.data
                    // The count is parsed from its string form, so a stored 3 gives 3 and a
                    // missing field gives 0. A value such as 3.0 makes toInt throw, which ends in
                    // Response.Error.
                    val acceptedProducts = userData.getField("acceptedProducts")?.toString()?.toInt() ?: 0
                    val endDate = userData.getField("fechaFinCupon") as? Timestamp
                    val fechaFinCupon = endDate?.toDate()
                    val firebaseAuth= FirebaseAuth.getInstance()
                    // The Firebase Auth creation time in milliseconds is preferred. The stored
                    // user date is used only when it is absent.
                    var accountCreationDate =firebaseAuth.currentUser?.metadata?.creationTimestamp?.let {
                        Date(it)
                    }
                    if(accountCreationDate==null){
                        accountCreationDate=currentUser.accountCreationDate
                    }
                    // The stored field wins over the user's flag, and only a case-insensitive
                    // "true" counts as freelancer.
                    val isFreelancer = (userData.getField("freelancer")?:currentUser.isFreelancer).toString().toBoolean()
                    if(isFreelancer){
                        return Response.Success(ShippedProductGamification(false, 0, null))
                    }
                    val isTwoWeeksAccount = DateUtils.daysDiff(
                        DateUtils.toLocalDate(Date()),
                        DateUtils.toLocalDate(accountCreationDate)

                    ) >= 2

                    println("shippedproduct_gamification isTwoWeeksAccount = $isTwoWeeksAccount")

                    if(!isTwoWeeksAccount){
                        return Response.Success(ShippedProductGamification(false, 0, null))
                    }

                    val isUserFreeOrPremiumWithCouponEndDate =
                        if(currentUser.isPremium){
                            (fechaFinCupon?:return Response.Success(ShippedProductGamification(false, 0, null))) > Date()
                        }else{
                            true
                        }
                    println("shippedproduct_gamification isUserFreeOrPremiumWithCouponEndDate = $isUserFreeOrPremiumWithCouponEndDate")
                    if(!isUserFreeOrPremiumWithCouponEndDate){
                        return Response.Success(ShippedProductGamification(false, 0, null))
                    }

                    println("shippedproduct_gamification isCountryOk = false")
                    // Only this path carries the accepted product count and the coupon end date.
                    Response.Success(ShippedProductGamification(false, acceptedProducts, fechaFinCupon))
                }
                is Response.Error -> return Response.Error(fetchGamificationData.failure)
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
