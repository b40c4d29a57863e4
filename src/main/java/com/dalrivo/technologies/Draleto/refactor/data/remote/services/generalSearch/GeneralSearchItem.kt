package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

/**
 * A hit's source in the general search index: a food ([FoodElasticV2]) or a recipe
 * ([RecipeElasticV2]); the search clients read the concrete kind through their Gson deserializer.
 */
interface GeneralSearchItem
