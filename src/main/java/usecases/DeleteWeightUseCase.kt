package usecases

import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

/** Deletes one weight of a check-in (DeleteCheckInUseCase) and answers the weights that remain. */
class DeleteWeightUseCase(private val userRepository: UserRepository2) {
    suspend operator fun invoke(weight: Weight): Response<List<Weight>> =
        when (val deleted = userRepository.deleteWeight(weight)) {
            is Response.Success -> userRepository.fetchWeights()
            is Response.Error -> deleted
        }
}
