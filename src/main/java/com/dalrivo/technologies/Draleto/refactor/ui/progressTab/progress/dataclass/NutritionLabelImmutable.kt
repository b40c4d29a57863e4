/*
 * Holds one food's nutrition values and derives a matching sodium and salt pair from them. For
 * country codes in AppHelper.europeanCountryCodes, salt is the base and sodium is derived from it;
 * otherwise sodium is the base and salt is derived. Both computed properties rerun this with
 * AnalyticsLogger2.userCountry on every read and keep half the result.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep
import app.helpers.AppHelper
import app.util2.Helpers
import createfood.AnalyticsLogger2

@Keep
data class NutritionLabelImmutable(
    val calories: Double = 0.0,
    val proteins: Double = 0.0,
    val fats: Double = 0.0,
    val satFats: Double? = null,
    val transFats: Double? = null,
    val carbs: Double = 0.0,
    val sugars: Double? = null,
    val fiber: Double? = null,
    val sodium: Double? = null,
    val salt: Double? = null,
    val netCarbs: Double = 0.0
) {
    fun fetchSodiumAndSalt(country: String): NutritionSodiumAndSaltValue {
        // 99999.0 is treated like a missing value
        val sodiumFood = sodium.takeIf { it != 99999.0 && it != null } ?: 0.0
        val saltFood = salt.takeIf { it != 99999.0 && it != null } ?: 0.0
        return if (AppHelper.europeanCountryCodes.any{
                it == country
            }){
            // The larger stored value wins. Example: sodium 400 and salt 0 give salt 400 * 2.54 /
            // 1000 = 1.016, and sodium maps back to 1.016 / 0.00254 = 400.
            val testSodium = when{
                (sodiumFood > saltFood) -> sodiumFood * 2.54 / 1000
                else -> salt
            }

            NutritionSodiumAndSaltValue(
                sodium = testSodium?.let{ it / 0.00254},
                salt = testSodium
            )
        }else{
            val testSodium = when{
                // Example: salt 1.016 and sodium 0 give 1.016 / 2.54 * 1000 = 400.
                saltFood > sodiumFood -> saltFood / 2.54 * 1000
                else -> sodium
            }

            NutritionSodiumAndSaltValue(
                sodium = testSodium,
                salt = testSodium?.let{ Helpers.multiply(it,0.00254)}
            )
        }
    }

    val sodiumCalculated: Double?
        get() = fetchSodiumAndSalt(AnalyticsLogger2.userCountry).sodium

    val saltCalculated: Double?
        get() = fetchSodiumAndSalt(AnalyticsLogger2.userCountry).salt
}
