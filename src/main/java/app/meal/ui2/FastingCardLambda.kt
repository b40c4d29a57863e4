/*
 * Packages one call to c_2.d as a Function2<Composer, Int, Unit>. It holds the fasting-card inputs
 * until a Composer is supplied: user, day entry, weight, fasting state, two flags, timestamp, two
 * paddings and four callbacks. The changed constructor argument is not kept.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui2

import app.state.FastingState
import app.planner.DailyRecordEntry
import com.bumptech.glide.c_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FastingCardLambda(
    private val user: User,
    private val dayState: DailyRecordEntry?,
    private val weight: Double?,
    private val fastingState: FastingState?,
    private val isFasting: Boolean,
    private val isEnabled: Boolean,
    private val timestamp: Long,
    private val startPadding: Float,
    private val endPadding: Float,
    private val onStartFastingClick: () -> Unit,
    private val onStopFastingClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onOpenFast: (DailyRecord?) -> Unit,
    changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * changedFlags is ignored here as well, and the fixed updateChangedFlags(1) is passed instead.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // This call is positional: HorizontalPagerPage makes the same call on page 2 with
        // startFastingDialog, onSaveCheck1, onCheck1Click and onSaveCheck2 in the slots filled
        // here by the three click callbacks and onOpenFast.
        c_2.d(
            user, dayState, weight, fastingState, isFasting, isEnabled, timestamp, startPadding, endPadding,
            onStartFastingClick, onStopFastingClick,
            onSettingsClick, onOpenFast, composer, updateChangedFlags(1)
        )
    }
}
