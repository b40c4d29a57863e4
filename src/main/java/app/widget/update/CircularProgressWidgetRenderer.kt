/*
 * Draws a circular progress gauge for one home-screen widget into a square bitmap and pushes it to
 * the widget host. The renderer reads the widget's nutrient key and builds that nutrient's current
 * and target values from the daily record and user. It maps them to a sweep angle along a
 * 270-degree arc. It then layers the grey frame, the coloured progress arc, the label and value
 * text and the nutrient icon, and for calories only it adds two tick marks and a flame marker. The
 * bitmap goes into a RemoteViews whose root opens the splash activity when tapped, and nothing is
 * kept between renders.
 */
package app.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid
import app.notifications4.formatIntWithGrouping
import nutrientkeys.nutrientKey
import app.widgets.MacroType
import app.widgets.RangeStatus
import nutrition.model.MineralType
import nutrition.model.VitaminType
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Each instance holds everything one widget update needs, all passed to the constructor and never
 * changed afterwards.
 */
class CircularProgressWidgetRenderer( private val  widget: CaloriesConsumedCaloriesWidgetAndroid,
                                      private val context: Context,
                                      private val appWidgetManager: AppWidgetManager,
                                      private val widgetId : Int,
                                      private val dailyRecord: DailyRecord,
                                      private val user: User
                                       ) {

    /**
     * Runs synchronously on the calling thread: value lookup, angle mapping, drawing and the host
     * update. Both the early-return path and the normal path end in one updateAppWidget call.
     */
    fun render() {
        // The key is read per widget id, so different widget instances can show different
        // nutrients.
        val nutrientKey  = widget.getNutrientKey(widgetId, context)
        val options = appWidgetManager.getAppWidgetOptions(widgetId)
        // Width and height are fixed at 110 dp, so size is whatever dpToPx returns for 110 dp.
        val widthDp = 110f
        val heightDp = 110f
        val widthPx = CaloriesConsumedCaloriesWidgetAndroid.dpToPx(widthDp, context)
        val heightPx = CaloriesConsumedCaloriesWidgetAndroid.dpToPx(heightDp, context)
        val size = minOf(widthPx, heightPx)

        // Bitmap.createBitmap throws on a zero or negative size, so the widget gets the bare
        // layout with no image instead.
        if (size <= 0) {
            Log.e("CircularProgressWidget", "Tamaño de bitmap inválido: $size para widget ID $widgetId")
            appWidgetManager.updateAppWidget(widgetId, RemoteViews(context.packageName, R.layout.layout_widget_progress))
            return
        }

        // Tipo de nutriente cuya clave coincide con la del widget
        val macro = MacroType.macroTypes.find { nutrientKey(it) == nutrientKey }
        // Only calories get the zoned angle mapping, the tick marks, the flame and the stacked
        // text layout; every other key uses a plain ratio and the value-plus-unit layout.
        val isCaloriesKey = nutrientKey == nutrientKey(MacroType.CALORIES)


        // A null result sets both values to 0, so the sweep ends up 0 and only the grey frame is
        // drawn.
        val nutrient = CaloriesConsumedCaloriesWidgetAndroid.buildNutrientResult(user, nutrientKey, dailyRecord)
        val targetValue = nutrient?.target ?: 0f
        val consumedValue = nutrient?.current ?: 0f

        // 2. Crear un SOLO bitmap
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 3. Dibujar el marco circular (gris)
        val paintStroke = CaloriesConsumedCaloriesWidgetAndroid.dpToPx(7f, context).toFloat()
        var sweepAngleProgress = 0f
        val sizeFloat = size.toFloat()
        val frameRect = RectF(paintStroke / 2 + sizeFloat * 0.05f, paintStroke / 2 + sizeFloat * 0.05f, sizeFloat - (paintStroke / 2 + sizeFloat * 0.05f), sizeFloat - (paintStroke / 2 + sizeFloat * 0.05f))

        // --- INICIO: CALCULAR ÁNGULOS ABSOLUTOS DE LOS TICKS ---
        val startAngleWidget = 135f

        // The ticks sit 101.25 and 168.75 degrees along the arc from its start, i.e. 37.5% and
        // 62.5% of the 270-degree sweep. The calorie mapping below lands exactly 90% of target on
        // the first tick and 110% of target on the second.
        val midAngelStarTickAbsolute = startAngleWidget + 101.25f
        val midAngelEndTickAbsolute = startAngleWidget + 168.75f

        Log.d("CircularProgressWidget", "Widget Ticks Absolute: midAngelStarTickAbsolute=$midAngelStarTickAbsolute, midAngelEndTickAbsolute=$midAngelEndTickAbsolute")
        // --- FIN: CALCULAR ÁNGULOS ---

        // 2. Colores según status
        val progressColor = ContextCompat.getColor(context, R.color.colorOnTrackHalted)

        // Grey for the frame, which is always drawn over the full arc behind the progress.
        val colorProgressNotDefined = ContextCompat.getColor(context, R.color.grayBorder)



        // Both text colours resolve to the same white resource, so label, value and unit all draw
        // in white.
        val textHighlight = ContextCompat.getColor(context, R.color.white)
        val textNormal  = ContextCompat.getColor(context, R.color.white)

        val paintFrame = Paint().apply {
            isAntiAlias = true
            color = colorProgressNotDefined
            style = Paint.Style.STROKE
            strokeWidth = paintStroke
            strokeCap = Paint.Cap.ROUND
        }
        // Canvas angles start at 3 o'clock and grow clockwise, so 135 is the lower-left point and
        // a 270-degree sweep runs over the top to the lower right, leaving the bottom open.
        canvas.drawArc(frameRect, 135f, 270f, false, paintFrame)

        // 4. Calcular el ángulo de progreso
        // VARIABLES PARA ARCO DE PROGRESO Y LÓGICA
        // Máximo ángulo que puede barrer el arco de progreso
        val progressArcMaxSweepAvailable = 270f

        // Delimitadores de las zonas del arco
        val delimiterMin = targetValue * 0.90f
        // With a target of 2000 the zone limits are 1800, 2200 and 4000.
        val delimiterMax = targetValue * 1.10f
        val absoluteLimitMax = targetValue * 2.0f

        // Negative intake is clamped to 0 only for the angle; the text below still shows the
        // unclamped consumedValue.
        val finalConsumedValue = if (consumedValue < 0) 0f else consumedValue

        // Branch order matters: alcohol with any positive intake fills the whole arc even without
        // a target. Only after that does a non-positive target force 0, which also keeps the
        // divisions below from using a zero divisor. Other keys use a plain ratio, so 50 of 100 g
        // gives 135 degrees.
        sweepAngleProgress = when {
            nutrientKey == nutrientKey(MacroType.ALCOHOL) && consumedValue > 0 -> 270f
            targetValue <= 0f -> 0f
            // Calories map through four linear zones. 0..90% of target covers 0..101.25 degrees,
            // 90..100% covers 101.25..135, 100..110% covers 135..168.75, and 110..200% covers
            // 168.75..270. Above 200% the arc is full.
            isCaloriesKey -> {
                when {
                    finalConsumedValue <= delimiterMin -> {
                        val progressInZone1 = if (delimiterMin == 0f) 0f else finalConsumedValue / delimiterMin
                        progressInZone1 * (midAngelStarTickAbsolute - startAngleWidget)
                    }

                    // Example: target 2000 and 1900 consumed land here with range 200 and value
                    // 100, giving 101.25 + 0.5 × 33.75 = 118.125 degrees.
                    finalConsumedValue <= targetValue -> {
                        val rangeInZone2 = targetValue - delimiterMin
                        val valueInZone2 = finalConsumedValue - delimiterMin
                        val progressInZone2 = if (rangeInZone2 <= 0) 0f else valueInZone2 / rangeInZone2
                        (midAngelStarTickAbsolute - startAngleWidget) + (progressInZone2 * ( (startAngleWidget + 135f) - midAngelStarTickAbsolute))
                    }

                    // The leading term simplifies to 135, the angle reached exactly at target, and
                    // this zone adds up to 33.75 more.
                    finalConsumedValue <= delimiterMax -> {
                        val rangeInZone3 = delimiterMax - targetValue
                        val valueInZone3 = finalConsumedValue - targetValue
                        val progressInZone3 = if (rangeInZone3 <= 0) 0f else valueInZone3 / rangeInZone3
                        ((startAngleWidget + 135f) - startAngleWidget) + (progressInZone3 * (midAngelEndTickAbsolute - (startAngleWidget + 135f)))
                    }

                    // Starts at 168.75 and adds up to 101.25 (405 − 303.75), so consuming 4000
                    // against a 2000 target reaches the full 270.
                    finalConsumedValue <= absoluteLimitMax -> {
                        val rangeInZone4 = absoluteLimitMax - delimiterMax
                        val valueInZone4 = finalConsumedValue - delimiterMax
                        val progressInZone4 = if (rangeInZone4 <= 0) 0f else valueInZone4 / rangeInZone4
                        (midAngelEndTickAbsolute - startAngleWidget) + (progressInZone4 * (startAngleWidget + progressArcMaxSweepAvailable - midAngelEndTickAbsolute))
                    }

                    else -> progressArcMaxSweepAvailable // Excedido más del 200%
                }.coerceIn(0f, progressArcMaxSweepAvailable)
            }
            else -> {
                // Para macros no calóricos, el progreso es simple: consumido / objetivo
                (finalConsumedValue / targetValue * progressArcMaxSweepAvailable)
                    .coerceIn(0f, progressArcMaxSweepAvailable)
            }
        }





        // The flame is scaled to a 15 dp square; iconSizeBmp is reused later to centre it on the
        // arc end.
        val iconSizeBmp = CaloriesConsumedCaloriesWidgetAndroid.dpToPx(15f, context) // Tamaño del ícono en píxeles
        // Any failure to decode or scale only leaves the flame out; the rest of the gauge still
        // draws.
        val flameIconBitmap: Bitmap? = try {

            val originFlameIconBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_flame_bw)
            // decodeResource gives null when the resource cannot be decoded; that case is logged
            // and yields no flame.
            originFlameIconBitmap?.let { Bitmap.createScaledBitmap(it, iconSizeBmp, iconSizeBmp, true) }
                ?: null.also { Log.e("CircularProgressWidget", "Flame icon resource not found.") }
        } catch (e: Exception) {
            Log.e("CircularProgressWidget", "Error loading or scaling flame icon", e)
            null
        }


        // ARCO DE PROGRESO
        val paintProgress = Paint().apply {
            isAntiAlias = true

             // Green marks a calorie sweep inside the 101.25..168.75 band (90% to 110% of target);
             // every other case starts from the status colour.
             if(isCaloriesKey && sweepAngleProgress  >= 101.25  && sweepAngleProgress  <= 168.75 ) {
                color = ContextCompat.getColor(context, R.color.green_widget)
            } else {
                color = progressColor
            }


            // The colour above is only a starting value. Alcohol always gets its own colour, and
            // when the nutrient reports a range status, the statuses listed below replace it, so
            // green can be replaced for calories too.
            if(nutrientKey == nutrientKey(MacroType.ALCOHOL)){
                color = ContextCompat.getColor(context, R.color.nutria_200)
            } else if (nutrient != null) {
                // A null status keeps the colour picked earlier.
                val onTrack = nutrient.isOnTrack()
                if (onTrack != null) {
                    val indicatorColor = when (onTrack) {
                        RangeStatus.IN_TARGET -> ContextCompat.getColor(context, R.color.colorOnTrackLight)

                        RangeStatus.NEAR_HIGH,
                        RangeStatus.NEAR_LOW,
                        RangeStatus.WAY_OVER,
                        RangeStatus.WAY_UNDER,
                        RangeStatus.NO_DATA -> ContextCompat.getColor(context, R.color.colorOnTrackRed)
                        // The statuses of the other screens (IN_RANGE .. UNKNOWN) keep the colour set above.
                        else -> color
                    }
                    color = indicatorColor
                }
            }



            style = Paint.Style.STROKE
            strokeWidth = paintStroke
            strokeCap = Paint.Cap.ROUND
        }



        Log.d("CircularProgressWidget", "Target: $targetValue, Consumed: $consumedValue, SweepAngleProgress: $sweepAngleProgress")
        // A zero sweep, as with a zero target or a missing nutrient, leaves only the grey frame.
        if (sweepAngleProgress > 0) {
            canvas.drawArc(
                frameRect,
                startAngleWidget,
                sweepAngleProgress,
                false,
                paintProgress
            )
        }



        // All text is placed relative to the bitmap centre and scales with its size; the value
        // text is 17.5% of the size, 57.75 px at 330 px.
        val textCenturyX = sizeFloat / 2f
        val textCenterY = sizeFloat / 2f
        val kCalTextSize = sizeFloat * 0.175f


        val textStatusTypeSize = sizeFloat * 0.09f
        val paintStatusType = TextPaint().apply {
            isAntiAlias = true
            color =  textHighlight
            textSize = textStatusTypeSize
            textAlign = Paint.Align.CENTER
        }

        val paintKCalUnit = TextPaint().apply {
            isAntiAlias = true
            color = textNormal
            textSize = sizeFloat * 0.10f
            textAlign = Paint.Align.LEFT
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        val paintKCalValue = TextPaint().apply {
            isAntiAlias = true
            color =  textNormal
            textSize = kCalTextSize
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        val textStatus: String


        // Shows the rounded consumed amount, not the target, so 1899.6 becomes 1900 before
        // grouping.
        val targetTextDecenes : String = formatIntWithGrouping(consumedValue.roundToInt()).toString()

        // The calorie label comes from the user's preference with a literal fallback. Other
        // nutrients try the primary label resource, then the fallback resource, and get an empty
        // string when no macro matched.
        textStatus = if (isCaloriesKey) {
            user.preferences?.kcalLabel ?: "kcal"
        } else {
            macro?.primaryLabelRes?.let { context.getString(it) }
                ?: macro?.fallbackLabelRes?.let { context.getString(it) }
                ?: ""
        }


        // Only the non-calorie layout uses the unit. Unlisted macros and keys with no matching
        // macro get no unit, so the value alone is centred.
        val unitText: String = if (macro == null) {
            ""
        } else {
            when (macro) {
                MacroType.CALORIES -> user.preferences?.kcalLabel ?: "kcal"
                MacroType.CARBS_NET,
                MacroType.CARBS_SUGAR_ADDED,
                MacroType.CARBS_TOTAL_FIBER_SOLUBLE,
                MacroType.CARBS_TOTAL_FIBER_INSOLUBLE,
                MacroType.CARBS_FIBER,
                MacroType.PROTEIN,
                MacroType.FAT,
                MacroType.FAT_TOTAL_SATURATED,
                MacroType.FAT_TOTAL_MONOUNSATURATED,
                MacroType.FAT_TOTAL_POLYUNSATURATED,
                MacroType.FAT_TOTAL_OMEGA_3,
                MacroType.FAT_TOTAL_OMEGA_6 -> "g"
                MacroType.FAT_TOTAL_CHOLESTEROL -> "mg"
                MacroType.VITAMIN_A -> VitaminType.VITAMIN_A.label
                MacroType.VITAMIN_B1 -> VitaminType.VITAMIN_B1.label
                MacroType.VITAMIN_B2 -> VitaminType.VITAMIN_B2.label
                MacroType.VITAMIN_B3 -> VitaminType.VITAMIN_B3.label
                MacroType.VITAMIN_B5 -> VitaminType.VITAMIN_B5.label
                MacroType.VITAMIN_B6 -> VitaminType.VITAMIN_B6.label
                MacroType.VITAMIN_B12 -> VitaminType.VITAMIN_B12.label
                MacroType.VITAMIN_C -> VitaminType.VITAMIN_C.label
                MacroType.VITAMIN_D -> VitaminType.VITAMIN_D.label
                MacroType.VITAMIN_E -> VitaminType.VITAMIN_E.label
                MacroType.VITAMIN_K -> VitaminType.VITAMIN_K.label
                MacroType.MINERAL_FOLATE_FOLATE -> VitaminType.FOLATE.label
                MacroType.MINERAL_CALCIUM -> MineralType.CALCIUM.label
                MacroType.MINERAL_IRON -> MineralType.IRON.label
                MacroType.MINERAL_MAGNESIUM -> MineralType.MAGNESIUM.label
                MacroType.MINERAL_PHOSPHORUS -> MineralType.PHOSPHORUS.label
                MacroType.MINERAL_POTASSIUM -> MineralType.POTASSIUM.label
                MacroType.MINERAL_ZINC -> MineralType.ZINC.label
                MacroType.MINERAL_SELENIUM -> MineralType.SELENIUM.label
                MacroType.MINERAL_COPPER -> MineralType.COPPER.label
                MacroType.MINERAL_MANGANESE -> MineralType.MANGANESE.label
                else -> ""
            }
        }






        // For a baseline y the glyph box spans y + ascent to y + descent, so subtracting half
        // their sum from the centre puts the text's middle on the centre line before the 2% shift.
        if (isCaloriesKey) {
            val topMetrics       = paintKCalValue.ascent() + paintKCalValue.descent()
            val originalKcaltextY = textCenterY - topMetrics / 2f

            // 2. Desplazamos esa línea un 2 % del alto del widget hacia abajo
            val bottomTextY = originalKcaltextY + sizeFloat * 0.02f

            // The label sits 16% of the size above centre, 52.8 px at 330 px, clear of the number
            // below.
            canvas.drawText(textStatus, textCenturyX, textCenterY - 0.16f * sizeFloat, paintStatusType)
            canvas.drawText(targetTextDecenes, textCenturyX,bottomTextY , paintKCalValue)

        } else {
            // 2. Desplazamiento de unidad
            val unitOffsetX = if (unitText.isNotEmpty()) CaloriesConsumedCaloriesWidgetAndroid.dpToPx(2f, context).toFloat() else 0f

            // 3. Cálculo de todas las partes del ancho total
            // Ancho del valor principal
            val valueActualWidth = paintKCalValue.measureText(targetTextDecenes)
            // Ancho de la unidad
            val unitActualWidth = if (unitText.isNotEmpty()) paintKCalUnit.measureText(unitText) else 0f
            // Ancho total del bloque de texto (agrupando valor y unidad)
            val totalTextBlockWidth = valueActualWidth + unitOffsetX + unitActualWidth

            // 4. Posición Y para ambos textos (línea base)
            val kCalPaintTopMetrics = paintKCalValue.ascent() + paintKCalValue.descent()
            // Same vertical centring as the calorie branch, but shifted 1% down instead of 2%.
            val textBaselineY = textCenterY - kCalPaintTopMetrics / 2f + sizeFloat * 0.01f // Ajuste de baseline

            // 5. Calcular X inicial para el textActual (izquierda del bloque centrado)
            val textActualStartXAjustado = textCenturyX - totalTextBlockWidth / 2f

            // 6. Dibujar títulos
            canvas.drawText(textStatus, textCenturyX, textCenterY - 0.17f * sizeFloat, paintStatusType)

            // 7. Dibujar el textActual
            paintKCalValue.textAlign = Paint.Align.LEFT // Dibujamos desde la izquierda para un control preciso
            // With left alignment the value and unit form one block that starts half the block
            // width left of centre. Example: a 60 px value, 6 px gap and 20 px unit give 86 px, so
            // at centre 165 the value starts at 122.
            canvas.drawText(targetTextDecenes, textActualStartXAjustado, textBaselineY, paintKCalValue)

            // 8. Dibujar la unidad si existe
            if (unitText.isNotEmpty()) {
                // X inicial para la unidad = X inicial del textActual + ancho del textActual + offset pequeño
                val unitXSigueActual = textActualStartXAjustado + valueActualWidth + unitOffsetX

                // La unidad, más pequeña, se baja un poco para alinearla con los números
                val unitBaselineYAjustado = textBaselineY + sizeFloat * 0.01f

                // The unit uses its own smaller bold paint and sits 1% of the size below the
                // value's baseline.
                canvas.drawText(unitText, unitXSigueActual, unitBaselineYAjustado, paintKCalUnit)
            }

            // 9. Restablecer la alineación para otros usos
            paintKCalValue.textAlign = Paint.Align.CENTER
        }


        // The nutrient icon is 25 dp square, centred horizontally and 35% of the size below
        // centre, in the gap the arc leaves at the bottom.
        val iconSizePx2 = CaloriesConsumedCaloriesWidgetAndroid.dpToPx(25f, context)
        val yIcono     = textCenterY + sizeFloat * 0.35f

        // No icon is drawn when no macro matched or the macro has no icon resource; mutate gives
        // this drawable state of its own rather than state shared with other uses of the resource.
        macro?.iconRes?.let { resId ->
            ContextCompat.getDrawable(context, resId)?.mutate()?.let { drawable ->
                drawable.setBounds((textCenturyX - iconSizePx2 /2).roundToInt(), (yIcono - iconSizePx2 /2).roundToInt(), (textCenturyX + iconSizePx2 /2).roundToInt(), (yIcono + iconSizePx2 /2).roundToInt())

                drawable.draw(canvas)
            }
        }



        // The centre and radius describe the middle of the arc stroke and position both the ticks
        // and the flame.
        val arcCenterX = frameRect.centerX()
        val arcCenterY = frameRect.centerY()
        val arcRadius = frameRect.width() / 2f // frameRect es cuadrado: la mitad del ancho es el radio

        // Each calorie tick is a wide tick in the border colour with a narrower one drawn on top,
        // at the 90% and 110% angles. The top tick turns white once the sweep has reached its
        // angle and otherwise uses the secondary text colour.
        if (isCaloriesKey) {
            val offsetStartTickProgress = if (sweepAngleProgress  >= 101.25 ) { ContextCompat.getColor(context, R.color.white) }else {ContextCompat.getColor(context, R.color.widgetTextSecondaryColor)}
            val offsetStartTickBaseColor = ContextCompat.getColor(context, R.color.widgetTextBorderColor)
            val offsetEndTickProgress = if (sweepAngleProgress  >= 168.75 ) { ContextCompat.getColor(context, R.color.white) }else {ContextCompat.getColor(context, R.color.widgetTextSecondaryColor)}

            // These two offsets and the radius go to rotatedCornerPoints, whose returned pair of
            // points becomes the two ends of each tick line.
            val offsetShadow = -CaloriesConsumedCaloriesWidgetAndroid.dpToPx(2f, context).toFloat()
            val offsetExtension = CaloriesConsumedCaloriesWidgetAndroid.dpToPx(4f, context).toFloat()
            val strokeWidthForBaseTick = CaloriesConsumedCaloriesWidgetAndroid.dpToPx(8f, context).toFloat()
            val strokeWidthForProgressColorTick = CaloriesConsumedCaloriesWidgetAndroid.dpToPx(4f, context).toFloat()

            // Configuración del pincel para el tick de COLOR BASE (se dibuja primero, debajo)
            val paintTickBase = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = offsetStartTickBaseColor
                this.strokeWidth = strokeWidthForBaseTick
                strokeCap = Paint.Cap.ROUND
            }

            // Configuración del pincel para el tick de PROGRESIÓN (se dibuja segundo, encima y más corto)
            val paintTickProgress = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = offsetStartTickProgress
                this.strokeWidth = strokeWidthForProgressColorTick
                strokeCap = Paint.Cap.ROUND
            }

            val startTickLine = CaloriesConsumedCaloriesWidgetAndroid.rotatedCornerPoints(
                cx = arcCenterX,
                cy = arcCenterY,
                angleDeg = midAngelStarTickAbsolute,
                topHalf = arcRadius,
                heightPx = offsetShadow,
                bottomHalf = offsetExtension
            )
            // Dibujar primero el tick base (debajo) y luego el de progresión (encima)
            canvas.drawLine(startTickLine.first.x, startTickLine.first.y, startTickLine.second.x, startTickLine.second.y, paintTickBase)
            canvas.drawLine(startTickLine.first.x, startTickLine.first.y, startTickLine.second.x, startTickLine.second.y, paintTickProgress)

            // Pincel de progresión para el tick del final de la zona objetivo
            val paintEndTickProgress = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = offsetEndTickProgress
                this.strokeWidth = strokeWidthForProgressColorTick
                strokeCap = Paint.Cap.ROUND
            }

            // Tick al final de la zona objetivo
            val endTickLine = CaloriesConsumedCaloriesWidgetAndroid.rotatedCornerPoints(
                cx = arcCenterX,
                cy = arcCenterY,
                angleDeg = midAngelEndTickAbsolute,
                topHalf = arcRadius,
                heightPx = offsetShadow,
                bottomHalf = offsetExtension
            )
            // Dibujar primero el tick base (debajo) y luego el de progresión (encima)
            canvas.drawLine(endTickLine.first.x, endTickLine.first.y, endTickLine.second.x, endTickLine.second.y, paintTickBase)
            canvas.drawLine(endTickLine.first.x, endTickLine.first.y, endTickLine.second.x, endTickLine.second.y, paintEndTickProgress)
        }






        // The flame is drawn only when the sweep ends inside the 101.25..168.75 band, the same
        // test that picks green above.
        if (isCaloriesKey && flameIconBitmap != null && sweepAngleProgress  >= 101.25  && sweepAngleProgress  <= 168.75) {

            // Uses the same convention as drawArc, with y growing downward: x = cx + r·cos and y =
            // cy + r·sin, so the flame lands on the arc's end. Example: sweep 135 gives 270
            // degrees absolute, which is the top of the circle.
            val flameAngleAbsolute = startAngleWidget + sweepAngleProgress

            val flameAngleRad = Math.toRadians(flameAngleAbsolute.toDouble()).toFloat()
            val flameX = arcCenterX + arcRadius * cos(flameAngleRad)
            val flameY = arcCenterY + arcRadius * sin(flameAngleRad)
            // Subtracting half the icon size centres the bitmap on that point.
            canvas.drawBitmap(flameIconBitmap, flameX - (iconSizeBmp / 2f), flameY - (iconSizeBmp / 2f), null)
        }


        // A fresh RemoteViews carries the bitmap, so each update replaces the widget's whole view.
        val views = RemoteViews(context.packageName, R.layout.layout_widget_progress)
        views.setImageViewBitmap(R.id.widgetImage, bitmap)

        val intent = Intent(context, SplashActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
            // makes the splash start over any existing task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // The request code is per widget, so widget 12 gets 1201 and each widget keeps its own
        // PendingIntent instead of sharing one.
        val reqCode = widgetId * 100 + 1
        // Recent Android versions reject a PendingIntent that has no mutability flag.
        val pendingIntent = PendingIntent.getActivity(
            context, reqCode, intent, PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.root_container, pendingIntent)
        // The final push of the composed views; nothing is stored for the next render.
        appWidgetManager.updateAppWidget(widgetId, views)
    }



}
