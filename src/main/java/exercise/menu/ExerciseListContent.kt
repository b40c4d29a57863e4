/*
 * Composable wrapper that stores its arguments and, when invoked, draws either the exercise
 * results list or a selectable meal item.
 */
package exercise.menu

import androidx.compose.runtime.Composable
import app.calendar.selection.SelectableMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

// kind picks the composable to call again: 0 and 1 the exercise list, anything else a meal item
class ExerciseListContent(
	private val items: Any,
	private val flagC: Boolean,
	private val flagD: Boolean,
	private val flagE: Boolean,
	private val callback: Function<*>,
	changed: Int,
	private val kind: Int
) {
	@Composable
	operator fun invoke() {
		when (kind) {
			0 -> {
				// Here items must be a List and callback a one-argument function, otherwise the
				// cast throws ClassCastException.
				ExerciseResultsList(
					items = items as List<ExerciseSearchMenu>,
					isExpanded = flagC,
					isSearching = flagD,
					isBottomSheet = flagE,
					onItemClick = callback as (ExerciseSearchMenu) -> Unit,
				)
			}
			1 -> {
				ExerciseResultsList(
					items = items as List<ExerciseSearchMenu>,
					isExpanded = flagC,
					isSearching = flagD,
					isBottomSheet = flagE,
					onItemClick = callback as (ExerciseSearchMenu) -> Unit,
				)
			}
			else -> {
				// Here items must be a String and callback must take no arguments; flags C, D and
				// E become selection, animation and top spacing.
				SelectableMealItem(
					value = items as String,
					onClickItemListener = callback as () -> Unit,
					isSelected = flagC,
					shouldAnimate = flagD,
					hasTopSpacing = flagE,
				)
			}
		}
	}
}
