package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import android.os.Parcelable
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A suggested recipe on the replacement pages, handed to its detail page in the arguments
 * (Serializable, or Parcelable where the page reads it so); [isSelected] marks the one picked.
 */
@Parcelize
data class RecipeRechange(
    val recipe: Recipe,
    val isSelected: Boolean = false
) : Parcelable, Serializable {

    val objectId: String get() = recipe.objectId
}

/** The closing page of the recipe suggestions when no more recipes can be loaded. */
object RecipeRechangeNoData

/** The closing page of the food suggestions, shown when no other food fits. */
object FoodRechangeNotFound
