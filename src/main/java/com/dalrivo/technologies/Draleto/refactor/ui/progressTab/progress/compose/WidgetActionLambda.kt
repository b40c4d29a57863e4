/*
 * Draws a title for the given mode: modes 0 and 1 both use PermissionComposables.TitleRow, and any
 * other mode, including negatives, calls g_2.s with the same title and selection flag.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.runtime.Composable
import composables.PermissionComposables
import com.facebook.appevents.g_2

// Shows the title composable chosen by mode.
class WidgetActionLambda(
    private val title: String,
    private val mode: Int,
    private val isSelected: Boolean
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> PermissionComposables.TitleRow(title = title, isSelected = isSelected)
            1 -> PermissionComposables.TitleRow(title = title, isSelected = isSelected)
            else -> g_2.s(title, isSelected)
        }
    }
}
