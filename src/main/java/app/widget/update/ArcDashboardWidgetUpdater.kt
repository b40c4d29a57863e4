package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.migrations.AppPreferences
import app.notifications4.applyLocaleContext
import app.notifications4.formatIntWithGrouping
import app.units.isLb
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.ArcDashboardWidgetAndroid
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

suspend fun updateArcDashboardWidget(context: Context, self: ArcDashboardWidgetAndroid, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val prefs = AppPreferences(context)

    val user = withContext(Dispatchers.IO) {
        self.userRepository.getCurrentUser()
    }
    if (user == null) {
        return
    }

    val dailyRecord = withContext(Dispatchers.IO) {
        val dailyRecordRepository = self.dailyRecordRepository
        val currentDate = Date()
        val response = dailyRecordRepository.getDailyRecord(currentDate)
        when (response) {
            is Response.Success -> {
                val record = (response.data as DailyRecord?) ?: DailyRecord.createDailyRecordDummy(Date(), user, context, prefs.getCurrentFoodVersion())
                record
            }
            is Response.Error -> {
                val fallbackRecord = DailyRecord.createDailyRecordDummy(Date(), user, context, prefs.getCurrentFoodVersion())
                fallbackRecord
            }
        }
    }
    val contextToUse = context.applyLocaleContext(prefs.getAppLanguage())


    val companion = ArcDashboardWidgetAndroid

    // This option is reported in dp. It is multiplied by density to get pixels.
    val rawWidthPx: Int = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
    // Fall back to 180dp when the reported width is too small
    val widthPx = if(rawWidthPx > 50){
        rawWidthPx * contextToUse.resources.displayMetrics.density
    }else{
        companion.dpToPx(180f, contextToUse)
    }

    System.out.println("MAXWIDTH $rawWidthPx ${rawWidthPx * contextToUse.resources.displayMetrics.density}\nwidgetWidthPx $widthPx")
    val heightPx = companion.dpToPx(60f, contextToUse)

    // createBitmap throws on a zero or negative size, so this returns before allocating.
    if (widthPx <= 0 || heightPx <= 0) return

    val bmp = Bitmap.createBitmap(widthPx.roundToInt(), heightPx.roundToInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)

    // Target and progress are rounded to whole numbers here. The band and arc maths below use
    // those rounded values, not the raw record fields.
    val target = user.let { u ->
        val t = if (u.isLb()) UnitConverter.lbToKg(dailyRecord.mealProgress.targetCalories) else dailyRecord.mealProgress.targetCalories
        t.roundToInt()
    }

    val progress = user.let { u ->
        val p = if (u.isLb()) UnitConverter.lbToKg(dailyRecord.mealProgress.consumedCalories) else dailyRecord.mealProgress.consumedCalories
        p.roundToInt()
    }

    // The achieved band is target ±10%. Example: a target of 2000 gives 1800..2200, and both ends
    // count as achieved.
    val lowerBoundAchieved = target.toFloat() * 0.9f
    val upperBoundAchieved = target.toFloat() * 1.10f
    val progressFloat = progress.toFloat()
    val isAchieved = progressFloat >= lowerBoundAchieved && progressFloat <= upperBoundAchieved

    // Upper end of the excess range: twice the target
    val overOneAndHalfTarget = target.toFloat() * 2.0f

    // --- Responsive Sizing for Images/Icons ---
    val desiredFlameIconSizeDp = 30f
    // The flame is scaled to a square of this size. The placement code below centres it using the
    // same value.
    val flameIconSizePx = companion.dpToPx(desiredFlameIconSizeDp, contextToUse).roundToInt()
    // --- End Responsive Sizing ---

    var flameBitmap: Bitmap? = null
    // A missing or undecodable icon only skips the flame. The rest of the widget still draws.
    try {
        val originalFlameBitmap = BitmapFactory.decodeResource(contextToUse.resources, R.drawable.ic_caloriesconsumed)
        if (originalFlameBitmap != null) {
            flameBitmap = Bitmap.createScaledBitmap(originalFlameBitmap, flameIconSizePx, flameIconSizePx, true)
        } else {
            Log.e("ArcDashboardWidgetAndroid", "Flame icon resource not found.")
        }
    } catch (e: Exception) {
        Log.e("ArcDashboardWidgetAndroid", "Error loading or scaling flame icon", e)
        // flameBitmap remains null
    }

    // --- Constants for Arc and Angular Calculations ---
    val sweepAngleFullArcDegrees = 28f // Total sweep of the arc
    val achievedSweepDegrees = 7f      // Sweep for the achieved segment
    // Example: with 28 degrees in total and 7 for the achieved band, each side segment gets (28 -
    // 7) / 2 = 10.5 degrees, so the arc runs 256 -> 266.5 (under), 266.5 -> 273.5 (achieved),
    // 273.5 -> 284 (over).
    val inProgressSweepDegrees = (sweepAngleFullArcDegrees - achievedSweepDegrees) / 2f // Sweep of each segment outside the achieved range
    val achievedSegmentStartAngle = 256f
    // --- End Constants ---

    // sweepAngelDegreeProgress will be the angle on the arc from startAngle where the flame icon is/leads.
    // It's calculated for both success and failure cases up to a certain clamp.
    var sweepAngelDegreeProgress = 0f

    val ratioAngle: Float

    // A target of zero or less leaves the band at 0..0 and would divide by zero in the first
    // branch, so the arc stays empty.
    if (target > 0) {
        when {
            progressFloat <= lowerBoundAchieved -> { // Under target range
                // Example: 900 of a 2000 target is 900 / 1800 = 0.5, so the sweep is 0.5 * 10.5 =
                // 5.25 degrees.
                val progressPercentage = (progressFloat / lowerBoundAchieved) // 0 to 1
                ratioAngle = achievedSegmentStartAngle + progressPercentage * inProgressSweepDegrees
                sweepAngelDegreeProgress = ratioAngle - achievedSegmentStartAngle
            }
            progressFloat <= upperBoundAchieved -> { // In achieved range (including exact in/out margins)
                val segmentRange = upperBoundAchieved - lowerBoundAchieved
                val progressWithinAchievedRange = progressFloat - lowerBoundAchieved
                // The band is 20% of a positive target, so it is never zero here. The guard only
                // keeps the ratio finite.
                val percentageInAchieved = if (segmentRange > 0) (progressWithinAchievedRange / segmentRange) else 0f // 0 to 1
                ratioAngle = achievedSegmentStartAngle + inProgressSweepDegrees + (percentageInAchieved * achievedSweepDegrees)
                sweepAngelDegreeProgress = ratioAngle - achievedSegmentStartAngle
            }
            progressFloat <= overOneAndHalfTarget -> { // Over target, but within the "excess" range
                // With target 2000 the excess range is 2200..4000, mapped onto the last 10.5
                // degrees. At 3100 the sweep is 10.5 + 7 + 5.25 = 22.75.
                val segmentRange = overOneAndHalfTarget - upperBoundAchieved
                val progressWithinInProgressRange = progressFloat - upperBoundAchieved
                val percentageInInProgress = if (segmentRange > 0) (progressWithinInProgressRange / segmentRange) else 0f // 0 to 1
                ratioAngle = achievedSegmentStartAngle + inProgressSweepDegrees + achievedSweepDegrees + (percentageInInProgress * inProgressSweepDegrees)
                sweepAngelDegreeProgress = ratioAngle - achievedSegmentStartAngle
            }
            else -> { // Over target beyond the "excess" range
                // Anything above twice the target pins the sweep at the full 28 degrees rather
                // than drawing past the grey arc.
                sweepAngelDegreeProgress = sweepAngleFullArcDegrees // Arc is full
            }
        }
    } else {
        // If target is 0 or less, no progress can be made.
        sweepAngelDegreeProgress = 0f
    }

    Log.d("ArcDashboardWidgetAndroid","sweepAngelDegreeProgress $sweepAngelDegreeProgress")
    // --- Common Paint Setup ---
    val strokeWidthPx = companion.dpToPx(8f, contextToUse)
    val inactiveArcColor = ContextCompat.getColor(contextToUse, R.color.lightGrayText)
    val progressArcDefaultColor = ContextCompat.getColor(contextToUse, R.color.ic_todo_yellow)
    val strokePaddingPx = companion.dpToPx(5f, contextToUse) // Horizontal padding for the arc line chord
    val verticalPaddingPx = companion.dpToPx(15f, contextToUse) // Vertical offset of the arc from the top edge

    // --- Main Arc Drawing Logic ---

    val availableChordWidth = widthPx - 2 * strokePaddingPx
    var arcRadiusPx: Float

    // Even when the arc cannot be drawn, the widget is still pushed with the blank bitmap. This
    // clears an older image but leaves the text fields untouched.
    if (availableChordWidth <= 0) { // Too narrow to draw any circular arc, or chordWidth is zero/negative
        val remoteViews = RemoteViews(contextToUse.packageName, R.layout.widget_calories_consumed_big)
        remoteViews.setImageViewBitmap(R.id.bitmap, bmp)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        return
    }

    val halfTotalAngleRad = Math.toRadians((sweepAngleFullArcDegrees / 2.0).toDouble()).toFloat()

    // Check for sin(0) or angle being 0 to prevent division by zero.
    if (halfTotalAngleRad == 0f || sin(halfTotalAngleRad.toDouble()) == 0.0) {
        val remoteViews = RemoteViews(contextToUse.packageName, R.layout.widget_calories_consumed_big)
        remoteViews.setImageViewBitmap(R.id.bitmap, bmp)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        return
    }

    // The radius is chosen so the 28-degree chord exactly fills the padded width: r = (chord / 2)
    // / sin(14°), about 2.07 times the chord. The circle is much larger than the bitmap, and only
    // its top cap is visible.
    arcRadiusPx = (availableChordWidth / 2.0f) / sin(halfTotalAngleRad)

    val cx = widthPx / 2.0f

    // The oval's top edge sits at the vertical padding, so the arc's highest point (270°, straight
    // up in Android angles) touches y = 15dp. Angles 256..284 straddle that top point.
    val oval = RectF(cx - arcRadiusPx, verticalPaddingPx, cx + arcRadiusPx, arcRadiusPx * 2.0f + verticalPaddingPx)

    val inactivePaint = Paint().apply {
        isAntiAlias = true
        color = inactiveArcColor
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
    }
    // The grey full-length arc is drawn first so the coloured progress arc paints over it.
    canvas.drawArc(oval, achievedSegmentStartAngle, sweepAngleFullArcDegrees, false, inactivePaint)

    val progressArcColor: Int = if (isAchieved) {
        ContextCompat.getColor(contextToUse, R.color.success)
    } else {
        progressArcDefaultColor // Use default for in-progress or not achieved
    }

    val progressPaint = Paint().apply {
        isAntiAlias = true
        color = progressArcColor
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
    }
    // Draw the progress arc, its sweep determined by sweepAngelDegreeProgress
    canvas.drawArc(oval, achievedSegmentStartAngle, sweepAngelDegreeProgress, false, progressPaint)

// Add markers for lowerBoundAchieved and upperBoundAchieved
    val markerThicknessPx = companion.dpToPx(15f, contextToUse) // Thickness for the spinal line
    val spinalLineSideThicknessPx = companion.dpToPx(5f, contextToUse)

    // Color for the spinal tick mark
    val spinalTickColor = ContextCompat.getColor(contextToUse, R.color.primaryDarkColor)



    // Each marker turns to the reached colour once consumption hits that band edge. The upper
    // marker means 110% of the target has been reached.
    val lowerBoundReachedColor = if (progressFloat >= lowerBoundAchieved) {
        ContextCompat.getColor(contextToUse, R.color.boundReachedColor) // Reached
    } else {
        ContextCompat.getColor(contextToUse, R.color.boundNotReachedColor) // Not reached
    }
    val upperBoundReachedColor = if (progressFloat >= upperBoundAchieved) {
        ContextCompat.getColor(contextToUse, R.color.boundReachedColor) // Reached
    } else {
        ContextCompat.getColor(contextToUse, R.color.boundNotReachedColor) // Not reached
    }

    // These angles equal the band edges used in the sweep maths, so the markers line up with where
    // the progress arc crosses into and out of the achieved band.
    val lowerBoundAngle = achievedSegmentStartAngle + inProgressSweepDegrees
    val upperBoundAngle = achievedSegmentStartAngle + inProgressSweepDegrees + achievedSweepDegrees
    val markerLineLength = companion.dpToPx(15f, contextToUse) // Length of the marker line
    // The negative offset lifts each marker by half its 15dp length, so the vertical tick is
    // centred on the arc point.
    val markerLineOffset = -companion.dpToPx(7.5f, contextToUse) // Offset from the arc point to the start of the marker line
// Paint for the button line (the main tick)
    val buttonPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = markerThicknessPx
        strokeCap = Paint.Cap.ROUND
    }

    // Paint for the lowerBoundAchieved (left side)
    val lowerBoundPaint = Paint().apply {
        isAntiAlias = true
        color = lowerBoundReachedColor
        strokeWidth = spinalLineSideThicknessPx
        strokeCap = Paint.Cap.ROUND
    }

    // Paint for the upperBoundAchieved (right side)
    val upperBoundPaint = Paint().apply {
        isAntiAlias = true
        color = upperBoundReachedColor
        strokeWidth = spinalLineSideThicknessPx
        strokeCap = Paint.Cap.ROUND
    }

    buttonPaint.color = spinalTickColor
