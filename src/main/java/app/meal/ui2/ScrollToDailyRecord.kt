/*
 * Finds a record by the ID generated from a date and user ID and, when it is found, animates the
 * pager to its position.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

/**
 * Animates the pager to the daily record of [date] for [user], if [records] contains it.
 */
public class ScrollToDailyRecord(
    @JvmField public val date: Date,
    @JvmField public val user: User,
    @JvmField public val records: List<DailyRecord>,
    @JvmField public val scrollState: PagerState
) {
    public suspend fun invoke() {
            val targetID = DailyRecordModel.generateDailyRecordIDModelModern(date, user.userID)
            // indexOfFirst takes the first match and returns -1 when no record has the ID, in
            // which case nothing scrolls.
            val idx = records.indexOfFirst { it.dailyRecordID == targetID }

            if (idx != -1) {
                // Scrolls over a 650 ms tween with the tween's default easing.
                scrollState.animateScrollToPage(idx, animationSpec = tween(650))
            }
    }
}
