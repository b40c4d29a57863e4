/*
 * Decides whether a user gets the day-completed temporary discount, and if so creates and stores
 * it. The checks run in order, and the first one that fails returns Success(null): premium status,
 * account age, the account creation version code, and then an existing discount with id 9. Any
 * exception from these steps becomes a response through ResponseFactory.
 */
package app.usecase

import app.core.ResponseFactory
import android.util.Log
import androidx.core.content.edit
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.sync3.TemporaryDiscountStore
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date
import kotlinx.coroutines.delay

class TemporaryDiscountOffer(
    userRepository: UserRepository2,
    private val discountRepository: TemporaryDiscountStore,
    private val sharedPreferencesDraleto: AppPreferences
) {

    suspend fun showDayCompletedOffer(user: User): Response<TemporaryDiscount?> {
        return try {

            val isPremium = user.isPremium
            val hoursAccountCreated = user.getHoursAccountCreated()
            val androidAccountVersionCode = user.androidAccountCreationVersionCode
            Log.d("VALIDATE_DAY_COMPLETED", "PREMIUM $isPremium hoursAccountCreated $hoursAccountCreated androidAccountCreationVersionCode $androidAccountVersionCode")

            if(user.isPremium){
                return Response.Success(null)
            }

            // A null age counts as not eligible, the same as an age under 24 hours; for example,
            // 23 hours returns null and 24 passes.
            hoursAccountCreated?:return Response.Success(null)

            if(hoursAccountCreated < 24){
                return Response.Success(null)
            }

            // A null version code also ends with Success(null); a code of 1126 stops here, and
            // 1127 or more goes on.
            val accountVersionCode = androidAccountVersionCode?: return Response.Success(null)

            if(accountVersionCode < 1127){
                return Response.Success(null)
            }


            // An Error from the lookup is cast to null, so it counts as no stored discount and the
            // offer goes ahead.
            val lastTemporaryDiscount = (discountRepository.getDiscountById(9) as? Response.Success)?.data
            if(lastTemporaryDiscount != null){
                return Response.Success(null)
            }else{
                Log.d("VALIDATE_DAY_COMPLETED", "LAST TEMPORARY DISCTOUNT $lastTemporaryDiscount")
                // The flag is written before the discount is saved, so it stays set even if
                // saveDiscount throws.
                sharedPreferencesDraleto.prefs.edit { putBoolean("isDayCompletedOffershown", true).apply() }
                // startDate and endDate come from two separate Date() calls, so endDate is
                // computed from a moment slightly after startDate.
                val discount = TemporaryDiscount(status = 0, startDate = Date(), endDate = DateUtils.addHours(24, Date()), type = 9)
                Log.d("VALIDATE_DAY_COMPLETED", " DAY COMPLETED DISCOUNT INSERTED ")
                discountRepository.saveDiscount(discount)
                delay(2000)
                Response.Success(discount)
            }

        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

}
