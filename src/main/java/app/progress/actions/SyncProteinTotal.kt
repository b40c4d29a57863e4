/*
 * Animates a protein total towards the day's recorded meal protein value, using the caller's spec.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec as MotionSpec
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

suspend fun syncProteinTotal(
    animatedProteinsTotal: Animatable<Float, *>,
    dailyRecord: DailyRecord?,
    spec: MotionSpec<Float>
) {
    // A null record, progress or total gives 0f, so the value animates back to zero.
    val m = dailyRecord?.mealProgress?.totalMealproteins?.toFloat() ?: 0f
    animatedProteinsTotal.animateTo(m, spec)
}
