package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

/**
 * A food search hit's subcategory ([FoodElasticV2.subcategory]); [uid] is the id that
 * [foodcategory.FoodSubcategory.fromUid] looks up.
 */
data class Subcategory(val uid: String?)
