/*
 * Holds one nutrient row for a list: the nutrient type, an icon resource, a title, an optional
 * status text and colour, and the progress, target and unit as ready-made strings. It implements
 * NutritionListItem and writes equality, hashing and a string form by hand over all eight
 * constructor fields. The read-only aliases below return the same values under other names and
 * hold no state of their own, so they do not affect equality.
 */
package nutrition.model

import nutrition.nutrients.NutrientType

class NutrientItem2(
    val id: NutrientType,
    val icon: Int,
    val title: String,
    val status: String?,
    val statusColor: Int?,
    val progressNutrient: String,
    val targertNutrient: String,
    val metric: String
): NutritionListItem {
    // equals
    override fun equals(other: Any?): Boolean {
        // Two rows are equal only when all eight fields match. A null status or colour matches
        // only another null.
        if (this === other) return true
        if (other !is NutrientItem2) return false
        if (id != other.id) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (status != other.status) return false
        if (statusColor != other.statusColor) return false
        if (progressNutrient != other.progressNutrient) return false
        if (targertNutrient != other.targertNutrient) return false
        if (metric != other.metric) return false

        return true
    }

    // hashCode
    override fun hashCode(): Int {
        // Field hashes are combined with the factor 31 in constructor order, and a null status or
        // colour adds 0, so equal rows always hash alike.
        var result = id.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (statusColor?.hashCode() ?: 0)
        result = 31 * result + progressNutrient.hashCode()
        result = 31 * result + targertNutrient.hashCode()
        result = 31 * result + metric.hashCode()
        return result
    }

    // toString
    override fun toString(): String = buildString {
        // Fields are written in constructor order, and nulls appear as the text null.
        append("NutritientItem(")
        append("id=").append(id).append(", ")
        append("icon=").append(icon).append(", ")
        append("title=").append(title).append(", ")
        append("status=").append(status).append(", ")
        append("statusColor=").append(statusColor).append(", ")
        append("progressNutrient=").append(progressNutrient).append(", ")
        append("targertNutrient=").append(targertNutrient).append(", ")
        append("metric=").append(metric)
        append(")")
    }

    /** [icon], [title] and [metric] under the names ProgressItemContent's macro card reads them by. */
    val imageRes: Int get() = icon
    val name: String get() = title
    val unit: String get() = metric

    /**
     * The row's figures under the names ProgressItemContent's macro card reads them by. Guess: the
     * value is [progressNutrient], the range [targertNutrient], the colour [statusColor] and the
     * detail [status].
     */
    val value: String get() = progressNutrient
    val range: String get() = targertNutrient
    val displayMacroColor: Int? get() = statusColor
    val detail: String? get() = status
}
