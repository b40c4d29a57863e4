/*
 * Fills a lazy list with one row per exercise and hands the list, flags, context and click handler
 * to a CameraViewModel, which is the item content.
 */
package exercise.menu

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.calendar.selection.MultiCaseLambda
import app.group2.ListItemTypeProvider
import app.swipe.MultiLambdaDispatcher
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

class ExerciseLazyListBuilder(
	private val exercises: List<ExerciseSearchMenu>,
	private val flagB: Boolean,
	private val flagC: Boolean,
	private val flagD: Boolean,
	private val context: Context,
	private val onItemClick: (ExerciseSearchMenu) -> Unit
) : Function1<LazyListScope, Unit> {
	override fun invoke(listScope: LazyListScope) {
		val exercises = exercises
		val context = context
		val onItemClick = onItemClick
		val dispatcher = MultiLambdaDispatcher(7)
		val size = exercises.size
		val multiCase = MultiCaseLambda(19, dispatcher, exercises)
		val provider = ListItemTypeProvider(exercises, 1)
		val c = flagC
		val d = flagD
		val b = flagB
		val content = CameraViewModel(exercises, b, c, d, context, exercises, onItemClick)
		// In the Compose items(count, key, contentType, itemContent) call, multiCase gives the
		// keys, provider gives the content types and content draws each row.
		listScope.items(size, multiCase, provider, content)
	}
}
