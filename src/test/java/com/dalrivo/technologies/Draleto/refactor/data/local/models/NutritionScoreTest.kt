package com.dalrivo.technologies.Draleto.refactor.data.local.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A day's nutrition score: its band, the band's colour and label, the food-processing ratios and reading it from the cloud. */
@RunWith(RobolectricTestRunner::class)
class NutritionScoreTest {

    @Test
    fun bandsSplitAtTheRoundedScoreAndColourAndLabelFollowTheBand() {
        val context = RuntimeEnvironment.getApplication()
        val expected = listOf(
            0.90 to NutritionScoreCategory.EXCELENT,
            0.89 to NutritionScoreCategory.GOOD,
            0.75 to NutritionScoreCategory.GOOD,
            0.7451 to NutritionScoreCategory.GOOD,
            0.74 to NutritionScoreCategory.FAIR,
            0.55 to NutritionScoreCategory.FAIR,
            0.5449 to NutritionScoreCategory.POOR,
            0.0 to NutritionScoreCategory.POOR,
        )
        for ((total, category) in expected) {
            val score = NutritionScore(total = total)

            assertEquals("total $total", category, score.getCategory())
            assertEquals("total $total", category.color, score.colorProgress(context))
            assertEquals("total $total", context.getString(category.label), score.scoreLabel(context))
        }
    }

    @Test
    fun foodRatioWeighsCaloriesOverWeightAndAnEmptyDayIsZero() {
        assertEquals(0.17, NutritionScore.calculateFoodRatio(200.0, 1000.0, 50.0, 500.0), 1e-9)
        assertEquals(0.0, NutritionScore.calculateFoodRatio(0.0, 0.0, 0.0, 0.0), 0.0)
    }

    @Test
    fun cloudScoreReadsAnyNumberAndTreatsOtherValuesAsZero() {
        val stored = hashMapOf<String, Any>("total" to 0.82, "calories" to 1L, "protein" to 2, "fiber" to "high")

        val model = NutritionScore.fromFirebase(stored)!!

        assertEquals(0.82, model.total, 0.0)
        assertEquals(1.0, model.calories, 0.0)
        assertEquals(2.0, model.protein, 0.0)
        assertEquals(0.0, model.fiber, 0.0)
        assertEquals(0.0, model.carbs, 0.0)
        assertNull(NutritionScore.fromFirebase(null))
    }
}
