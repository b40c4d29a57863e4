package app.weightprogress

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

/**
 * How far [weight] has come from the diet's initial weight toward its target weight, in whole
 * percent 0..100 (InsertWeightUseCase's milestones: 25/50/75 and 100 = phase complete, stored as
 * LAST_ADVANCE_PROGRESS_PERCENTAGE). A move away from the target counts as 0; a target equal to
 * the initial weight gives 0. [previousWeightValue] (the weight
 * before this one) does not change where the new weight stands.
 */
@Suppress("UNUSED_PARAMETER")
fun calculateProgressPercent(weight: Weight, previousWeightValue: Double, user: User): Int {
    val current = weight.value
    val initial = user.diet.initialWeight
    val totalChange = initial - user.diet.targetWeight
    if (totalChange == 0.0) return 0
    val fraction = ((initial - current) / totalChange).coerceIn(0.0, 1.0)
    return (fraction * 100.0).toInt()
}
