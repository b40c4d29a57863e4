package calculations

import app.meal.Gender
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import zalretec.RequiredMeasures

/**
 * The measures that User.calculateFatPercentage needs and [measure] lacks (neck and waist, and the
 * hip for women), or null when it has them all.
 */
fun requiredMeasuresForFormula(user: User, measure: ZalreTec?): RequiredMeasures? {
    fun missing(value: Double?) = value == null || value <= 0.0
    val required = RequiredMeasures(
        requiresNeck = missing(measure?.neck),
        requiresWaist = missing(measure?.waist),
        requiresHip = !Gender.isMale(user.gender) && missing(measure?.hip),
    )
    return required.takeIf { it.requiresNeck || it.requiresWaist || it.requiresHip }
}
