package app.ui3

import android.graphics.RectF
import android.util.Rational
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import kotlin.math.min
import kotlin.math.sign

/**
 * kind selects one of two orderings: by fitted aspect ratio (0) or by widget id order (1).
 */
class AspectRatioComparator : Comparator<Any> {
    private val kind: Int
    private val subject: Any?
    private val reference: Any?

    override fun compare(p1: Any?, p2: Any?): Int {
        when (this.kind) {
            0 -> {
                val rationL: Rational = p1 as Rational
                val ratio2: Rational = p2 as Rational
                if (rationL == ratio2) return 0
                val normalizedRationL: RectF = fitToRatio(rationL)
                val normalizedRatio2: RectF = fitToRatio(ratio2)
                val targetNormalized = this.subject as RectF
                // True when the first fitted rectangle covers the target in both dimensions.
                val flag = normalizedRationL.width() >= targetNormalized.width() &&
                        normalizedRationL.height() >= targetNormalized.height()
                val ratio2IsLargerThanTarget = normalizedRatio2.width() >= targetNormalized.width() &&
                        normalizedRatio2.height() >= targetNormalized.height()
                // When both cover the target, the smaller area sorts first. Floating point sign
                // keeps the result in -1..1.
                if (flag && ratio2IsLargerThanTarget) return sign(
                    normalizedRationL.width() * normalizedRationL.height() - normalizedRatio2.width() * normalizedRatio2.height()
                ).toInt()
                // A covering ratio always precedes one that does not.
                if (flag) return -1
                // When neither covers, the larger overlap with the target sorts first, hence the
                // negated difference.
                return if (ratio2IsLargerThanTarget) 1 else - sign(
                    overlapArea(normalizedRationL, targetNormalized) - overlapArea(normalizedRatio2, targetNormalized)
                ).toInt()
            }

            else -> {
                val piL: ProgressTrackerWidgetUi = p1 as ProgressTrackerWidgetUi
                val piR: ProgressTrackerWidgetUi = p2 as ProgressTrackerWidgetUi
                val viewModel: ProgressTrackerViewModel = this.subject as ProgressTrackerViewModel
                val allowedWidgets: ArrayList<*> = this.reference as ArrayList<*>
                // The "addMore" entry is not listed in allowedWidgets, so its position comes from
                // the view model's current list.
                val ln: Int = if (piL.widgetId == "addMore") {
                    viewModel.widgetsState.value.indexOf(piL)
                } else {
                    allowedWidgets.indexOf(piL.widgetId)
                }
                // Unknown entries map to Int.MAX_VALUE so they sort last; ties among them keep
                // equal rank.
                var leftIndexOrder = if (ln == -1) Int.MAX_VALUE else ln
                val rn= if (piR.widgetId == "addMore") {
                    viewModel.widgetsState.value.indexOf(piR)
                } else {
                    allowedWidgets.indexOf(piR.widgetId)
                }
                var rightIndexOrder = if (rn == -1) Int.MAX_VALUE else rn
                return compareValues(leftIndexOrder, rightIndexOrder)
            }
        }
    }


    //#region Widget order comparator

    /**
     * This constructor is used to create a comparator that sorts entries in the widget tracker list
     * based on the order of the widget ids in [widgetIds]; the "addMore" entry is placed by its
     * position in the view model's widget list. Unknown entries go last.
     */
    constructor(progressViewModel: ProgressTrackerViewModel, widgetIds: ArrayList<*>) {
        this.kind = 1
        this.subject = progressViewModel
        this.reference = widgetIds
    }
    //#endregion
    //#region Aspect ratio comparator

    /**
     * This constructor is used to create a comparator that sorts aspect ratios by how their fitted
     * rectangles compare with the one fitted for [target]. [hint] defaults to 4:3.
     */
    constructor(target: Rational, hint: Rational?) {
        this.kind = 0
        // reference must be set before fitToRatio runs, because fitToRatio reads it; a null hint
        // becomes 4:3.
        this.reference = if (hint != null) hint else Rational(4, 3)
        this.subject = fitToRatio(target)
    }

    //#endregion
    //#region Helpers
    /**
     * Returns a rectangle with the aspect ratio [ratio], fitted inside a rectangle sized by the
     * numerator and denominator of the reference ratio.
     */
    fun fitToRatio(ratio: Rational): RectF {
        val n0 = ratio.toFloat()
        val n1 = (reference as Rational).toFloat()
        // Example with reference 4:3: ratio 16:9 is wider, giving 4 x (9*4/16) = 4 x 2.25; ratio
        // 1:1 is narrower, giving (1*3/1) x 3 = 3 x 3.
        if (n0 == n1)  return RectF(0f, 0f, (reference as Rational).numerator.toFloat(), (reference as Rational).denominator.toFloat())
        else if(ratio.toFloat() > (reference as Rational).toFloat()) return RectF(0f, 0f, (reference as Rational).numerator.toFloat(), ratio.denominator.toFloat() * (reference as Rational).numerator / ratio.numerator)
        else return RectF(0f, 0f, ratio.numerator.toFloat() * (reference as Rational).denominator / ratio.denominator, (reference as Rational).denominator.toFloat())
    }

    //#endregion
    companion object {
        /**
         * Returns the area shared by [fitted] and [target] when both start at the same corner.
         */
        @JvmStatic
        fun overlapArea(fitted: RectF, target: RectF): Float {
            // Both rectangles start at the origin, so the overlap is the smaller width times the
            // smaller height; e.g. 4x2.25 and 3x3 share 3x2.25 = 6.75.
            val overlapX = min(fitted.width(), target.width())
            val overlapY = min(fitted.height(), target.height())
            return overlapX * overlapY
        }

    }

}
