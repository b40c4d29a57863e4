/*
 * Parcelable pair of Double factors, proteinFactor and othersFactor, which Parcelize can write
 * into Android Bundles and Intents.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RecipeAdjustment(
    val proteinFactor: Double,
    val othersFactor: Double
) : Parcelable
