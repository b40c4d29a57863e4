/*
 * Wraps one call to the planner's weightRepository for a user and value, passing true.
 */
package app.calories

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class EnableSuggestionLambda(
    private val planner: ConfigurePlanViewModel,
    private val user: User,
    private val value: Int,
) {
    suspend operator fun invoke() = planner.weightRepository(user, value, true)
}
