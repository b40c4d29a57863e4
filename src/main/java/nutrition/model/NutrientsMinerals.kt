/*
 * Holds the expandable minerals card of a nutrition list: its nutrient type, icon, title, unit,
 * optional progress, the mineral rows and whether it is expanded. On construction it reduces the
 * rows' states to one card status and colour, but only when the type is MINERALS; any other type
 * leaves both null. Equality, hashing and the string form cover the constructor fields only and
 * leave out the derived status, which follows from id and minerals alone.
 */
package nutrition.model

import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import nutrition.nutrients.NutrientType

class NutrientsMinerals(
    val id: NutrientType,
    val icon: Int,
    val title: String,
    val metric: String,
    val nutrientsProgress: NutrientsProgress?,
    val minerals: List<MineralItem>,
    val isExpanded: Boolean
): NutritionListItem {
    /**
     * These are set once in init and stay null for types other than MINERALS. Because they are
     * var, a later write would not show up in equals or hashCode.
     */
    var status: CaloriesState?
    var statusColor: Int?

    init {
        if (id == NutrientType.MINERALS) {
            // Rows in any state other than these three are not counted.
            val onTrack = minerals.count { it.status == CaloriesState.ON_TRACK }
            val low = minerals.count { it.status == CaloriesState.LOW }
            val tooLow = minerals.count { it.status == CaloriesState.TOO_LOW }

            // For example, 0 too low, 3 on track and 2 low gives ON_TRACK, and 2 too low with 1 on
            // track gives TOO_LOW. One too low with one on track gives LOW, because any too low
            // row rules out ON_TRACK and a tie falls through. An empty list gives ON_TRACK.
            val newStatus = when {
                tooLow == 0 && onTrack >= low -> CaloriesState.ON_TRACK
                tooLow > onTrack -> CaloriesState.TOO_LOW
                else -> CaloriesState.LOW }

            status = newStatus
            // The colour is taken from the chosen state, so the status and the colour always
            // agree.
            statusColor = newStatus.color
        } else {
            status = null
            statusColor = null
        }
    }

    // equals
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NutrientsMinerals) return false
        if (id != other.id) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (metric != other.metric) return false
        if (nutrientsProgress != other.nutrientsProgress) return false
        // Lists compare element by element, so the same minerals in another order are not equal.
        if (minerals != other.minerals) return false
        if (isExpanded != other.isExpanded) return false
        return true
    }

    // hashCode
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + metric.hashCode()
        result = 31 * result + (nutrientsProgress?.hashCode() ?: 0)
        result = 31 * result + minerals.hashCode()
        result = 31 * result + isExpanded.hashCode()
        return result
    }

    // toString
    override fun toString(): String = buildString {
        append("NutrientsMinerals(")
        append("id=").append(id).append(", ")
        append("icon=").append(icon).append(", ")
        append("title=").append(title).append(", ")
        append("metric=").append(metric).append(", ")
        append("nutrientsProgress=").append(nutrientsProgress).append(", ")
        append("minerals=").append(minerals).append(", ")
        append("isExpanded=").append(isExpanded)
        append(")")
    }

    /** [icon], [title] and [metric] under the names ProgressItemContent's score card reads them by. */
    val imageRes: Int get() = icon
    val name: String get() = title
    val unit: String get() = metric

    /** Whether the card is checked (expanded), the flag NutrientCheckedUpdater sets, as the score card reads it. */
    val selected: Boolean get() = isExpanded
}
