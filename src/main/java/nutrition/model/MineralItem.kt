package nutrition.model

import nutrition.nutrients.NutrientType

/**
 * One mineral row of the minerals card ([NutrientsMinerals]): the mineral, the day's amount of it
 * and its status against the target. A tap opens the mineral's details only when [amount] is
 * above zero (DeferredAction).
 */
data class MineralItem(
    val nutrientType: NutrientType,
    val amount: Double,
    val status: CaloriesState,
)
