/*
 * Acts as a function that fills a Bundle with an evaluation's flags and the number of daily
 * records updated.
 */
package app.usecase

import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class EvaluationTrackingBlock(
    private val dailyRecordsUpdated: List<DailyRecord>,
    private val isPerfect: Boolean,
    private val alreadyEvaluated: Boolean,
    private val showAnimation: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Booleans are stored as ints, 1 for true and 0 for false.
        bundle.putInt("is_perfect", if (isPerfect) 1 else 0)
        bundle.putInt("already_eval", if (alreadyEvaluated) 1 else 0)
        bundle.putInt("show_anim", if (showAnimation) 1 else 0)
        bundle.putInt("updated_count", dailyRecordsUpdated.size)
    }
}
