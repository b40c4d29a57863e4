/*
 * Runs one fragment action or argument lookup chosen by caseIndex. Actions return Unit, and
 * lookups return a value. Cases 0 to 2 change the Tallaria view model's input mode, retry event or
 * loading state, and case 3 snapshots the adapter items. Cases 4 to 7 and every other index read a
 * Boolean argument, giving false when the arguments or the key are absent.
 */
package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment
import app.tallaria.TallariaInputMode

class FragmentActionCallback(
    private val fragment: TallariaResultsFragment,
    private val caseIndex: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                fragment.tallariaViewModel.setTallariaInput(TallariaInputMode.TALLARIA_LOG_TEXT)
                Unit
            }

            1 -> {
                fragment.tallariaViewModel.retryEvent.publish(null)
                fragment.setupViews()
                Unit
            }

            2 -> {
                fragment.tallariaViewModel.setLoadingState(false)

                // Both branches set the flag and the input mode. Voice input then marks
                // isDeleting, while text input marks isSaving.
                if (fragment.isFromTallariaVoice()) {
                    fragment.tallariaViewModel.setFlagValue(true)
                    fragment.tallariaViewModel.setTallariaInput(TallariaInputMode.TALLARIA_VOICE)
                    fragment.tallariaViewModel.isDeleting = true
                } else {
                    fragment.tallariaViewModel.setFlagValue(true)
                    fragment.tallariaViewModel.setTallariaInput(TallariaInputMode.TALLARIA_LOG_TEXT)
                    fragment.tallariaViewModel.isSaving = true
                }

                Unit
            }

            // Copies the adapter items into a new list. With no adapter or no items, an empty list
            // is returned.
            3 -> fragment.resultsAdapter?.items?.let { items -> items.toList() } ?: emptyList<List<Any>>()

            4 -> fragment
                .arguments
                ?.getBoolean("ARGS_IS_TUTORIAL_PLANNER", false)
                ?: false

            5 -> fragment
                .arguments
                ?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false)
                ?: false

            6 -> fragment
                .arguments
                ?.getBoolean("IS_FRAGMENT", false)
                ?: false

            7 -> fragment
                .arguments
                ?.getBoolean("ARGS_IS_FROM_TALLARIA_VOICE", false)
                ?: false

            else -> fragment
                .arguments
                ?.getBoolean("ADD_FOOD_TO_RECIPE", false)
                ?: false
        }
    }
}
