package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

/**
 * One nutrient of a general-search food hit ([FoodBeta.nutrients]). No caller reads its fields, so
 * none are declared.
 */
class Nutrient
