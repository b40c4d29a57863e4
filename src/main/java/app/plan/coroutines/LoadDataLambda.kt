/*
 * Suspends on the view model's data loader and returns its result.
 */
package app.plan.coroutines

/** Extracted coroutine body (invokeSuspend). */
internal class LoadDataLambda(
    private val viewModel: PlanViewModel
) {
    suspend operator fun invoke(): Any? = viewModel.dataLoader.load()
}
