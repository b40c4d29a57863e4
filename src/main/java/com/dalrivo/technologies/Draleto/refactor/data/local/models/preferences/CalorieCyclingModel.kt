package com.dalrivo.technologies.Draleto.refactor.data.local.models.preferences

import app.calorie.CyclingMode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CalorieCycling
import java.io.Serializable

/**
 * Holds exactly one target set per weekday plus the on/off flag and mode; every day is non-null,
 * so a partial week cannot be built. Nested day models must stay Serializable for this class to
 * serialize.
 */
data class CalorieCyclingModel(
    val monday: CalorieCyclingDataModel,
    val tuesday: CalorieCyclingDataModel,
    val wednesday: CalorieCyclingDataModel,
    val thursday: CalorieCyclingDataModel,
    val friday: CalorieCyclingDataModel,
    val saturday: CalorieCyclingDataModel,
    val sunday: CalorieCyclingDataModel,
    val isEnabled: Boolean,
    val mode: CyclingMode
) : Serializable {

    /**
     * Converts each day through its own toCalorieCycling, so a change to the day mapping applies
     * to all seven days.
     */
    fun toCalorieCycling() : CalorieCycling {
        return CalorieCycling(
            monday = monday.toCalorieCycling(),
            tuesday = tuesday.toCalorieCycling(),
            wednesday = wednesday.toCalorieCycling(),
            thursday = thursday.toCalorieCycling(),
            friday = friday.toCalorieCycling(),
            saturday = saturday.toCalorieCycling(),
            sunday = sunday.toCalorieCycling(),
            isEnabled = isEnabled,
            mode = mode
        )
    }

    /**
     * Shared sample values; baseline macros give 150*4 + 200*4 + 65*9 = 1985 kcal, close to the
     * 2000 target. Each +50 g carbs day adds 200 kcal (50*4), matching its calorie change.
     */
    companion object {
        /**
         * Datos básicos (los "Baseline")
         * Representa: 2000 kcal, 150g P, 200g C, 65g F
         */
        val baselineData = CalorieCyclingDataModel(
            targetCalories = 2000.0,
            targetProteins = 150.0,
            targetCarbs = 200.0,
            targetFats = 65.0
        )

        /**
         * Objeto Dummy con un ciclo semanal de ejemplo:
         * - Lunes: Más alto
         * - Miércoles: Más alto
         * - Viernes: Altos carbos, grasas iguales
         * - Domingo: Más bajo, bajos carbos
         */
        val calorieCyclingDummy: CalorieCyclingModel = CalorieCyclingModel(
            // 🟢 LUNES: +200 kcal, +50g carbos
            monday = baselineData.copy(
                targetCalories = 2200.0,
                targetCarbs = 250.0
            ),

            // 🔴 MARTES: -200 kcal, -50g carbos
            tuesday = baselineData.copy(
                targetCalories = 1800.0,
                targetCarbs = 150.0
            ),

            // 🟢 MIÉRCOLES: +200 kcal, +50g carbos
            wednesday = baselineData.copy(
                targetCalories = 2200.0,
                targetCarbs = 250.0
            ),
        // 🔴 JUEVES: -200 kcal, -50g carbos
        thursday = baselineData.copy(
        targetCalories = 1800.0,
        targetCarbs = 150.0
    ),

        // 🟢 VIERNES: +200 kcal, +50g carbos
        friday = baselineData.copy(
        targetCalories = 2200.0,
        targetCarbs = 250.0
    ),

        // 🔴 SÁBADO: +500 kcal, +100g carbos, +15g grasas
        saturday = baselineData.copy(
        targetCalories = 2500.0,
        targetCarbs = 300.0,
        targetFats = 80.0
    ),

        // 🟠 DOMINGO: -200 kcal, -100g carbos
        sunday = baselineData.copy(
        targetCalories = 1800.0,
        targetCarbs = 100.0
    ),

        isEnabled = true,
        mode = CyclingMode.CUSTOM
    )
    }
}
