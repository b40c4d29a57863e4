package nutrition.model

import com.dalrivo.technologies.Draleto.R

/**
 * The overall status of a nutrient section (the minerals card) from the statuses of its items,
 * and the colour it is shown in.
 */
enum class CaloriesState(val color: Int) {
    ON_TRACK(R.color.green),
    LOW(R.color.orange),
    TOO_LOW(R.color.red),
}
