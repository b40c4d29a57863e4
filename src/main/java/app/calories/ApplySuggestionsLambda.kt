/*
 * Applies a batch of suggestion toggles by calling EnableSuggestionLambda for each value in
 * enabledValues, then DisableSuggestionLambda for each value in disabledValues. The calls run one
 * at a time on the IO dispatcher.
 */
package app.calories

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplySuggestionsLambda(
    private val enabledValues: Set<Int>,
    private val disabledValues: Set<Int>,
    private val planner: ConfigurePlanViewModel,
    private val user: User,
    ) {
    suspend operator fun invoke(){
        enabledValues.forEach { intValue ->
            withContext(Dispatchers.IO) {
                EnableSuggestionLambda(planner, user, intValue).invoke()
            }
        }
        // Disabling starts only after every enable call has returned, so a value found in both
        // sets gets false last.
        disabledValues.forEach { intValue ->
            withContext(Dispatchers.IO) {
                DisableSuggestionLambda(planner, user, intValue).invoke()
            }
        }
    }
}
