/*
 * Defers drawing of the tag picker sheet: invoking it inside composition emits TagPickerSheet with
 * the held view model, recent tags, language and the handler objects for tag click, tag selection,
 * tag creation and dismissal. The handlers are typed objects rather than function literals and are
 * passed on unchanged.
 */
package app.notes.ui

import androidx.compose.runtime.Composable
import app.meal.ui2.ListBottomSheet
import app.meal.ui2.PlannerActionLambda
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.PlanViewModelCallbacks
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

class RecentTagsLambda(
    private val mode: Int,
    private val viewModel: PlanViewModel,
    private val recentTags: List<NoteTag>,
    private val language: String,
    private val onTagClick:  PlanViewModelCallbacks,
    private val onTagSelected:  PlannerActionLambda,
    private val onCreateTag: ListBottomSheet,
    private val onDismiss:  PlanViewModelCallbacks
){
    @Composable
    operator fun invoke() {
        // Mode 0 and every other mode produce the same TagPickerSheet call, so the mode only picks
        // between identical branches.
        when (mode) {
            0 -> TagPickerSheet(
                viewModel = viewModel,
                recentTags = recentTags,
                language = language,
                onTagClick = onTagClick ,
                onTagSelected = onTagSelected,
                onCreateTag = onCreateTag ,
                onDismiss = onDismiss
            )
            else -> {
                TagPickerSheet(
                    viewModel = viewModel,
                    recentTags = recentTags,
                    language = language,
                    onTagClick = onTagClick ,
                    onTagSelected = onTagSelected,
                    onCreateTag = onCreateTag ,
                    onDismiss = onDismiss
                )
            }
        }
    }
}
