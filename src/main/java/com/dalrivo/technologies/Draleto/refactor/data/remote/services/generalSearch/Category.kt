package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

/**
 * A food search hit's category ([FoodElasticV2.category]); [uid] is the id that
 * [foodcategory.FoodCategory.fromUid] looks up and that the food stores as its category.
 */
data class Category(val uid: String?)
