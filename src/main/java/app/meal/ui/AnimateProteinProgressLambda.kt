/*
 * Animates the animatable over a 500 ms tween to the record's protein progress, converted to
 * Float. If mealProgress or progressProteins is null, the target becomes 0f.
 */
package app.meal.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class AnimateProteinProgressLambda(
    private val animatable: Animatable<Float?, *>,
    private val record: DailyRecord
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val targetValue = record.mealProgress?.progressProteins?.toFloat() ?: 0f
        animatable.animateTo(targetValue, tween(500))

    }
}
