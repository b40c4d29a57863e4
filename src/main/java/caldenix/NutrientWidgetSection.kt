/*
 * Holds a titled list of widgets with value equality: two sections match when their titles and
 * widget lists are equal.
 */
package caldenix

class NutrientWidgetSection(val title: String, val widgets: ArrayList<Any?>) {
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is NutrientWidgetSection) {
                if (title == other.title && widgets == other.widgets) {
                    return true
                }
            }
            false
        } else true
    }

    override fun hashCode(): Int {
        // Mixes in the same two fields that equals compares, so equal sections hash alike. For
        // example, a title hash of 1 and a widgets hash of 5 give 961 + 5 = 966.
        return widgets.hashCode() + (title.hashCode() * 961)
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder("NutrientWidgetSection(title=")
        stringBuilder.append(title)
        stringBuilder.append(", subtitle=, widgets=")
        stringBuilder.append(widgets)
        stringBuilder.append(")")
        return stringBuilder.toString()
    }
}
