/*
 * Applies a temporary discount, then reads the stored discount back. On success it writes the
 * result into the products LiveData and runs the completion callback; on error it only prints the
 * failure message.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import app.sync3.TemporaryDiscountStore
import ui2.MultiActionLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class LastDiscountOfferLoader(private val viewModel: PayWallViewModel, private val discount: TemporaryDiscount, private val onComplete: MultiActionLambda) {

    suspend fun load() {
        viewModel.activateFreeTrial.applyDiscount(discount,false)

        Date()
        when (val result = (viewModel.analyticsHelper.repository as TemporaryDiscountStore).getDiscount()) {
            is Response.Success -> {

                // LiveData.value may only be set on the main thread, so the write is switched to
                // Dispatchers.Main, and onComplete runs only after it returns.
                withContext(Dispatchers.Main) { ApplySuccessData(viewModel,result).invoke() }

                onComplete.invoke()

                println("Se obtuvo los qProducts correctamente")
            }
            is Response.Error -> {
                println("fetchLastDiscountOfferError -> ")
                println(result.failure.message.toString())
            }
        }
    }
}
