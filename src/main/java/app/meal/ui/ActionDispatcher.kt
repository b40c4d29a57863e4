/*
 * Runs one of several click or selection actions picked by kind, with first and second as the
 * captured callback and argument. Each branch casts first and second to its own types, so every
 * kind must be paired with matching values; a mismatch fails only when the action runs. Most
 * branches pass a value on to a callback or view model, while kinds 3 and 6 change a shared
 * MutableState selection directly.
 */
package app.meal.ui

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import app.feed4.NavigationHandler
import app.planner.HeaderRow
import app.meal.ui2.ChartEventHandler
import app.autofill.MultiSourceAdapter
import app.coach2.CoachChatViewModel
import app.paywall4.PaywallDismissed
import app.chat.items.ChatItem2
import rank.RankListItem
import selection.SelectableItem

/**
 * As a () -> Unit, an instance can be used wherever a no-argument click handler is expected.
 */
class ActionDispatcher(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (first as (Any?, Boolean) -> Unit)(
                (second as SearchResultEntry).item,
                true
            )

            1 -> (first as (NavigationHandler) -> Unit)(second as NavigationHandler)

            2 -> (first as (Any?) -> Unit)(second)

            3 -> {
                with((second as MutableState<SelectableItem?>)) {
                    // Clears the selection only when it holds first's id; a different or empty
                    // selection is left unchanged.
                    if (this.value?.id == (first as SelectableItem).id) this.value = null
                }
            }

            4 -> (first as (ExerciseSearchMenu) -> Unit)(second as ExerciseSearchMenu)

            5 -> (first as ChartEventHandler).selectMeal((second as HeaderRow).meal)

            6 -> {
                with((second as MutableState<NavigationHandler?>)) {
                    val clicked = first as NavigationHandler
                    // Toggles the selection: with id 5 selected, clicking id 5 sets null, while
                    // clicking id 7 selects it.
                    this.value =
                        if (this.value?.id != clicked.id) clicked else null
                }
            }

            // A null callback makes this branch do nothing.
            7 -> (first as ((String) -> Unit)?)?.invoke(second as String)

            8 -> (first as (DailyRecord) -> Unit)(
                second as DailyRecord
            )

            9 -> (first as (String) -> Unit)((second as RankListItem).id)

            10 -> {
                if ((first as MutableState<PaywallUIState?>?)?.value?.paywallState == PaywallDismissed)
                    (second as MultiSourceAdapter).dismiss()
                else
                    (second as MultiSourceAdapter).dismiss()
            }

            11 -> {
                with((first as CoachChatViewModel)) {
                    onChatSelected((second as ChatItem2).chat)
                }
            }

            else -> {
                // Covers every kind outside 0 to 11; a null suggestion ends the action before
                // anything is logged or sent.
                val suggestion = first as String? ?: return
                with((second as CoachChatViewModel)) {
                    analyticsLogger.logCoachSuggestionsTap(suggestion)
                    updateUiState(uiState.value.copy(showSuggestions = false))
                    sendUserMessage(suggestion, emptyList(), false)
                }
            }
        }
    }
}
