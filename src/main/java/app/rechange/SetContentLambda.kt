/*
 * Sets the sheet's compose view content to a ComposeLambdaBlock of kind 2 wrapped in a
 * TrackedLambda.
 */
package app.rechange

import app.fasting.ComposeLambdaBlock
import composition.TrackedLambda
import kotlinx.coroutines.CoroutineScope as TaskScope

class SetContentLambda(val fragment: MealSuggestionBottomSheet) : suspend (TaskScope) -> Any? {
    override suspend fun invoke(scope: TaskScope): Any? {
        // The !! throws if the binding is null, so this must run while the sheet's binding is set.
        val binding = fragment.binding!!
        val content = ComposeLambdaBlock(fragment, 2)
        binding.composeView.setContent(TrackedLambda(content, true, 1476847491))
        return Unit
    }
}
