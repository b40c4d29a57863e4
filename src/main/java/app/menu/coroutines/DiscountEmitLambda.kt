/*
 * Runs the discount use case on the given discount with flag true, then emits true to the LiveData
 * scope once that call returns.
 */
package app.menu.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount

class DiscountEmitLambda(private val viewModel: UserDataViewModel, private val discount: TemporaryDiscount) {
    suspend operator fun invoke(scope: LiveDataScope<Boolean>) {
        viewModel.discountUseCase(discount,true)
        scope.emit(true)
    }
}
