/*
 * Wraps a single immutable title string as a value object.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep

@Keep
data class AddingExercsieButton(val title: String)
