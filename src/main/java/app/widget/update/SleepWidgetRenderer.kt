package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.SleepWidgetAndroid
import java.util.Locale

/**
 * Draws the sleep widget into a square bitmap, sized as the steps widget's: a Health Connect
 * prompt (tap opens "healthSyncSettings") while sleep is not connected, otherwise the day's
 * hours of sleep (the sum of the record's sleep sessions; tap opens "mainChartSleep", the
 * progress chart that OpenViewAfterDelay knows).
 */
class SleepWidgetRenderer(
    private val widget: SleepWidgetAndroid,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val widgetId: Int,
    private val dailyRecord: DailyRecord,
    private val prefs: HealthConnectPrefs,
    private val enabled: Boolean
) {
    fun render() {
        // Sleep counts as connected only when the sleep preference is on and every sleep
        // permission is granted.
        val isConnected = prefs.isSleepEnabled && enabled
        val sizePx = (110 * context.resources.displayMetrics.density).toInt()
        if (sizePx <= 0) {
            Log.e("SleepWidgetAndroid", "Invalid bitmap size: $sizePx for widget ID $widgetId")
            appWidgetManager.updateAppWidget(widgetId, RemoteViews(context.packageName, R.layout.widget_layout_sleep))
            return
        }
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val size = sizePx.toFloat()
        val middle = size / 2f
        val color = ContextCompat.getColor(context, 2131099993)
        if (!isConnected) {
            val paint = TextPaint()
            paint.isAntiAlias = true
            paint.color = color
            paint.textSize = size * 0.095f
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            // Greedy word wrap into at most four lines of 80% of the width.
            val lines = ArrayList<String>()
            var current = ""
            for (word in context.getString(R.string.health_connect_must_be_enabled).split(" ")) {
                val trial = if (current.isEmpty()) word else "$current $word"
                if (paint.measureText(trial) > size * 0.8f && current.isNotEmpty()) {
                    lines.add(current)
                    current = word
                } else {
                    current = trial
                }
            }
            if (current.isNotEmpty()) lines.add(current)
            val shown = lines.take(4)
            val lineHeight = size * 0.12f
            val firstY = middle - (shown.size - 1) * lineHeight / 2f
            shown.forEachIndexed { i, line -> canvas.drawText(line, middle, firstY + i * lineHeight, paint) }
            SleepWidgetAndroid.updateWidgetView(context, appWidgetManager, widgetId, bitmap, "healthSyncSettings")
            return
        }
        // Sessions that end before they start count as nothing.
        val sleptMillis = dailyRecord.sleepData.orEmpty()
            .sumOf { (it.endTime.time - it.startTime.time).coerceAtLeast(0L) }
        val hours = sleptMillis / 3_600_000.0
        val valuePaint = TextPaint()
        valuePaint.isAntiAlias = true
        valuePaint.color = color
        valuePaint.textSize = size * 0.22f
        valuePaint.textAlign = Paint.Align.CENTER
        valuePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val labelPaint = TextPaint()
        labelPaint.isAntiAlias = true
        labelPaint.color = color
        labelPaint.textSize = size * 0.09f
        labelPaint.textAlign = Paint.Align.CENTER
        // The value is centred on the middle; its label sits above it, as on the steps widget.
        val valueY = middle - (valuePaint.ascent() + valuePaint.descent()) / 2f
        canvas.drawText(context.getString(R.string.hours), middle, middle - 0.17f * size, labelPaint)
        canvas.drawText(String.format(Locale.getDefault(), "%.1f", hours), middle, valueY, valuePaint)
        SleepWidgetAndroid.updateWidgetView(context, appWidgetManager, widgetId, bitmap, "mainChartSleep")
    }
}
