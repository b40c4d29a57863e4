/*
 * One flattened row; getAllItems leaves marker empty and starts depth at 1.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.chatItems.data

import androidx.annotation.Keep

@Keep
data class ListDataFinal(
    val text: String, val ordered: Boolean, val index: Int, val marker: String, val depth: Int
)
