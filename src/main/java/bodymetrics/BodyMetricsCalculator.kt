package bodymetrics

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec

/**
 * The body metrics derived from a day's body measures, as the measures screen's save job
 * (zalretec.SaveZalreTecCoroutine) computes them after publishing the measures.
 */
object BodyMetricsCalculator {

    /**
     * The body-fat percentage of [user] from [zalreTec] (User.calculateFatPercentage, the
     * circumference method); null when there are no measures.
     */
    fun calculate(user: User, zalreTec: ZalreTec?): Double? =
        zalreTec?.let { User.calculateFatPercentage(user, it) }
}
