package parsing

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** One ingredient line split into its parts, as the meal details row shows them. */
data class IngredientLine(
    val label: String,
    val amount: String,
    val unit: String
)

/** A leading amount ("200", "1.5", "1/2"), an optional unit word, then the ingredient's name. */
private val ingredientLinePattern = Regex("^\\s*(\\d+(?:[.,]\\d+)?(?:/\\d+)?)\\s*([^\\s\\d]+)?\\s+(.+?)\\s*$")

/**
 * Reads [line] from its leading amount until the ingredient's name: "200 g rice" gives amount "200",
 * unit "g" and label "rice"; a line without a leading amount gives null. Guess: [user], [dailyRecord]
 * and [context] play no part in the split.
 */
@Suppress("UNUSED_PARAMETER")
fun parseIngredientLineFromUntil(
    line: String,
    user: User,
    dailyRecord: DailyRecord,
    context: Context
): IngredientLine? {
    val match = ingredientLinePattern.find(line) ?: return null
    val (amount, unit, label) = match.destructured
    return IngredientLine(label = label, amount = amount.replace(',', '.'), unit = unit)
}
