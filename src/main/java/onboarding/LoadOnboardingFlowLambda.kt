/*
 * Fetches an entry by index and key from the nutrition repository inside a LiveData builder and
 * emits exactly one value: the data, an ErrorWithMessage's text, or null for any other failure.
 */
package onboarding

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class LoadOnboardingFlowLambda(
    private val viewModel: OnBoardingViewModel,
    val index: String,
    val key: String
) {
    suspend operator fun LiveDataScope<Any?>.invoke(){
        val response = viewModel.nutritionRepository.fetch(index, key)
        when (response) {
            is Response.Success -> {
                emit(response.data)
            }
            is Response.Error -> {
                when (val failure = response.failure) {
                    is Failure.ErrorWithMessage -> {
                        // Failure text shares the stream with data, so observers must check each
                        // value's type.
                        emit(failure.customMessage)
                    }
                    else -> {
                        // Manejar otros tipos de fallas si las hay
                        emit(null)
                    }
                }
            }
        }
    }
}
