/*
 * Draws the calories widget's circular gauge into a square bitmap and pushes it to the home
 * screen. render takes the day's target and consumed calories from the DailyRecord and maps them
 * to a sweep on a 270° arc. It then paints, in order, the background track, the progress arc, the
 * remaining-calories number with its label, two ticks at the 90% and 110% band edges, and a flame
 * at the arc tip while inside that band. The bitmap is set on RemoteViews with a tap intent that
 * opens SplashActivity, then handed to AppWidgetManager for widgetId.
 */
package app.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.widget.RemoteViews

import androidx.core.content.ContextCompat.getColor
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesRemainingWidget

import app.notifications4.formatIntWithGrouping
import finders.ViewFinder

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Holds everything one render needs; each instance targets a single widgetId and draws from the
 * DailyRecord and User it was built with.
 */
class CircularProgressRenderer(
    private val widget: CaloriesConsumedCaloriesRemainingWidget,
    private val context: Context,
    private val manager: AppWidgetManager,
    private val widgetId: Int,
    private val dailyRecord: DailyRecord,
    private val user: User
) {

    fun render() {
        manager.getAppWidgetOptions(widgetId)
        val width = CaloriesConsumedCaloriesRemainingWidget.dpToPx(
            110f, context
        )
        val height = CaloriesConsumedCaloriesRemainingWidget.dpToPx(
            110f, context
        )

        // The gauge is square, sized to the smaller of the two dp-converted sides, and both sides
        // are 110dp here.
        val size = min(width, height)
        // A non-positive size cannot back a bitmap, so the bare layout is pushed without the gauge
        // and rendering stops.
        if (size <= 0) {
            Log.e("CircularProgressWidget", "Tama\u00f1o de bitmap inv\u00e1lido: $size para widget ID $widgetId")
            val views = RemoteViews(context.packageName, R.layout.calories_consumed_calories_remaining_widget)
            manager.updateAppWidget(widgetId, views)
            return
        }

        ViewFinder.prepare(context)
        com.google.gson.Gson()

        val goalDigits = dailyRecord.mealProgress.targetCaloriesWithSelectedMetric.toFloat()
        val currentProgress = dailyRecord.mealProgress.consumedCaloriesSelectedMetric.toFloat()

        val bitmap = createBitmap(size, size)
        val canvas = Canvas(bitmap)

        val strokeWidth = CaloriesConsumedCaloriesRemainingWidget.dpToPx(7f, context).toFloat()
        // Inset by 5% of the size plus half the stroke so the rounded stroke stays inside the
        // bitmap; for size 300 and stroke 20 the arc's rect spans 25..275.
        val padding = size * 0.05f + (strokeWidth / 2f)
        val rect = RectF(padding, padding, size - padding, size - padding)
        Log.d("CircularProgressWidget", "Widget Ticks Absolute: midAngelStarTickAbsolute=${(135f + (270f * 0.375f))}, midAngelEndTickAbsolute=${(135f + (270f * 0.625f))}")

        val backgroundArcColor = getColor(context, R.color.mainColorWidget)
        val backgroundTextColor = getColor(context, R.color.textWidgetSize32)
        val centerTextColor = getColor(context, R.color.letterPrimaryColorLight)
        val labelTextColor = getColor(context, R.color.letterPrimaryColorLight)

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backgroundArcColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        // Canvas angles run clockwise from 3 o'clock, so a 270° sweep from 135° goes from lower
        // left over the top to lower right (405°, i.e. 45°), leaving the bottom open.
        canvas.drawArc(rect, 135f, 270f, false, bgPaint)

        // Band edges used by the mapping below: with a 2000 target they are 1800, 2200 and 4000.
        val underThreshold = goalDigits * 0.9f
        val overErrorThreshold = goalDigits * 1.1f
        val overErrorHighThreshold = goalDigits * 2.0f
        // Stays 0 when the target is zero or negative, so no progress arc, tick highlight or flame
        // is drawn.
        var progress = 0f

        // Maps consumption onto the 270° arc: up to 90% of the target fills the first 101.25°,
        // the band from 90% to 110% spans 101.25°..168.75°, and up to twice the target fills the rest.
        if (goalDigits > 0) {
            // Negative consumption is treated as none.
            var effectiveConsumed = if (currentProgress < 0) 0f else currentProgress

            // Worked with a 2000 target: 1000 gives 1000/1800 × 101.25 = 56.25°, 1900 gives
            // 118.125°, 2100 gives 151.875°, 3000 gives 168.75 + 800/1800 × 101.25 = 213.75°, and
            // anything above 4000 fills the full 270°.
            progress = when {
                effectiveConsumed <= underThreshold -> {
                    if (underThreshold == 0f) 0f
                    else (effectiveConsumed / underThreshold) * (135f * 0.75f)
                }
                effectiveConsumed <= goalDigits -> {
                    val rangeEnd = goalDigits - underThreshold
                    if (rangeEnd <= 0f) {
                        135f * 0.75f
                    } else {
                        (effectiveConsumed - underThreshold) / rangeEnd * (135f * 0.25f) + (135f * 0.75f)
                    }
                }
                effectiveConsumed <= overErrorThreshold -> {
                    val rangeEnd = overErrorThreshold - goalDigits
                    if (rangeEnd <= 0f) {
                        135f
                    } else {
                        (effectiveConsumed - goalDigits) / rangeEnd * (135f * 0.25f) + 135f
                    }
                }
                effectiveConsumed <= overErrorHighThreshold -> {
                    val rangeEnd = overErrorHighThreshold - overErrorThreshold
                    if (rangeEnd <= 0f) {
                        135f * 1.25f
                    } else {
                        (effectiveConsumed - overErrorThreshold) / rangeEnd * (135f * 0.75f) + (135f * 1.25f)
                    }
                }
                else -> 270f
            }
            // Keeps the sweep within the arc's 270° length.
            progress = progress.coerceIn(0f, 270f)
        }

        val flameDrawableSize = CaloriesConsumedCaloriesRemainingWidget.dpToPx(15f, context)
        // A missing or failing flame resource yields null, which only drops the flame; the rest of
        // the gauge is still drawn.
        val flameBitmap: Bitmap? = try {
            val originalBitmap = android.graphics.BitmapFactory.decodeResource(context.resources, R.drawable.flame_gray)
            if (originalBitmap == null) {
                Log.e("CircularProgressWidget", "Flame icon resource not found.")
                null
            } else {
                originalBitmap.scale(flameDrawableSize, flameDrawableSize)
            }
        } catch (e: Exception) {
            Log.e("CircularProgressWidget", "Error loading or scaling flame icon", e)
            null
        }

        // The arc takes the highlight colour only while the sweep lies between 101.25° and
        // 168.75°, i.e. consumption between 90% and 110% of the target; outside that band it uses
        // the plain text colour.
        val progressArcColor = if (progress in (135f * 0.75f)..(135f * 1.25f)) getColor(context, R.color.overErrorTextColorLight) else backgroundTextColor

        val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressArcColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        val startAngleProgress = 135f
        Log.d("CircularProgressWidget", "Target: $goalDigits, Consumed: $currentProgress, SweepAngleProgress: $progress")

        // A zero sweep draws nothing, leaving only the background track.
        if (progress > 0) {
            canvas.drawArc(rect, startAngleProgress, progress, false, progressPaint)
        }

        val progressCenterX = rect.centerX()
        val progressCenterY = rect.centerY()
        // Radius of the stroke's centre line, so ticks and the flame sit on the arc itself.
        val progressRadiusMeasurement = rect.width() / 2f

        val textXCenter = size / 2f

        val textPaintCenter = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = centerTextColor
            textSize = size * 0.20f
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        // Remaining calories are target minus consumed, rounded; they go negative once the target
        // is exceeded, e.g. 2000 − 2300 gives −300.
        val remainingText = (goalDigits - currentProgress).roundToInt().formatIntWithGrouping().toString()

        // Uses size/2 as the vertical centre too; subtracting the average of descent and ascent
        // (ascent is negative) centres the glyphs on that line, which is then lifted by 5% of the
        // size and 2dp.
        val textYPosCenter = textXCenter - (size * 0.05f) - ((textPaintCenter.descent() + textPaintCenter.ascent()) / 2) - CaloriesConsumedCaloriesRemainingWidget.dpToPx(2f, context)

        canvas.drawText(remainingText, textXCenter, textYPosCenter, textPaintCenter)

        val textPaintLabelRemaining = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = labelTextColor
            textSize = size * 0.09f
            textAlign = Paint.Align.CENTER
        }
        // Falls back to "kcal" when the user's preferences or kcalLabel are null, then appends the
        // localised remaining-calories string.
        val adjustedLabelText = "${user?.preferences?.kcalLabel ?: "kcal"} ${context.getString(R.string.dashboard_overView_calories_caloriesRemaining)}"
        // Baseline sits below the big number: its descent plus the label's height above baseline
        // (ascent is negative, so subtracting it adds), plus a 5% gap, pulled up by 8dp.
        val labelYPosRemaining = textYPosCenter + textPaintCenter.descent() - textPaintLabelRemaining.ascent() + (size * 0.05f) - CaloriesConsumedCaloriesRemainingWidget.dpToPx(8f, context)

        canvas.drawText(adjustedLabelText, textXCenter, labelYPosRemaining, textPaintLabelRemaining)

        // Each tick switches to the primary colour once the sweep reaches its own position: the
        // left at 101.25° (90% of target), the right at 168.75° (110%).
        val offsetLTick = progress >= (135f * 0.75f)
        val labelLColor = if(offsetLTick) getColor(context, R.color.letterPrimaryColorLight) else getColor(context, R.color.textWidgetSize26)
        val lColor = getColor(context, R.color.dailySummaryWeekColorLight)
        val offsetRTick = progress >= (135f * 1.25f)
        val labelRColor = if (offsetRTick) getColor(context, R.color.letterPrimaryColorLight) else getColor(context, R.color.textWidgetSize26)

        val labelOffsetTickXGeneral = -CaloriesConsumedCaloriesRemainingWidget.dpToPx(2f, context)
        val labelOffsetTickY = CaloriesConsumedCaloriesRemainingWidget.dpToPx(4f, context)
        val lineTickLength = CaloriesConsumedCaloriesRemainingWidget.dpToPx(8f, context)
        val lineTickStrokeWidth = CaloriesConsumedCaloriesRemainingWidget.dpToPx(4f, context)

        // Each tick is two strokes on the same segment: this wider 8dp one in a fixed colour is
        // drawn first as a backing, then a 4dp line in the state colour on top; swapping the draw
        // order would hide the state line.
        val tickLabelPaintL = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lColor
            this.strokeWidth = lineTickLength.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        val tickLinePaintL = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = labelLColor
            this.strokeWidth = lineTickStrokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        // 135° + 101.25° = 236.25°, the arc point where the 90% band starts; the matching right
        // tick at 303.75° marks 110%.
        val originAngleStarTick = 135f + (270f * 0.375f)
        // tickPoints gets the arc centre, this angle, the arc radius and the dp offsets, and its
        // pair of points becomes the ends of the tick segment.
        val (originStartTick, originEndTick) = CaloriesConsumedCaloriesRemainingWidget.tickPoints(
            progressCenterX, progressCenterY, originAngleStarTick, progressRadiusMeasurement, labelOffsetTickXGeneral.toFloat(), labelOffsetTickY.toFloat()
        )
        canvas.drawLine(originStartTick.x, originStartTick.y, originEndTick.x, originEndTick.y, tickLabelPaintL)
        canvas.drawLine(originStartTick.x, originStartTick.y, originEndTick.x, originEndTick.y, tickLinePaintL)

        val tickLabelPaintR = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lColor
            this.strokeWidth = lineTickLength.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        val tickLinePaintR = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = labelRColor
            this.strokeWidth = lineTickStrokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        val originAngleEndTick = 135f + (270f * 0.625f)
        val (originStartTickR, originEndTickR) = CaloriesConsumedCaloriesRemainingWidget.tickPoints(
            progressCenterX, progressCenterY, originAngleEndTick, progressRadiusMeasurement, labelOffsetTickXGeneral.toFloat(), labelOffsetTickY.toFloat()
        )
        canvas.drawLine(originStartTickR.x, originStartTickR.y, originEndTickR.x, originEndTickR.y, tickLabelPaintR)
        canvas.drawLine(originStartTickR.x, originStartTickR.y, originEndTickR.x, originEndTickR.y, tickLinePaintR)

        // The flame marks the arc tip only inside the 90%–110% band, and only when its bitmap
        // loaded.
        if (flameBitmap != null && progress in (135f * 0.75f)..(135f * 1.25f)) {
            val endAngle = 135f + progress
            // Degrees to radians; since canvas y grows downward, cos and sin of the clockwise
            // canvas angle give the tip directly, e.g. a 236.25° tip lies up and left of centre.
            val endAngleRadians = endAngle * (PI / 180f)

            val flameX = progressCenterX + (progressRadiusMeasurement * cos(endAngleRadians)).toFloat()
            val flameY = progressCenterY + (progressRadiusMeasurement * sin(endAngleRadians)).toFloat()

            // Offsets by half the icon size so the icon is centred on the tip.
            val centeredFlameX = flameX - (flameDrawableSize / 2f)
            val centeredFlameY = flameY - (flameDrawableSize / 2f)
            canvas.drawBitmap(flameBitmap, centeredFlameX, centeredFlameY, null)
        }

        val views = RemoteViews(context.packageName, R.layout.calories_consumed_calories_remaining_widget)
        views.setImageViewBitmap(R.id.caloriesCircleImageView, bitmap)

        val openAppIntent = Intent(context, SplashActivity::class.java).apply {
            // Launching an activity from a non-activity context needs NEW_TASK; CLEAR_TASK
            // replaces any existing task so the app opens from SplashActivity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // A request code derived from widgetId keeps each widget's PendingIntent distinct, e.g.
        // widget 7 uses 701; FLAG_IMMUTABLE stops the receiver from altering the intent.
        val pendingIntent = PendingIntent.getActivity(
            context, widgetId * 100 + 1, openAppIntent, PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.outterConstraintLayout, pendingIntent)

        // Replaces the widget's whole view with these RemoteViews, bitmap and click target
        // included.
        manager.updateAppWidget(widgetId, views)
    }
}
