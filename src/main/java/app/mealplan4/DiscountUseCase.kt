package app.mealplan4

import app.sync3.TemporaryDiscountStore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores a temporary paywall discount for the current user (UserDataViewModel, PayWallViewModel).
 * Discounts are keyed by their type: with [replaceExisting] false a discount of the same type that
 * is already stored is kept and Success(false) returned; otherwise the new one is saved over it.
 */
class DiscountUseCase(private val temporaryDiscountRepository: TemporaryDiscountStore) {

    suspend operator fun invoke(discount: TemporaryDiscount, replaceExisting: Boolean): Response<*> =
        withContext(Dispatchers.IO) {
            if (!replaceExisting) {
                val stored = temporaryDiscountRepository.getDiscountById(discount.type)
                if (stored is Response.Success<*> && stored.data != null) return@withContext Response.Success(false)
            }
            temporaryDiscountRepository.saveDiscount(discount)
        }
}
