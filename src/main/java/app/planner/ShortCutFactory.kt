/*
 * Builds planner ShortCut lists from ShortCutType entries. defaultShortCuts gives one checked
 * shortcut per type, positioned by that type's order. shortCutsFromMaps rebuilds stored settings
 * from raw maps, taking the icon, colour resource and title from the type with the matching id.
 * Because the companion extends the class, both methods are called directly on ShortCutFactory.
 */
package app.planner

import android.content.Context
import app.shortcut.ShortCutType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import androidx.compose.runtime.snapshots.SnapshotStateList

open class ShortCutFactory {
    companion object : ShortCutFactory()

    fun defaultShortCuts(context: Context): SnapshotStateList<ShortCut> {
        val shortCuts = SnapshotStateList<ShortCut>()
        for (mt in ShortCutType.entries) {
            shortCuts.add(
                ShortCut(
                    id = mt.id,
                    drawableIcon = mt.iconRes,
                    drawablePlanner = mt.colorRes,
                    title = context.getString(mt.labelRes),
                    position = mt.order,
                    isChecked = true,
                )
            )
        }
        return shortCuts
    }

    fun shortCutsFromMaps(rawShortCuts: java.util.ArrayList<*>?, context: Context): java.util.ArrayList<ShortCut> {
        // A null input gives an empty list, never null.
        if (rawShortCuts == null) return java.util.ArrayList()
        val shortCuts = java.util.ArrayList<ShortCut>()
        for (rawShortCut in rawShortCuts) {
            // The cast sits outside the try, so an element that is not a HashMap throws out of the
            // method.
            val map = rawShortCut as HashMap<String, Any>
            try {
                val id = map["id"].toString()
                // Entries whose id matches no known shortcut type are skipped
                if (ShortCutType.entries.firstOrNull { it.id == id } != null) {
                    // A missing key reads as "null", so isOn becomes false; "true" in any casing
                    // gives true.
                    val isOn = map["isOn"].toString().toBoolean()
                    // A missing or non-numeric order throws NumberFormatException, which is caught
                    // below, so only that entry is dropped.
                    val order = map["order"].toString().toInt()
                    val type = ShortCutType.entries.firstOrNull { it.id == id }!!
                    val shortcutMap = ShortCut(
                        id = id,
                        isChecked = isOn,
                        position = order,
                        drawablePlanner = type.colorRes,
                        drawableIcon = type.iconRes,
                        title = context.getString(type.labelRes),
                    )
                    shortCuts.add(shortcutMap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return shortCuts
    }
}
