/*
 * Reads the active discount from local storage and emits it to the LiveData builder. It emits null
 * when the store returns an error.
 */
package onboarding

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

class TimestampFetcher(private val viewModel: OnBoardingViewModel) {

    suspend fun LiveDataScope<Any?>.fetch() {
        val currentTime = Date()
        when (val response = viewModel.localStorage.discountStore.getActiveDiscount()) {
            is Response.Success -> {
                emit(response.data)
            }
            is Response.Error -> {
                emit(null)
            }
        }
    }
}
