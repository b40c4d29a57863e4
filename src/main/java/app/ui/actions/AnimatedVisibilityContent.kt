/*
 * Composable that shows a right-aligned, pluralized helper with the characters left for the
 * edit-group name or description, chosen by kind.
 */
package app.ui.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import app.components.HelperText
import app.editgroup.EditGroupUiState
import com.dalrivo.technologies.Draleto.R

internal class AnimatedVisibilityContent(
    private val kind: Int,
    private val holder: EditGroupUiState,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Kind 0 reads the name counter, and any other kind reads the description counter.
        val count = if (kind == 0) holder.nameCharsLeft else holder.descriptionCharsLeft
        val formatArgs = arrayOf<Any>(count)
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.End,
        ) {
            // count chooses the plural form and also fills the format placeholder, so a count of 1
            // selects the singular form.
            HelperText(text = pluralStringResource(R.plurals.onboarding_s4_editgroup_helper_fmt, count, *formatArgs))
        }
    }
}
