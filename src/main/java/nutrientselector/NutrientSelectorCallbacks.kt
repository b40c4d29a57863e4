package nutrientselector

/** The nutrient selector sheet's callbacks (NutrientSelectorSheet): told once the sheet has been dismissed. */
interface NutrientSelectorCallbacks {
    fun onDismiss()
}
