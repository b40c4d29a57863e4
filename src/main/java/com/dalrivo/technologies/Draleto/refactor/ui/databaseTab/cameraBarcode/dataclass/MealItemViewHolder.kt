package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.dataclass

import app.food.model.ViewHolderBase
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/** A found food or recipe row of MultiViewAdapter's mode 3 list (view type 1): the item it shows. */
data class MealItemViewHolder(val mealItem: RegularItem) : ViewHolderBase()
