/*
 * Draws the steps widget's picture into a square bitmap and passes it to
 * StepsWidgetAndroid.updateWidgetWithBitmap together with a destination string. render picks one
 * of two layouts: a message card with icon, title and wrapped subtitle when steps syncing is off
 * or no positive step target is set, or a 270-degree progress ring with today's count when both
 * are in place. All geometry scales from the bitmap side, 110 dp converted to pixels, so
 * proportions hold across screen densities.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.notifications4.formatIntWithGrouping
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid
import kotlin.math.roundToInt

class StepsWidgetRenderer(
    private val widget: StepsWidgetAndroid,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val widgetId: Int,
    private val dailyRecord: DailyRecord,
    private val user: User,
    private val prefs: HealthConnectPrefs,
    private val enabled: Boolean
) {
    fun render() {
        // Counts as connected only when the saved prefs enable steps and the flag passed in by the
        // caller is also true; either one false leads to the message layout.
        val isConnected = prefs.isStepsEnabled && enabled
        val sizeDp = 110
        val density = context.resources.displayMetrics.density
        // Example: at density 2.75, 110 dp gives 302.5, truncated to 302 px.
        val sizePx = (sizeDp * density).toInt()
        val bitmapSizePx = minOf(sizePx, sizePx)
        // Guards against a zero or negative pixel size, which Bitmap.createBitmap rejects; the
        // widget then gets a bare RemoteViews layout with no drawn bitmap.
        if (bitmapSizePx <= 0) {
            Log.e("StepsWidgetAndroid", "Invalid bitmap size: $bitmapSizePx for widget ID $widgetId")
            appWidgetManager.updateAppWidget(widgetId, RemoteViews(context.packageName, 2131624052))
        } else {
            val bitmap = Bitmap.createBitmap(bitmapSizePx, bitmapSizePx, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val strokeWidth = 7f
            val density2 = context.resources.displayMetrics.density
            // The stroke is truncated to whole pixels: 7 dp at density 2.75 is 19.25, kept as
            // 19.0.
            val stroke = (strokeWidth * density2).toInt().toFloat()
            val size = bitmapSizePx.toFloat()
            val padding = size * 0.05f
            // The arc rectangle is inset by 5% padding plus half the stroke, since the stroke is
            // drawn centered on the path; for size 302 and stroke 19 the inset is 15.1 + 9.5 =
            // 24.6.
            val left = padding + stroke / 2f
            val top = padding + stroke / 2f
            val right = size - left
            val bottom = size - top
            val rect = RectF(left, top, right, bottom)
            val stepsTarget = user.preferences?.stepsPreferences?.target
            // A missing preference chain or a target of zero or less both count as having no goal.
            val showSetGoal = stepsTarget == null || stepsTarget <= 0L
            // When both conditions hold, disconnection wins: the title, icon and destination are
            // the disconnected ones.
            if (!isConnected || showSetGoal) {
                val mainText = if (!isConnected) {
                    context.getString(2132088791)
                } else {
                    context.getString(2132088789)
                }
                val subText = context.getString(2132088790)
                val iconRes = if (!isConnected) 2131232209 else 2131232909
                val middle = size / 2f
                val color = ContextCompat.getColor(context, 2131099993)
                val messagePaint = TextPaint()
                messagePaint.setAntiAlias(true)
                messagePaint.setColor(color)
                messagePaint.setTextSize(size * 0.105f)
                messagePaint.setTextAlign(Paint.Align.CENTER)
                messagePaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1))
                val subtitlePaint = TextPaint()
                subtitlePaint.setAntiAlias(true)
                subtitlePaint.setColor(color)
                subtitlePaint.setAlpha((0.72f * 255f).roundToInt())
                subtitlePaint.setTextSize(0.075f * size)
                subtitlePaint.setTextAlign(Paint.Align.CENTER)
                // The icon sits 20% of the size above center and the title 10% below, with the
                // subtitle starting 14% lower still; for size 302 that puts the icon center at
                // 90.6, the title baseline at 181.2 and the first subtitle baseline at 223.48.
                val iconSize = (0.40f * size).roundToInt()
                val iconY = middle - 0.20f * size
                val textY = middle + 0.10f * size
                val subtitleStartY = textY + 0.14f * size
                val icon = ContextCompat.getDrawable(context, iconRes)
                if (icon != null) {
                    val mutatedIcon = icon.mutate()
                    if (mutatedIcon != null) {
                        // Bounds form a square of iconSize centered on (middle, iconY); integer
                        // division rounds an odd size's half down.
                        val r = (iconSize / 2).toFloat()
                        mutatedIcon.setBounds(
                            (middle - r).roundToInt(),
                            (iconY - r).roundToInt(),
                            (middle + r).roundToInt(),
                            (iconY + r).roundToInt()
                        )
                        mutatedIcon.draw(canvas)
                    }
                }
                canvas.drawText(mainText, middle, textY, messagePaint)
                val textWidthLimit = size * 0.62f
                // Greedy word wrap of the subtitle into lines that fit the width limit
                val words = subText.split(" ")
                val lines = ArrayList<String>()
                var currentLine = ""
                for (word in words) {
                    val options = if (currentLine.length == 0) {
                        word
                    } else {
                        currentLine + " " + word
                    }
                    // A new line starts only when adding the word would pass 62% of the width and
                    // the current line is not empty, so a single word wider than the limit still
                    // gets its own line instead of being lost.
                    if (!(subtitlePaint.measureText(options) <= textWidthLimit) && currentLine.length != 0) {
                        lines.add(currentLine)
                        currentLine = word
                        continue
                    }
                    currentLine = options
                }
                if (currentLine.length > 0) {
                    lines.add(currentLine)
                }
                // Lines past the third are dropped; each later line sits 9.5% of the size below
                // the previous baseline.
                val visibleLines = lines.take(3)
                val lineHeight = size * 0.095f
                visibleLines.forEachIndexed { i, line ->
                    canvas.drawText(line, middle, i * lineHeight + subtitleStartY, subtitlePaint)
                }
                // The destination string passed along matches whichever reason caused the message
                // to be shown.
                val destination = if (!isConnected) {
                    "healthSyncSettings"
                } else if (showSetGoal) {
                    "stepsGoalBottomsheet"
                } else {
                    null
                }
                StepsWidgetAndroid.updateWidgetWithBitmap(context, appWidgetManager, widgetId, bitmap, destination)
            } else {
                val backgroundPaint = Paint()
                backgroundPaint.setAntiAlias(true)
                backgroundPaint.setColor(ContextCompat.getColor(this.context, 2131102754))
                backgroundPaint.setStyle(Paint.Style.STROKE)
                backgroundPaint.setStrokeWidth(stroke)
                backgroundPaint.setStrokeCap(Paint.Cap.ROUND)
                // The track starts at 135 degrees, measured clockwise from the 3 o'clock position,
                // and sweeps 270, leaving a 90-degree gap centered at the bottom.
                canvas.drawArc(rect, 135.0f, 270.0f, false, backgroundPaint)
                // With no steps data in the record, zero steps against the user's target is shown,
                // which leaves the ring empty.
                val stepsData = dailyRecord.stepsData
                    ?: StepsData(0, stepsTarget ?: 6000, null)
                val targetSteps = stepsData.target.coerceAtLeast(0L).toFloat()
                val todaySteps = stepsData.realCount().coerceAtLeast(0).toFloat()
                // The ratio is clamped to 0..1, so going past the goal fills the ring without
                // wrapping; a zero target gives no progress. Example: 4500 of 6000 steps gives
                // 0.75 and a 202.5-degree sweep.
                val progressRatio = when {
                    targetSteps > 0f -> (todaySteps / targetSteps).coerceIn(0f, 1f)
                    else -> 0f
                }
                val sweepDegrees = 270f * progressRatio
                val progressPaint = Paint()
                progressPaint.setAntiAlias(true)
                // The progress color switches once today's steps reach the target.
                val progressColor = if (targetSteps > 0f && todaySteps >= targetSteps) {
                    2131100724
                } else {
                    2131102515
                }
                progressPaint.setColor(ContextCompat.getColor(this.context, progressColor))
                progressPaint.setStyle(Paint.Style.STROKE)
                progressPaint.setStrokeWidth(stroke)
                progressPaint.setStrokeCap(Paint.Cap.ROUND)
                // Only a positive sweep is drawn, so an empty ring shows the track alone.
                if (sweepDegrees > 0f) {
                    canvas.drawArc(rect, 135.0f, sweepDegrees, false, progressPaint)
                }
                val middle = size / 2f
                val primaryColor = ContextCompat.getColor(this.context, 2131099993)
                val secondaryColor = ContextCompat.getColor(this.context, 2131099993)
                val valuePaint = TextPaint()
                valuePaint.setAntiAlias(true)
                valuePaint.setColor(primaryColor)
                valuePaint.setTextSize(size * 0.20f)
                valuePaint.setTextAlign(Paint.Align.CENTER)
                valuePaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1))
                val labelPaint = TextPaint()
                labelPaint.setAntiAlias(true)
                labelPaint.setColor(secondaryColor)
                labelPaint.setTextSize(0.09f * size)
                labelPaint.setTextAlign(Paint.Align.CENTER)
                val descent = valuePaint.descent()
                // Ascent is negative, so subtracting half of ascent plus descent moves the
                // baseline from the middle until the glyphs are centered vertically; 1% of the
                // size is then added to push it slightly lower.
                val valueY = 0.01f * size + (middle - (valuePaint.ascent() + descent) / 2f)
                // The count is rounded from the clamped float and formatted with digit grouping.
                val steps = formatIntWithGrouping(todaySteps.roundToInt()).toString()
                val stepsLabel = context.getString(2132088824)
                // The label sits 17% of the size above center, above the count.
                val stepsLabelY = middle - 0.17f * size
                canvas.drawText(stepsLabel, middle, stepsLabelY, labelPaint)
                canvas.drawText(steps, middle, valueY, valuePaint)
                // The flame is a fixed 25 dp regardless of bitmap size and is centered 35% of the
                // size below middle, near the ring's open bottom.
                val flameSize = (25 * this.context.resources.displayMetrics.density).toInt()
                val flameY = size * 0.35f + middle
                val flame = ContextCompat.getDrawable(this.context, 2131232969)
                if (flame != null) {
                    val mutatedFlame = flame.mutate()
                    if (mutatedFlame != null) {
                        val r = (flameSize / 2).toFloat()
                        mutatedFlame.setBounds(
                            (middle - r).roundToInt(),
                            (flameY - r).roundToInt(),
                            (middle + r).roundToInt(),
                            (flameY + r).roundToInt()
                        )
                        mutatedFlame.draw(canvas)
                    }
                }
                // Unlike the message layout, the ring layout always passes the same destination.
                StepsWidgetAndroid.updateWidgetWithBitmap(context, appWidgetManager, widgetId, bitmap, "mainChartSteps")
            }
        }
    }
}
