package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import com.dalrivo.technologies.Draleto.R
import theme.CarbsColor
import theme.FatsColor
import theme.ProteinColorLight
import kotlin.math.min

/**
 * The ring of the remaining-calories widget: the day's calories as an open 270° arc (the shape
 * CircularProgressRenderer draws), with protein, carbs and fat as three arcs inside it, each filled
 * by what was eaten of its target. updateRemainingCaloriesWidget lays it out offscreen and draws it
 * into the widget's bitmap, since RemoteViews can't host it.
 */
class CustomCircularWidgetProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var consumed = 0
    private var target = 0
    private var consumedProtein = 0
    private var targetProtein = 0
    private var consumedCarbs = 0
    private var targetCarbs = 0
    private var consumedFat = 0
    private var targetFat = 0

    /** Set when the view is drawn for a home-screen widget; the drawing is the same either way. */
    var forWidget: Boolean = false
        private set

    private val strokeWidth = CaloriesConsumedCaloriesRemainingWidget.dpToPx(7f, context).toFloat()
    private val ringGap = strokeWidth * 1.8f

    private val trackPaint = ringPaint(ContextCompat.getColor(context, R.color.mainColorWidget))
    private val caloriesPaint = ringPaint(ContextCompat.getColor(context, R.color.textWidgetSize32))
    private val proteinPaint = ringPaint(ProteinColorLight.toArgb())
    private val carbsPaint = ringPaint(CarbsColor.toArgb())
    private val fatPaint = ringPaint(FatsColor.toArgb())

    private val rect = RectF()

    /** The day's values, in the user's energy unit for calories and in grams for the macros. */
    fun setValues(
        consumed: Int,
        target: Int,
        consumedProtein: Int,
        targetProtein: Int,
        consumedCarbs: Int,
        targetCarbs: Int,
        consumedFat: Int,
        targetFat: Int,
        forWidget: Boolean,
    ) {
        this.consumed = consumed
        this.target = target
        this.consumedProtein = consumedProtein
        this.targetProtein = targetProtein
        this.consumedCarbs = consumedCarbs
        this.targetCarbs = targetCarbs
        this.consumedFat = consumedFat
        this.targetFat = targetFat
        this.forWidget = forWidget
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width, height).toFloat()
        if (size <= 0f) return
        val left = (width - size) / 2f
        val top = (height - size) / 2f
        val rings = listOf(
            caloriesPaint to fraction(consumed, target),
            proteinPaint to fraction(consumedProtein, targetProtein),
            carbsPaint to fraction(consumedCarbs, targetCarbs),
            fatPaint to fraction(consumedFat, targetFat),
        )
        rings.forEachIndexed { index, (paint, fraction) ->
            val inset = strokeWidth / 2f + index * ringGap
            rect.set(left + inset, top + inset, left + size - inset, top + size - inset)
            if (rect.width() <= 0f) return
            canvas.drawArc(rect, START_ANGLE, SWEEP, false, trackPaint)
            // A zero sweep is skipped so the round cap leaves no dot at the start.
            if (fraction > 0f) canvas.drawArc(rect, START_ANGLE, SWEEP * fraction, false, paint)
        }
    }

    /** What was eaten of the target, 0 to 1; a target of 0 or less shows an empty arc. */
    private fun fraction(eaten: Int, goal: Int): Float =
        if (goal <= 0) 0f else (eaten.toFloat() / goal).coerceIn(0f, 1f)

    private fun ringPaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = this@CustomCircularWidgetProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    private companion object {
        const val START_ANGLE = 135f
        const val SWEEP = 270f
    }
}
