/*
 * Creates a PriveRia record through the view model's use case, then reloads it from the repository
 * into createPriveRiaState before calling onDone.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaRequest

class CreatePriveRiaLambda(
    private val viewModel: PayWallViewModel,
    private val request: CreatePriveRiaRequest,
    private val onDone: () -> Unit
) {
    suspend fun invoke() {
        viewModel.createPriveRiaUseCase.createPriveRia(request)
        viewModel.createPriveRiaState.value = viewModel.contentInfoParams.priveRiaRepository.getPriveRia()
        onDone.invoke()
    }
}