// Marker for lowerBoundAchieved (left side)
    val lowerMarkerLineCenterPoint = companion.pointOnArc(oval, arcRadiusPx, lowerBoundAngle)
    val lowerMarkerLineCenterX = lowerMarkerLineCenterPoint.first
    val lowerMarkerLineCenterY_base = lowerMarkerLineCenterPoint.second
    val lowerMarkerLineCenterY = lowerMarkerLineCenterY_base + markerLineOffset // Apply offset

    // End points of the marker line
    val lowerButtonLine1Y1 = lowerMarkerLineCenterY
    val lowerButtonLine1Y2 = lowerButtonLine1Y1 + markerLineLength
    // The thick dark stroke is drawn first. Then a thinner stroke in the reached or not-reached
    // colour is drawn on the same segment, leaving a dark outline around a coloured core.
    canvas.drawLine(lowerMarkerLineCenterX, lowerButtonLine1Y1, lowerMarkerLineCenterX, lowerButtonLine1Y2, buttonPaint)

    canvas.drawLine(lowerMarkerLineCenterX, lowerButtonLine1Y1, lowerMarkerLineCenterX, lowerButtonLine1Y2, lowerBoundPaint)

// Marker for upperBoundAchieved (right side)
    val upperMarkerLineCenterPoint = companion.pointOnArc(oval, arcRadiusPx, upperBoundAngle)
    val upperMarkerLineCenterX = upperMarkerLineCenterPoint.first
    val upperMarkerLineCenterY_base = upperMarkerLineCenterPoint.second
    val upperMarkerLineCenterY = upperMarkerLineCenterY_base + markerLineOffset // Apply offset

    val upperButtonLine1Y1 = upperMarkerLineCenterY
    val upperButtonLine1Y2 = upperButtonLine1Y1 + markerLineLength

    canvas.drawLine(upperMarkerLineCenterX, upperButtonLine1Y1, upperMarkerLineCenterX, upperButtonLine1Y2, buttonPaint)

    canvas.drawLine(upperMarkerLineCenterX, upperButtonLine1Y1, upperMarkerLineCenterX, upperButtonLine1Y2, upperBoundPaint)
