package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

/**
 * A food search hit's brand ([FoodElasticV2.brand]); [name] becomes the food's brand text, empty
 * when missing.
 */
data class Brand(val name: String?)
