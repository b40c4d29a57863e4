package exercise.menu

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

/**
 * The row content of [ExerciseLazyListBuilder]'s list under the name it is built by: the exercise
 * at the row's index in [menus] as [ExerciseResultsList] draws it ([BurnedCaloriesSummary] in
 * kilojoules when [isKJ]); a tap hands the exercise to [onItemClick]. [items], [isSearching] and
 * [isBottomSheet] are the list's own values, which the row does not read.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CameraViewModel(
    items: List<ExerciseSearchMenu>,
    isKJ: Boolean,
    isSearching: Boolean,
    isBottomSheet: Boolean,
    context: Context,
    menus: List<ExerciseSearchMenu>,
    onItemClick: (ExerciseSearchMenu) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val exercise = menus[index]
    BurnedCaloriesSummary(
        menu = exercise,
        unit = exercise.getDisplayName(context),
        isKJ = isKJ,
        weight = exercise.iconRes,
        onClick = { onItemClick(exercise) }
    )
}
