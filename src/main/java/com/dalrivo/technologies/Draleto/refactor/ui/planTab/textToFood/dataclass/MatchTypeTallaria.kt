/*
 * Each match kind carries a numeric code and a lowercase text label.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

enum class MatchTypeTallaria(val type: Int, val match: String) {
    MATCH_ALL(0, "all"),
    MATCH_QUANTITY(1, "quantity"),
    NONE(2, "none")
}
