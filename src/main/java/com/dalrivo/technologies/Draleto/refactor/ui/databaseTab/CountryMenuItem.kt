/*
 * Menu entry data with an id and title, a drawable id defaulting to -1, a click callback that
 * receives the entry itself, and an enabled flag.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import androidx.annotation.Keep

@Keep
data class CountryMenuItem(
    val id: String,
    val title: String,
    val drawable: Int = -1,
    val onClickListener: (CountryMenuItem) -> Unit = {},
    val isEnabled: Boolean = true
) {
    companion object
}
