/*
 * Packages one call to c_2.c as a Function2<Composer, Int, Unit>. It holds the user, daily record,
 * enabled flag, two offsets, the end-of-day callback, a BoundsCallback and an ActionRunner until a
 * Composer is supplied. The changed constructor argument is not kept, and the file-level Suppress
 * covers references to otherwise invisible members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui2

import app.ui4.ActionRunner
import createfood.BoundsCallback
import com.bumptech.glide.c_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DayEndLambda(
    private val user: User,
    private val currentDailyRecord: DailyRecord,
    private val isEnabled: Boolean,
    private val startOffset: Float,
    private val endOffset: Float,
    private val endDayAction: (DailyRecord?) -> Unit,
    private val boundsCallback: BoundsCallback,
    private val actionRunner: ActionRunner,
    changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * changedFlags is ignored, and the fixed updateChangedFlags(1) is passed instead.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        c_2.c(user, currentDailyRecord, isEnabled, startOffset, endOffset, endDayAction, boundsCallback, actionRunner, composer, updateChangedFlags(1))
    }
}
