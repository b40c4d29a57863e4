/*
 * Saves a temporary discount through the view model's store, then emits true into a LiveData
 * builder scope so observers learn the save finished.
 */
package app.paywall3

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import app.sync3.TemporaryDiscountStore

class DiscountLiveDataEmitter(private val viewModel: PayWallViewModel, private val discount: TemporaryDiscount) {

    suspend fun emitInto(scope: LiveDataScope<Boolean>) {

        (viewModel.createPriveRia.injected as TemporaryDiscountStore).saveDiscount(discount)

        scope.emit(true)
    }
}
