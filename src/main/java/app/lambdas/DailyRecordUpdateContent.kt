/*
 * Packs the arguments of one calorie deficit card call into a function of a Composer and an int,
 * so the card can be drawn again with the same user, speed, colour pair, daily record, params and
 * callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import goals.ChangeCallback
import kotlin.Pair

class DailyRecordUpdateContent(
    private val user: User,
    private val speed: Double,
    private val speedAndThumbColor: Pair<Color, Color>,
    private val currentDailyRecord: DailyRecord,
    private val composeParams: ComposeParams,
    private val onChange: ChangeCallback?,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The composer given to invoke is passed straight through, while the flags come from
        // updateChangedFlags applied to a fixed constant.
        GoalScreensKt.showCalorieDeficitCard(
            user,
            speed,
            speedAndThumbColor,
            currentDailyRecord,
            composeParams,
            onChange,
            composer,
            updateChangedFlags(32769)
        )
    }
}
