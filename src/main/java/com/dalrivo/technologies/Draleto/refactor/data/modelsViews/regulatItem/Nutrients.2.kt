package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

/**
 * Returns false only when calories, protein, carbs and fat are all zero or below. A missing size
 * counts as 0.0. So a label with 0 calories but 2.5 g protein still counts as consistent.
 */
fun Nutrients.isDataConsistent(): Boolean {
    val calories = this.calories.size ?: 0.0
    val protein = this.protein.size ?: 0.0
    val carbs = this.carbs.size ?: 0.0
    val fat = this.fat.size ?: 0.0
    return !(calories <= 0.0 && protein <= 0.0 && carbs <= 0.0 && fat <= 0.0)
}

// Detailed nutrients are only summed when the left-hand label has them; otherwise the result has none.
operator fun NutritionLabel.plus(other: NutritionLabel): NutritionLabel {
    // Only size is replaced on each left-hand nutrient. Every other field of that nutrient is
    // taken from the left label unchanged.
    val ownNutrients = this.nutrients
    // otherNutrients is only read with safe calls. If it is null, each detailed nutrient of the
    // left label is added to 0.0 and keeps its amount. Any null size on the left also becomes 0.0.
    val otherNutrients = other.nutrients

    // copy keeps every field of the left-hand label that is not listed here, so any identifying or
    // descriptive fields come from this and never from other. Because of that, a + b and b + a can
    // differ in everything except the summed values.
    return this.copy(
        calories = this.calories + other.calories,
        proteins = this.proteins + other.proteins,
        fats = this.fats + other.fats,
        carbs = this.carbs + other.carbs,
        sodium = (this.sodium ?: 0.0) + (other.sodium ?: 0.0),
        salt = (this.salt ?: 0.0) + (other.salt ?: 0.0),
        fiber = (this.fiber ?: 0.0) + (other.fiber ?: 0.0),
        sugars = (this.sugars ?: 0.0) + (other.sugars ?: 0.0),
        nutrients = ownNutrients?.copy(
            addedSugars = ownNutrients.addedSugars.copy(size = (ownNutrients.addedSugars.size ?: 0.0) + (otherNutrients?.addedSugars?.size ?: 0.0)),
            alcohol = ownNutrients.alcohol.copy(size = (ownNutrients.alcohol.size ?: 0.0) + (otherNutrients?.alcohol?.size ?: 0.0)),
            alcoholCalculated = ownNutrients.alcoholCalculated.copy(size = (ownNutrients.alcoholCalculated.size ?: 0.0) + (otherNutrients?.alcoholCalculated?.size ?: 0.0)),
            caffeine = ownNutrients.caffeine.copy(size = (ownNutrients.caffeine.size ?: 0.0) + (otherNutrients?.caffeine?.size ?: 0.0)),
            water = ownNutrients.water.copy(size = (ownNutrients.water.size ?: 0.0) + (otherNutrients?.water?.size ?: 0.0)),
            cholesterol = ownNutrients.cholesterol.copy(size = (ownNutrients.cholesterol.size ?: 0.0) + (otherNutrients?.cholesterol?.size ?: 0.0)),
            omega3 = ownNutrients.omega3.copy(size = (ownNutrients.omega3.size ?: 0.0) + (otherNutrients?.omega3?.size ?: 0.0)),
            omega6 = ownNutrients.omega6.copy(size = (ownNutrients.omega6.size ?: 0.0) + (otherNutrients?.omega6?.size ?: 0.0)),
            satFat = ownNutrients.satFat.copy(size = (ownNutrients.satFat.size ?: 0.0) + (otherNutrients?.satFat?.size ?: 0.0)),
            transFat = ownNutrients.transFat.copy(size = (ownNutrients.transFat.size ?: 0.0) + (otherNutrients?.transFat?.size ?: 0.0)),
            calcium = ownNutrients.calcium.copy(size = (ownNutrients.calcium.size ?: 0.0) + (otherNutrients?.calcium?.size ?: 0.0)),
            iron = ownNutrients.iron.copy(size = (ownNutrients.iron.size ?: 0.0) + (otherNutrients?.iron?.size ?: 0.0)),
            magnesium = ownNutrients.magnesium.copy(size = (ownNutrients.magnesium.size ?: 0.0) + (otherNutrients?.magnesium?.size ?: 0.0)),
            potassium = ownNutrients.potassium.copy(size = (ownNutrients.potassium.size ?: 0.0) + (otherNutrients?.potassium?.size ?: 0.0)),
            zinc = ownNutrients.zinc.copy(size = (ownNutrients.zinc.size ?: 0.0) + (otherNutrients?.zinc?.size ?: 0.0)),
            sodium = ownNutrients.sodium.copy(size = (ownNutrients.sodium.size ?: 0.0) + (otherNutrients?.sodium?.size ?: 0.0)),
            salt = ownNutrients.salt.copy(size = (ownNutrients.salt.size ?: 0.0) + (otherNutrients?.salt?.size ?: 0.0)),
            phosphorus = ownNutrients.phosphorus.copy(size = (ownNutrients.phosphorus.size ?: 0.0) + (otherNutrients?.phosphorus?.size ?: 0.0)),
            copper = ownNutrients.copper.copy(size = (ownNutrients.copper.size ?: 0.0) + (otherNutrients?.copper?.size ?: 0.0)),
            manganese = ownNutrients.manganese.copy(size = (ownNutrients.manganese.size ?: 0.0) + (otherNutrients?.manganese?.size ?: 0.0)),
            selenium = ownNutrients.selenium.copy(size = (ownNutrients.selenium.size ?: 0.0) + (otherNutrients?.selenium?.size ?: 0.0)),
            vitaminA = ownNutrients.vitaminA.copy(size = (ownNutrients.vitaminA.size ?: 0.0) + (otherNutrients?.vitaminA?.size ?: 0.0)),
            vitaminC = ownNutrients.vitaminC.copy(size = (ownNutrients.vitaminC.size ?: 0.0) + (otherNutrients?.vitaminC?.size ?: 0.0)),
            vitaminD = ownNutrients.vitaminD.copy(size = (ownNutrients.vitaminD.size ?: 0.0) + (otherNutrients?.vitaminD?.size ?: 0.0)),
            vitaminE = ownNutrients.vitaminE.copy(size = (ownNutrients.vitaminE.size ?: 0.0) + (otherNutrients?.vitaminE?.size ?: 0.0)),
            vitaminK = ownNutrients.vitaminK.copy(size = (ownNutrients.vitaminK.size ?: 0.0) + (otherNutrients?.vitaminK?.size ?: 0.0)),
            vitaminB1 = ownNutrients.vitaminB1.copy(size = (ownNutrients.vitaminB1.size ?: 0.0) + (otherNutrients?.vitaminB1?.size ?: 0.0)),
            vitaminB2 = ownNutrients.vitaminB2.copy(size = (ownNutrients.vitaminB2.size ?: 0.0) + (otherNutrients?.vitaminB2?.size ?: 0.0)),
            vitaminB3 = ownNutrients.vitaminB3.copy(size = (ownNutrients.vitaminB3.size ?: 0.0) + (otherNutrients?.vitaminB3?.size ?: 0.0)),
            vitaminB5 = ownNutrients.vitaminB5.copy(size = (ownNutrients.vitaminB5.size ?: 0.0) + (otherNutrients?.vitaminB5?.size ?: 0.0)),
            vitaminB6 = ownNutrients.vitaminB6.copy(size = (ownNutrients.vitaminB6.size ?: 0.0) + (otherNutrients?.vitaminB6?.size ?: 0.0)),
            vitaminB12 = ownNutrients.vitaminB12.copy(size = (ownNutrients.vitaminB12.size ?: 0.0) + (otherNutrients?.vitaminB12?.size ?: 0.0)),
            folate = ownNutrients.folate.copy(size = (ownNutrients.folate.size ?: 0.0) + (otherNutrients?.folate?.size ?: 0.0))
        )
    )
}
