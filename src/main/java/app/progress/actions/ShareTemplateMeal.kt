/*
 * A value holder for one meal offered in a share template, with equality and hashing over id, name
 * and isSelected.
 */
package app.progress.actions

class ShareTemplateMeal(
    val name: String,
    val id: Int,
    val isSelected: Boolean,
) {
    /** Whether the meal is ticked for the template ([isSelected], the name the share screens read). */
    val isChecked: Boolean get() = isSelected

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShareTemplateMeal) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return isSelected == other.isSelected
    }

    /**
     * For id 1 the result is (31 + the name's hash) * 31, plus the Boolean hash, which is 1231 for
     * true and 1237 for false.
     */
    override fun hashCode(): Int {
        val result = (id.hashCode() * 31 + name.hashCode()) * 31
        return isSelected.hashCode() + result
    }

    override fun toString(): String = "ShareTemplateMeal(id=$id, name=$name, isSelected=$isSelected)"
}
