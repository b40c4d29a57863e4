package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.widget.update.WidgetUpdateCoroutine
import app.widgets.MacroType
import app.widgets.RangeStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import widgetbase.BaseWidgetProvider
import kotlin.Pair
import kotlin.math.cos
import kotlin.math.sin
import nutrientkeys.nutrientKey
import nutrition.model.MineralType
import nutrition.model.NutrientUnit2
import nutrition.model.VitaminType
import nutrition.nutrients.NutrientRange

/**
 * This is the widget provider for the consumed-calories widget. Rendering is delegated to
 * WidgetUpdateCoroutine. The class is open so that subclasses can pick another nutrient through
 * getNutrientKey, while the lifecycle callbacks are final.
 */
open class CaloriesConsumedCaloriesWidgetAndroid : BaseWidgetProvider() {

    /**
     * Both repositories are injected fields and are not used directly here. Reading them before
     * injection has run throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var widgetUpdater: UserRepository2
    @Inject lateinit var nutrientRepository: DailyRecordRepository2

    /** The repositories under the names the widget update jobs read (as the other widgets name them). */
    val dailyRecordRepository: DailyRecordRepository2 get() = nutrientRepository
    val userRepository: UserRepository2 get() = widgetUpdater


    // 🔁 Cuando se actualiza el tamaño del widget (redimensión manual, reubicación, etc.)
    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // The base class handles the options change first. The widget is then rebuilt, because its
        // size can change the layout.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A fresh IO scope is started for each call and is not tied to the provider's lifecycle.
        // The widget refresh runs off the main thread, and this method returns before the refresh
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            val widgetUpdateCoroutine = WidgetUpdateCoroutine(context, this@CaloriesConsumedCaloriesWidgetAndroid, appWidgetManager, appWidgetId)
            widgetUpdateCoroutine()
        }
    }

    // 🔄 Este método se ejecuta automáticamente cuando el sistema necesita actualizar el widget
    final override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each widget id gets its own coroutine, so the widgets refresh independently and in no
        // fixed order. An empty array launches nothing.
        for (appWidgetId in appWidgetIds) {
            CoroutineScope(Dispatchers.IO).launch {
                WidgetUpdateCoroutine(context, this@CaloriesConsumedCaloriesWidgetAndroid, appWidgetManager, appWidgetId)()
            }
        }
    }

    /**
     * Subclasses override this to show a different nutrient. The default ignores both arguments
     * and always returns the calories key.
     */
    open fun getNutrientKey(appWidgetId: Int, context: Context): String =
        nutrientKey(MacroType.CALORIES)
    /**
     * When a widget is removed, its saved nutrient choice under "nutrient_<id>" in "widget_prefs"
     * is dropped. A null context or a null array skips the cleanup without error.
     */
    final override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        appWidgetIds?.forEach { appWidgetId ->
            context?.let { ctx ->
                val prefs = ctx.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE)
                // This must match the key format used when the widget's nutrient was saved, or the
                // entry is left behind.
                val key = "nutrient_$appWidgetId"
                Log.d("SaveWidget", "delete key = $key")
                // The `edit` extension applies the change asynchronously. Removing a key that was
                // never stored is harmless.
                prefs.edit {
                    remove(key)
                }
            }
        }
    }
    companion object {
        /** Asks every placed widget of this kind to redraw. */
        fun updateWidget(context: Context) =
            NextMealWidget.requestUpdate(context, CaloriesConsumedCaloriesWidgetAndroid::class.java)

        /** The same redraw request under the name the menu's onPause calls. */
        fun updateWidgets(context: Context) = updateWidget(context)

        /**
         * This holds the value 0. None of the shown code reads it.
         */
        const val NONE = 0

        /**
         * Converting to Int truncates toward zero. For example, 10 dp at density 2.625 is 26.25
         * px, which becomes 26 px.
         */
        fun dpToPx(dp: Float, context: Context): Int {
            return (dp * context.resources.displayMetrics.density).toInt()
        }

        // Dos puntos sobre la recta que sale de (cx, cy) con el ángulo dado
        fun rotatedCornerPoints(
            cx: Float, cy: Float,
            angleDeg: Float,
            topHalf: Float,
            heightPx: Float,
            bottomHalf: Float
        ): Pair<PointF, PointF> {
            // Degrees become radians because sin and cos take radians. Angle 0 points along +x.
            // Screen y grows downward, so a positive angle turns clockwise on screen. At angleDeg
            // = 90 both points sit straight below (cx, cy).
            val rad = Math.toRadians(angleDeg.toDouble()).toFloat()
            val cosA = cos(rad)
            val sinA = sin(rad)

            // r1 is the distance from the centre to the first point. It is topHalf + heightPx, for
            // example 10 + 20 = 30.
            val r1 = topHalf + heightPx
            // r2 is measured from the same centre as r1, so it is r1 plus bottomHalf. With topHalf
            // = 10, heightPx = 20 and bottomHalf = 5, r1 = 30 and r2 = 35, so the two points are 5
            // px apart along the ray.
            val r2 = bottomHalf + r1

            // Both points lie on the same ray from (cx, cy), at distances r1 and r2. rightTop is
            // always the nearer one when topHalf, heightPx and bottomHalf are non-negative.
            val rightTop = PointF(cx + r1 * cosA, cy + r1 * sinA)
            val rightBottom = PointF(cx + r2 * cosA, cy + r2 * sinA)
            return rightTop to rightBottom
        }
        /**
         * This maps a nutrient key to its consumed value, target and range status for one day. It
         * returns null for keys that are not nutrients. The keys are compared against
         * nutrientKey(...) values, so a key stored in any other form falls into else and yields
         * null.
         */
        fun buildNutrientResult(
            user: User,
            nutrientKey: String,
            record: DailyRecord
        ): NutrientResult? {
            // `when` tests the branches in order and takes the first match. If two MacroType
            // values ever produced the same key, only the earlier branch would run.
            return when (nutrientKey) {
                // Calories are read in the user's selected metric for both the consumed value and
                // the target, so the ratio between them does not depend on the unit. They are
                // widened to Double for the range check and narrowed back to Float for the result.
                nutrientKey(MacroType.CALORIES) -> {
                    val adjustedQuantity = record.mealProgress.consumedCaloriesSelectedMetric.toDouble()
                    val adjustedTarget = record.mealProgress.targetCaloriesWithSelectedMetric.toDouble()
                    val range = NutritionLabel.isCaloriesInRange(adjustedQuantity, adjustedTarget)
                    NutrientResult(adjustedQuantity.toFloat(), adjustedTarget.toFloat(), range)

                }

                nutrientKey(MacroType.CARBS) -> {
                    // The value from nutrientsProgress is preferred. The progress field is used
                    // only when nutrientsProgress is null or its carbs value is null. The same
                    // fallback order holds for the other macros below that have a progress field.
                    val adjusted = record.mealProgress.nutrientsProgress?.carbs
                        ?: record.mealProgress.progressCarbs
                    val target = record.mealProgress.targetCarbs
                    val range = NutritionLabel.isMacroInRange(adjusted, target, MacroType.CARBS)
                    NutrientResult(adjusted.toFloat(), target.toFloat(), range)

                }

                nutrientKey(MacroType.PROTEINS) -> {
                    val adjusted = record.mealProgress.nutrientsProgress?.protein
                        ?: record.mealProgress.progressProteins
                    val target = record.mealProgress.targetProteins
                    val range = NutritionLabel.isMacroInRange(adjusted, target, MacroType.PROTEINS)
                    NutrientResult(adjusted.toFloat(), target.toFloat(), range)

                }

                nutrientKey(MacroType.TOTAL_FAT)  -> {
                    val adjusted = record.mealProgress.nutrientsProgress?.fat
                        ?: record.mealProgress.progressFats
                    val target = record.mealProgress.targetFats
                    val range = NutritionLabel.isMacroInRange(adjusted, target, MacroType.TOTAL_FAT)
                    NutrientResult(adjusted.toFloat(), target.toFloat(), range)

                }

                // Fiber is judged as a minimum (isAboveMinimum). Saturated fat, trans fat, sugars,
                // salt and sodium are judged as maximums (isBelowMaximum). Carbs, protein and fat
                // are judged as a range. Target can be null here, so the result's target can be
                // null too.
                nutrientKey(MacroType.FIBER)  -> {
                    val adjusted = record.mealProgress.nutrientsProgress?.fiber
                        ?: record.mealProgress.progressFibers
                    val target = record.mealProgress.targetFiber
                    val range = NutritionLabel.isAboveMinimum(adjusted, target, MacroType.FIBER)
                    NutrientResult(adjusted.toFloat(), target?.toFloat(), range)

                }

                // Net carbs are compared against targetCarbs, the same target the CARBS branch
                // uses.
                nutrientKey(MacroType.NET_CARBS) -> {
                    val adjusted = record.mealProgress.nutrientsProgress?.netCarbs
                        ?: record.mealProgress.progressNetCarbs
                    val target = record.mealProgress.targetCarbs
                    val range = NutritionLabel.isMacroInRange(adjusted, target, MacroType.NET_CARBS)
                    NutrientResult(adjusted.toFloat(), target.toFloat(), range)

                }

                nutrientKey(MacroType.SATURATED_FAT) -> {
                    val adjusted = record.mealProgress.nutrientsProgress?.satFat
                        ?: record.mealProgress.progressSaturatedFat
                    val target = record.mealProgress.targetSaturatedFats
                    val range = NutritionLabel.isBelowMaximum(adjusted, target, MacroType.SATURATED_FAT)
                    NutrientResult(adjusted.toFloat(), target?.toFloat(), range)

                }

                nutrientKey(MacroType.TRANS_FAT) -> {
                    val adjusted = record.mealProgress.nutrientsProgress?.transFat
                        ?: record.mealProgress.progressTransFat
                    val target = record.mealProgress.targetTransFat
                    val range = NutritionLabel.isBelowMaximum(adjusted, target, MacroType.TRANS_FAT)
                    NutrientResult(adjusted.toFloat(), target?.toFloat(), range)

                }

                nutrientKey(MacroType.SUGARS) -> {
                    val adjusted = record.mealProgress.nutrientsProgress?.sugars
                        ?: record.mealProgress.progressSugar
                    val target = record.mealProgress.targetSugars
                    val range = NutritionLabel.isBelowMaximum(adjusted, target, MacroType.SUGARS)
                    NutrientResult(adjusted.toFloat(), target?.toFloat(), range)

                }

                // This branch is the only macro with no fallback to a progress field. When
                // nutrientsProgress or addedSugars is null, current is null and isBelowMaximum
                // receives null.
                nutrientKey(MacroType.ADDED_SUGARS) -> {
                    val adjusted = record.mealProgress.nutrientsProgress?.addedSugars
                    val target = record.mealProgress.targetAddedSugars
                    val range = NutritionLabel.isBelowMaximum(adjusted, target, MacroType.ADDED_SUGARS)
                    NutrientResult(adjusted?.toFloat(), target?.toFloat(), range)

                }

                nutrientKey(MacroType.SALT) -> {
                    val adjusted = record.mealProgress.nutrientsProgress?.salt
                        ?: record.mealProgress.progressSalt
                    val target = record.mealProgress.targetSalt
                    val range = NutritionLabel.isBelowMaximum(adjusted, target, MacroType.SALT)
                    NutrientResult(adjusted.toFloat(), target?.toFloat(), range)

                }

                nutrientKey(MacroType.SODIUM) -> {
                    val adjusted = record.mealProgress.nutrientsProgress?.sodium
                        ?: record.mealProgress.progressSodium
                    val target = record.mealProgress.targetSodium
                    val range = NutritionLabel.isBelowMaximum(adjusted, target, MacroType.SODIUM)
                    NutrientResult(adjusted.toFloat(), target?.toFloat(), range)

                }
                // The vitamin target does not come from the daily record. It comes from a
                // per-gender table (forGender), so it changes only with user.genderEnum. A null
                // consumed value is passed through to createRange, and status is null whenever
                // createRange returns null.
                nutrientKey(MacroType.VITAMIN_A) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitA: Double? = record.mealProgress.nutrientsProgress?.vitaminA
                    // 2) Recomendación diaria según género del usuario
                    val dailyRecVitA: Double = VitaminType.VITAMIN_A.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    - current  = consumedVitA?.toFloat() (nullable)
                    //    - target   = dailyRecVitA.toFloat() (no-null)
                    //    - status   = NutrientRange.createRange(dailyRecVitA, consumedVitA)?.toRangeStatus()
                    NutrientResult(
                        current = consumedVitA?.toFloat(),
                        target  = dailyRecVitA.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitA, consumedVitA)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.VITAMIN_B1) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitB1: Double? = record.mealProgress.nutrientsProgress?.vitaminB1

                    // 2) Recomendación diaria según género
                    val dailyRecVitB1: Double = VitaminType.VITAMIN_B1.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación), no-null
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedVitB1?.toFloat(),
                        target  = dailyRecVitB1.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitB1, consumedVitB1)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.VITAMIN_B2) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitB2: Double? = record.mealProgress.nutrientsProgress?.vitaminB2

                    // 2) Recomendación diaria según género
                    val dailyRecVitB2: Double = VitaminType.VITAMIN_B2.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación)
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedVitB2?.toFloat(),
                        target  = dailyRecVitB2.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitB2, consumedVitB2)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.VITAMIN_B3) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitB3: Double? = record.mealProgress.nutrientsProgress?.vitaminB3

                    // 2) Recomendación diaria según género
                    val dailyRecVitB3: Double = VitaminType.VITAMIN_B3.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación)
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedVitB3?.toFloat(),
                        target  = dailyRecVitB3.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitB3, consumedVitB3)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.VITAMIN_B5) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitB5: Double? = record.mealProgress.nutrientsProgress?.vitaminB5

                    // 2) Recomendación diaria según género
                    val dailyRecVitB5: Double = VitaminType.VITAMIN_B5.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación)
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedVitB5?.toFloat(),
                        target  = dailyRecVitB5.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitB5, consumedVitB5)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.VITAMIN_B6) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitB6: Double? = record.mealProgress.nutrientsProgress?.vitaminB6

                    // 2) Recomendación diaria según género
                    val dailyRecVitB6: Double = VitaminType.VITAMIN_B6.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación)
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedVitB6?.toFloat(),
                        target  = dailyRecVitB6.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitB6, consumedVitB6)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.VITAMIN_B12) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitB12: Double? = record.mealProgress.nutrientsProgress?.vitaminB12

                    // 2) Recomendación diaria según género
                    val dailyRecVitB12: Double = VitaminType.VITAMIN_B12.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación)
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedVitB12?.toFloat(),
                        target  = dailyRecVitB12.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitB12, consumedVitB12)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.VITAMIN_C) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitC: Double? = record.mealProgress.nutrientsProgress?.vitaminC

                    // 2) Recomendación diaria según género
                    val dailyRecVitC: Double = VitaminType.VITAMIN_C.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación)
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedVitC?.toFloat(),
                        target  = dailyRecVitC.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitC, consumedVitC)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.VITAMIN_D) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitD: Double? = record.mealProgress.nutrientsProgress?.vitaminD

                    // 2) Recomendación diaria según género
                    val dailyRecVitD: Double = VitaminType.VITAMIN_D.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para vitamina D)
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedVitD?.toFloat(),
                        target  = dailyRecVitD.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitD, consumedVitD)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.VITAMIN_E) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitE: Double? = record.mealProgress.nutrientsProgress?.vitaminE

                    // 2) Recomendación diaria según género
                    val dailyRecVitE: Double = VitaminType.VITAMIN_E.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para vitamina E)
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedVitE?.toFloat(),
                        target  = dailyRecVitE.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitE, consumedVitE)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.VITAMIN_K) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedVitK: Double? = record.mealProgress.nutrientsProgress?.vitaminK

                    // 2) Recomendación diaria según género
                    val dailyRecVitK: Double = VitaminType.VITAMIN_K.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para vitamina K)
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedVitK?.toFloat(),
                        target  = dailyRecVitK.toFloat(),
                        status  = NutrientRange.createRange(dailyRecVitK, consumedVitK)?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.FOLATE) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedFolate: Double? = record.mealProgress.nutrientsProgress?.folate

                    // 2) Recomendación diaria según género
                    val dailyRecFolate: Double = VitaminType.FOLATE.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para folato)
                    //    status  → compara consumido vs recomendación
                    NutrientResult(
                        current = consumedFolate?.toFloat(),
                        target  = dailyRecFolate.toFloat(),
                        status  = NutrientRange.createRange(dailyRecFolate, consumedFolate)?.toRangeStatus()
                    )

                }

                // Minerals use a different status path from vitamins. The status comes from the
                // ratio consumed / recommendation, for example 500 / 1000 = 0.5, which is then
                // looked up with NutrientUnit2.findUnit. If the consumed value is null the ratio
                // is null, findUnit gets null, and the `?.let` leaves status null when no unit is
                // found. A recommendation of 0.0 would make the ratio infinite or NaN rather than
                // throw.
                nutrientKey(MacroType.CALCIUM) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedCalcium: Double? = record.mealProgress.nutrientsProgress?.calcium

                    // 2) Recomendación diaria según género
                    val dailyRecCalcium: Double = MineralType.CALCIUM.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para calcio)
                    //    status  → según la proporción consumido / recomendación
                    NutrientResult(
                        current = consumedCalcium?.toFloat(),
                        target  = dailyRecCalcium.toFloat(),
                        status  = NutrientUnit2.findUnit(consumedCalcium?.div(dailyRecCalcium))?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.IRON) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedIron: Double? = record.mealProgress.nutrientsProgress?.iron

                    // 2) Recomendación diaria según género
                    val dailyRecIron: Double = MineralType.IRON.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para hierro)
                    //    status  → según la proporción consumido / recomendación
                    NutrientResult(
                        current = consumedIron?.toFloat(),
                        target  = dailyRecIron.toFloat(),
                        status  = NutrientUnit2.findUnit(consumedIron?.div(dailyRecIron))?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.MAGNESIUM) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedMagnesium: Double? = record.mealProgress.nutrientsProgress?.magnesium

                    // 2) Recomendación diaria según género
                    val dailyRecMagnesium: Double = MineralType.MAGNESIUM.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para magnesio)
                    //    status  → según la proporción consumido / recomendación
                    NutrientResult(
                        current = consumedMagnesium?.toFloat(),
                        target  = dailyRecMagnesium.toFloat(),
                        status  = NutrientUnit2.findUnit(consumedMagnesium?.div(dailyRecMagnesium))?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.PHOSPHORUS) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedPhosphorus: Double? = record.mealProgress.nutrientsProgress?.phosphorus

                    // 2) Recomendación diaria según género
                    val dailyRecPhosphorus: Double = MineralType.PHOSPHORUS.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para fósforo)
                    //    status  → según la proporción consumido / recomendación
                    NutrientResult(
                        current = consumedPhosphorus?.toFloat(),
                        target  = dailyRecPhosphorus.toFloat(),
                        status  = NutrientUnit2.findUnit(consumedPhosphorus?.div(dailyRecPhosphorus))?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.POTASSIUM) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedPotassium: Double? = record.mealProgress.nutrientsProgress?.potassium

                    // 2) Recomendación diaria según género
                    val dailyRecPotassium: Double = MineralType.POTASSIUM.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para potasio)
                    //    status  → según la proporción consumido / recomendación
                    NutrientResult(
                        current = consumedPotassium?.toFloat(),
                        target  = dailyRecPotassium.toFloat(),
                        status  = NutrientUnit2.findUnit(consumedPotassium?.div(dailyRecPotassium))?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.ZINC) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedZinc: Double? = record.mealProgress.nutrientsProgress?.zinc

                    // 2) Recomendación diaria según género
                    val dailyRecZinc: Double = MineralType.ZINC.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para zinc)
                    //    status  → según la proporción consumido / recomendación
                    NutrientResult(
                        current = consumedZinc?.toFloat(),
                        target  = dailyRecZinc.toFloat(),
                        status  = NutrientUnit2.findUnit(consumedZinc?.div(dailyRecZinc))?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.SELENIUM) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedSelenium: Double? = record.mealProgress.nutrientsProgress?.selenium

                    // 2) Recomendación diaria según género
                    val dailyRecSelenium: Double = MineralType.SELENIUM.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para selenio)
                    //    status  → según la proporción consumido / recomendación
                    NutrientResult(
                        current = consumedSelenium?.toFloat(),
                        target  = dailyRecSelenium.toFloat(),
                        status  = NutrientUnit2.findUnit(consumedSelenium?.div(dailyRecSelenium))?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.COPPER) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedCopper: Double? = record.mealProgress.nutrientsProgress?.copper

                    // 2) Recomendación diaria según género
                    val dailyRecCopper: Double = MineralType.COPPER.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para cobre)
                    //    status  → según la proporción consumido / recomendación
                    NutrientResult(
                        current = consumedCopper?.toFloat(),
                        target  = dailyRecCopper.toFloat(),
                        status  = NutrientUnit2.findUnit(consumedCopper?.div(dailyRecCopper))?.toRangeStatus()
                    )

                }

                nutrientKey(MacroType.MANGANESE) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedManganese: Double? = record.mealProgress.nutrientsProgress?.manganese

                    // 2) Recomendación diaria según género
                    val dailyRecManganese: Double = MineralType.MANGANESE.forGender(user.genderEnum)

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (recomendación para manganeso)
                    //    status  → según la proporción consumido / recomendación
                    NutrientResult(
                        current = consumedManganese?.toFloat(),
                        target  = dailyRecManganese.toFloat(),
                        status  = NutrientUnit2.findUnit(consumedManganese?.div(dailyRecManganese))?.toRangeStatus()
                    )

                }

                // The target here is fixed at 0 and the status is always TOO_HIGH, even when
                // nothing or zero was consumed. Callers cannot use status alone to tell whether
                // any alcohol was logged.
                nutrientKey(MacroType.ALCOHOL) -> {
                    // 1) Valor consumido desde nutrientsProgress
                    val consumedAlcohol: Double? = record.mealProgress.nutrientsProgress?.alcohol

                    // 2) Sin recomendación diaria: objetivo 0
                    val dailyRecAlcohol: Double = 0.0

                    // 3) Construir NutrientResult:
                    //    current → Float? (valor consumido), puede ser null si no hay dato
                    //    target  → Float  (0)
                    //    status  → siempre TOO_HIGH
                    NutrientResult(
                        current = consumedAlcohol?.toFloat(),
                        target  = dailyRecAlcohol.toFloat(),
                        status  =  RangeStatus.TOO_HIGH
                    )

                }
                    // Body measurements, steps, water, sleep, photos and the add-more slot have no
                    // nutrient result. They return null like any unknown key, so callers must
                    // handle null for every key not listed above.
                    nutrientKey(MacroType.ADD_MORE),
                    nutrientKey(MacroType.TRUE_WEIGHT),
                    nutrientKey(MacroType.WEIGHT),
                    nutrientKey(MacroType.FAT_PERCENTAGE),
                    nutrientKey(MacroType.MEASURE_LEAN_BODY_MASS),
                    nutrientKey(MacroType.MEASURE_WAIST),
                    nutrientKey(MacroType.MEASURE_HIP),
                    nutrientKey(MacroType.MEASURE_NECK),
                    nutrientKey(MacroType.MEASURE_ARM),
                    nutrientKey(MacroType.MEASURE_THIGH),
                    nutrientKey(MacroType.MEASURE_CHEST),
                    nutrientKey(MacroType.MEASURE_FOREARM),
                    nutrientKey(MacroType.MEASURE_CALF),
                    nutrientKey(MacroType.STEPS),
                    nutrientKey(MacroType.WATER),
                    nutrientKey(MacroType.SLEEP) -> null

                nutrientKey(MacroType.PHOTOS) -> null
                else -> null
            }
        }
    }


}
