/*
 * Copies a user's other-card preferences into the plan view model, then calls onDone with that
 * user after a 50 ms pause. otherCardIds gets every preference id in list order, and
 * enabledOtherCardIds gets the ids whose isEnabled is true as a set. A missing preferences object
 * or preference list yields an empty list and an empty set.
 */
package app.meal.ui

import app.ui.lambdas.ComposeCallbackAdapter
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadOtherCardPreferences(
    val planViewModel: PlanViewModel,
    val user: User,
    val onDone: ComposeCallbackAdapter,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        val otherCardPreferences = user.preferences?.otherCardsPreferences
        planViewModel.otherCardIds.setValue(
            otherCardPreferences?.map {
                it.id
            } ?: emptyList(),
        )
        planViewModel.enabledOtherCardIds.setValue(
            user.preferences
                ?.otherCardsPreferences
                ?.filter { it.isEnabled }
                ?.map { it.id }
                ?.toSet()
                ?: emptySet(),
        )
        delay(50)
        onDone(user)
    }
}