// --- End of marker drawing logic ---
    // --- Flame Icon Drawing Logic ---
    // Draw the flame icon only if its bounds are within target AND flameBitmap was loaded successfully.
    if (flameBitmap != null && progressFloat >= lowerBoundAchieved && progressFloat <= upperBoundAchieved) {
        // angleForFlameIconPlacement is the absolute angle on the full canvas where the flame should be drawn.
        // It's the starting angle of the arc plus the sweep travelled so far.
        val angleForFlameIconPlacement = achievedSegmentStartAngle + sweepAngelDegreeProgress

        val angleForFlameIconPlacementRad = Math.toRadians(angleForFlameIconPlacement.toDouble()).toFloat()

        // This uses the same circle parameters as drawArc, so the icon centre lands exactly on the
        // arc's stroke centre.
        val flameCenterX = oval.centerX() + arcRadiusPx * cos(angleForFlameIconPlacementRad)
        val flameCenterY = oval.centerY() + arcRadiusPx * sin(angleForFlameIconPlacementRad)
        val flameTopLeftX = flameCenterX - flameIconSizePx / 2f
        val flameTopLeftY = flameCenterY - flameIconSizePx / 2f
        canvas.drawBitmap(flameBitmap, flameTopLeftX, flameTopLeftY, null)
    }


    val remoteViews = RemoteViews(contextToUse.packageName, R.layout.widget_calories_consumed_big)

    val fatUnit = user?.preferences?.fatOneLetterLabel
    val carbsUnit = user?.preferences?.carbOneLetterLabel
    remoteViews.setTextViewText(R.id.text_today_calories_consumed, "${formatIntWithGrouping(progress)} / ${formatIntWithGrouping(target)}")
    remoteViews.setTextViewText(R.id.text_today_calories_consumed_unit, user?.preferences?.kcalLabel)
    remoteViews.setTextViewText(R.id.text_last_protein, "P")
    // Protein and fat use the raw progress values, but carbs use the selected-metric value for the
    // text. The carbs bar below uses raw progressCarbs.
    remoteViews.setTextViewText(R.id.protein_consumption_text, "${dailyRecord!!.mealProgress.progressProteins.roundToInt()} / ${dailyRecord.mealProgress.targetProteins.roundToInt()} g")

    remoteViews.setTextViewText(R.id.text_last_carbs, carbsUnit)
    remoteViews.setTextViewText(R.id.carbs_consumption_text, "${dailyRecord.mealProgress.progressCarbsWithSelectedMetric.roundToInt()} / ${dailyRecord.mealProgress.targetCarbs.roundToInt()} g")

    remoteViews.setTextViewText(R.id.text_last_fat, fatUnit)
    remoteViews.setTextViewText(R.id.fat_consumption_text, "${dailyRecord.mealProgress.progressFats.roundToInt()} / ${dailyRecord.mealProgress.targetFats.roundToInt()} g")
    // This overwrites the unit label set above and falls back to "kcal" when the user has no
    // label.
    remoteViews.setTextViewText(R.id.text_today_calories_consumed_unit,
        user?.preferences?.kcalLabel ?: "kcal")
    remoteViews.setImageViewBitmap(R.id.bitmap, bmp)

    // A zero target gives 0%. Values over 100 are passed as-is, and the bar shows them as full.
    val proteinProgressValue = if (dailyRecord.mealProgress.targetProteins > 0) {
        ((dailyRecord.mealProgress.progressProteins / dailyRecord.mealProgress.targetProteins) * 100).roundToInt()
    } else {
        0
    }
    val carbsProgressValue = if (dailyRecord.mealProgress.targetCarbs > 0) {
        ((dailyRecord.mealProgress.progressCarbs / dailyRecord.mealProgress.targetCarbs) * 100).roundToInt()
    } else {
        0
    }
    val fatProgressValue = if (dailyRecord.mealProgress.targetFats > 0) {
        ((dailyRecord.mealProgress.progressFats / dailyRecord.mealProgress.targetFats) * 100).roundToInt()
    } else {
        0
    }

    remoteViews.setProgressBar(R.id.progressBarProteinLeft, 100, proteinProgressValue, false)
    remoteViews.setProgressBar(R.id.progressBarCarbsLeft, 100, carbsProgressValue, false)
    remoteViews.setProgressBar(R.id.progressBarFatLeft, 100, fatProgressValue, false)

    val clickIntent = Intent(contextToUse, SplashActivity::class.java)
    // The request code is unique per widget (id * 100 + 1), so each widget instance keeps its own
    // PendingIntent instead of sharing one.
    val clickPendingIntent = PendingIntent.getActivity(contextToUse, appWidgetId * 100 + 1, clickIntent, PendingIntent.FLAG_IMMUTABLE)
    remoteViews.setOnClickPendingIntent(R.id.consumedCaloriesLayout, clickPendingIntent)

    appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
}
