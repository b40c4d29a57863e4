package app.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.mealplan.NotifyIfAttached
import app.social.messages.LoadContacts
import app.social.messages.MessagesViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import kotlinx.coroutines.launch
import profilemodel.Profile

/**
 * One () -> Unit serving several callers, picked by [kind] over two captured values:
 * the messages screen's pull-to-refresh (app.list.MessagesScreenKt's onRefresh, the two-argument form) reloads
 * the conversations of the shown profile as a forced refresh, as SearchQuerySubmitLambda loads them when the
 * profile changes; a missing or blank profile id dispatches nothing. Kind 28 is the meal plan builder's day
 * change once its smooth scroll ends (MealPlanBuilderCallback), run as HintAnimatorListener kind 1 runs it after
 * the slide animation. Kinds 12 (FastingClickListener2), 26 (DayFlowCollector) and 27 (MealPlanBuilderCallback)
 * are built by their callers but nothing in the tree shows their actions; they do nothing here.
 */
class DispatchLambda2(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {

    constructor(profileState: MutableState<Profile?>, viewModel: MessagesViewModel) :
        this(MESSAGES_REFRESH, profileState, viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            MESSAGES_REFRESH -> {
                val profileState = first as MutableState<Profile?>
                val viewModel = second as MessagesViewModel
                val id = profileState.value?.id?.takeIf { !it.isBlank() }
                if (id != null) {
                    viewModel.dispatch(LoadContacts(id, true))
                }
            }
            28 -> {
                val fragment = first as MealPlanBuilderFragment
                val actions = second as () -> Unit
                fragment.lifecycleScope.launch {
                    NotifyIfAttached(fragment, actions).invoke()
                }
            }
            else -> {}
        }
    }

    companion object {
        /** The kind of the messages screen's refresh (the two-argument form). */
        const val MESSAGES_REFRESH: Int = -1
    }
}
