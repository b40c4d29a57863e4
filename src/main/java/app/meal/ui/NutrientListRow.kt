package app.meal.ui

/**
 * One row of the nutrient selector's reorderable list (NutritionScoreComponents, where it is
 * imported as ReorderableListItem): [key] is the LazyColumn/reorder key ("ACTIVE_" + id for an
 * active nutrient, the bare id for an available one, "SECTION_..." for a header, "SPACER" for the
 * bottom gap) and [nutrient] is the row's nutrient, null for headers and the spacer.
 */
data class NutrientListRow(
    val key: String,
    val nutrient: NutrientItemUi?,
) {
    /** The row's nutrient under the name the reorderable row (ReorderableListItem) reads it by: [nutrient]. */
    val item: NutrientItemUi? get() = nutrient
}
