@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.pager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The restart lambda of [NutritionScoreShareSheet]: recomposes the sheet with the arguments it was last
 * called with. [kind] tells its two restart points apart (0: the early return while nothing is shown,
 * 1: the end of the body); both recompose the same sheet.
 */
class ComposeSheet(
    val isVisible: Boolean,
    val dailyRecord: DailyRecord?,
    val user: User?,
    val onClose: () -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        NutritionScoreShareSheet(isVisible, dailyRecord, user, onClose, composer, updateChangedFlags(changed or 1))
    }
}
