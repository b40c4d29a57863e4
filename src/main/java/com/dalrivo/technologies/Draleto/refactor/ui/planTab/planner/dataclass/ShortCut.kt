package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass

import androidx.annotation.Keep
import app.planner.ShortCutFactory
import java.io.Serializable

/**
 * Represents a shortcut in the plan data, containing the information required to display the shortcut.
 *
 * Properties:
 * @property id The unique identifier of the shortcut.
 * @property drawablePlanner The resource ID of the drawable used in the planner.
 * @property drawableIcon The resource ID of the icon for the shortcut.
 * @property title The title of the shortcut.
 * @property position The position of the shortcut in the list.
 * @property isChecked A flag indicating whether the shortcut is checked or not.
 */
@Keep
data class ShortCut(
    val id: String,
    var drawablePlanner: Int,
    var drawableIcon: Int,
    var title: String,
    var position: Int,
    var isChecked: Boolean
) :
    Serializable {

    // Companion members are provided by ShortCutFactory
    companion object Companion : ShortCutFactory()


    /**
     * Converts the current shortcut instance to a map suitable for storage in Firebase.
     * The shortcut's checked status (`isChecked`), order (`position`), and ID (`id`) are included in the returned map.
     *
     * @return A map representing the shortcut data for Firebase storage.
     */
    fun toFirebaseHashmap(): Map<String, Any> {
        /**
         * The keys "isOn" and "order" differ from the property names, so stored data and any
         * reader of it must use these keys. Drawables and title are not written.
         */
        return mapOf(
            "id" to id,                // The unique identifier of the shortcut
            "isOn" to isChecked,       // The checked state of the shortcut
            "order" to position        // The order or position of the shortcut
        )
    }

    /**
     * This overrides the data-class toString but produces the same field listing, written out
     * explicitly.
     */
    override fun toString(): String {
            val str = "ShortCut(" +
                    "id=" + id +
                    ", drawablePlanner=" + drawablePlanner +
                    ", drawableIcon=" + drawableIcon +
                    ", title=" + title +
                    ", position=" + position +
                    ", isChecked=" + isChecked +
            ")"

        return str
    }
}
