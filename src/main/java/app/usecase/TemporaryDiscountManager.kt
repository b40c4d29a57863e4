/*
 * Ensures a type 3 temporary discount is current. The code looks up discount 3 and stops if its
 * end date is still in the future. Otherwise it saves a new discount that starts now and ends one
 * day later.
 */
package app.usecase

import app.meal.MealCatalog
import app.notifications4.DateUtils
import app.sync3.TemporaryDiscountStore
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import java.util.Date

/**
 * UseCase que asegura que exista un descuento temporal vigente.
 */
class TemporaryDiscountManager(
    userRepository: UserRepository2,
    private val discountRepository: TemporaryDiscountStore
) {

    /**
     * Crea un descuento temporal de un día si no hay uno vigente.
     */
    suspend fun ensureTemporaryDiscount(){

        try {
            val parser = MealCatalog.parser

            when (val temporaryDiscount: Response<TemporaryDiscount?> =
                discountRepository.getDiscountById(
                3
            )
            ) {
                is Response.Success -> {

                    val temporaryDiscount = temporaryDiscount.data
                    // A null discount, an Error response, or an end date at or before now all fall
                    // through to creating a new discount.
                    if(temporaryDiscount != null) {
                        val today = Date()
                        if(temporaryDiscount.endDate.after(today)) return
                    }

                }
                else -> Unit
            }
            val startDate = Date()
            val tem = TemporaryDiscount(
                startDate = startDate,
                endDate = DateUtils.addDays(1,startDate),
                type = 3,
            )
            // Any exception from the lookup or the save is only printed, so callers never see a
            // failure.
            discountRepository.saveDiscount(tem )

        }catch (e: Exception){
            e.printStackTrace()
        }


    }
}
