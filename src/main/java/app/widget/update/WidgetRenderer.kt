/*
 * Draws the nutrition score gauge for one home-screen widget into a square bitmap and pushes it to
 * that widget. render() sizes the bitmap from a fixed dp size and the screen density. It paints a
 * grey 270° track, overlays a progress arc in proportion to the record's score total, and writes
 * the rounded score and its label in the centre. It then attaches a tap action that opens the
 * splash screen.
 */
package app.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid
import kotlin.math.min

class WidgetRenderer(
    private val widget: NutritionScoreWidgetAndroid,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val widgetId: Int,
    private val dailyRecord: DailyRecord
) {

    fun render() {

        // Fixed gauge size in dp; at density 2.0 this gives a 220×220 px bitmap.
        val sizeDps = 110f

        val density = context.resources.displayMetrics.density
        val widthPx  = (density * sizeDps).toInt()
        val heightPx = (density * sizeDps).toInt()
        val bitmapSize = min(widthPx, heightPx)

        // A non-positive size would make bitmap creation throw, so the widget gets its plain
        // layout without a gauge instead.
        if (bitmapSize <= 0) {
            Log.e("NutritionScoreWidget", "Invalid bitmap size: $bitmapSize for widget ID $widgetId")
            appWidgetManager.updateAppWidget(widgetId, RemoteViews(context.packageName, R.layout.widget_nutrition_score))
            return
        }

        val bitmap = createBitmap(bitmapSize, bitmapSize)
        val canvas = Canvas(bitmap)

        val strokeWidth = (7f * density).toInt()

        val padding = bitmapSize * 0.05f
        // The arc is inset by half the stroke plus 5% padding so the round caps stay inside the
        // bitmap; at 220 px with a 14 px stroke the margin is 7 + 11 = 18 px.
        val arcMargin = strokeWidth / 2f + padding
        val arcRect = RectF(arcMargin, arcMargin, bitmapSize - arcMargin, bitmapSize - arcMargin)
        // The gauge is a 270° arc opening at the bottom
        val startAngle = 135f
        val maxSweepAngle = 270f

        val nutritionScore = dailyRecord.mealProgress?.nutritionScore
        // The score total is clamped to 0..1 and a missing score counts as 0, so a total of 0.6
        // sweeps 162° of the 270° track.
        val totalPct = nutritionScore?.total?.coerceIn(0.0, 1.0)?.toFloat() ?: 0f
        val sweep = maxSweepAngle * totalPct

        val trackPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.gray_200)
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        canvas.drawArc(arcRect, startAngle, maxSweepAngle, false, trackPaint)

        val progressPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, nutritionScore?.colorProgress(context) ?: R.color.orange)
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        // A zero sweep is skipped so an empty score shows only the grey track.
        if (sweep > 0) canvas.drawArc(arcRect, startAngle, sweep, false, progressPaint)

        val centerX = bitmapSize / 2f
        val numberSize   = bitmapSize * 0.30f
        val subtitleSize = bitmapSize * 0.10f

        val scorePaint = TextPaint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.black)
            textSize = numberSize
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val labelPaint = TextPaint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.gray_700)
            textSize = subtitleSize
            textAlign = Paint.Align.CENTER
        }

        val centerText = nutritionScore?.getTotalRounded()?.toString() ?: "-"
        val subLabel   = nutritionScore?.scoreLabel(context) ?: ""

        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the digits are vertically centred; the result is then raised by 3% of the bitmap.
        val scoreBaseline = (bitmapSize / 2f) - ((scorePaint.descent() + scorePaint.ascent()) / 2f) - (bitmapSize * 0.03f)
        // The label sits 19% of the bitmap below the score's baseline, about 42 px lower at 220
        // px.
        val subBaseline   = scoreBaseline + bitmapSize * 0.19f

        canvas.drawText(centerText, centerX, scoreBaseline, scorePaint)
        if (subLabel.isNotEmpty()) {
            canvas.drawText(subLabel, centerX, subBaseline, labelPaint)
        }
        val views = RemoteViews(context.packageName, R.layout.widget_nutrition_score)
        views.setImageViewBitmap(R.id.widget_nutrition_ring_container, bitmap)
        val openIntent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Each widget ID gets its own request code, e.g. widget 3 uses 470, so taps from different
        // widgets do not share one PendingIntent.
        val openPending = PendingIntent.getActivity(
            context,
            100 * widgetId + 170,
            openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.widget_nutrition_container, openPending)

        appWidgetManager.updateAppWidget(widgetId, views)

    }
}
