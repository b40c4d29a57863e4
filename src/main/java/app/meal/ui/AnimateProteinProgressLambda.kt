package app.meal.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.support.d_2
import app.support.e_2
import kotlinx.coroutines.CoroutineScope

internal class AnimateProteinProgressLambda(
    private val animatable: d_2<Float?, *>,
    private val record: DailyRecord
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A missing progress or proteins value animates to 0 instead of skipping the animation.
        val targetValue = record.mealProgress?.progressProteins?.toFloat() ?: 0f
        animatable.d(targetValue, e_2.k(500))

    }
}
