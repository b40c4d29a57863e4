/*
 * Lays out a labelled switch row with supporting text, then adds an animated detail built from
 * HealthConnectRowContent kind 0 inside the caller's column. The detail shows only when both a
 * description and onExpandedChange are given. expanded and onExpandedChange drive the detail's
 * collapsible control, while checked and onCheckedChange drive the switch. animateVisibility
 * decides whether showing or hiding the detail fades and resizes or happens at once.
 */
package app.ui.callbacks2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import unnamed.TextStyles

/**
 * Content of a HealthConnectBaseRow: title, supporting text and switch, followed by
 * the expandable detail.
 */
internal class HealthConnectRowSection(
    val description: String?,
    val onExpandedChange: ((Boolean) -> Unit)?,
    val animateVisibility: Boolean,
    val checked: Boolean,
    val onCheckedChange: ((Boolean) -> Unit)?,
    val label: String,
    private val supportingText: String,
    private val expanded: Boolean
) {
    /**
     * The ColumnScope is passed in because the AnimatedVisibility used below is its extension. The
     * caller must invoke this inside a Column, where the row and the detail become siblings.
     */
    @Composable
    fun Content(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the label and supporting text fill the width left of the switch.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = label,
                    style = TextStyles.primary15().copy(
                        color = colorResource(R.color.black)
                    )
                )
                // The gap and supporting text are always drawn, so an empty supporting text still
                // leaves 4dp under the label.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = supportingText,
                    style = TextStyles.secondary13LineHeight().copy(
                        color = colorResource(2131100734)
                    )
                )
            }

            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.padding(start = 8.dp),
                colors = switchColors()
            )
        }
        // visible is false if either value is null; for example, description "Steps" with a null
        // onExpandedChange keeps the detail hidden.
        scope.AnimatedVisibility(
            visible = description != null && onExpandedChange != null,
            enter = if (animateVisibility) {
                // When animated, the detail fades in while growing vertically from no height, and
                // the exit below reverses this.
                fadeIn() + expandVertically()
            } else {
                // With animation off the detail appears and disappears in one frame.
                EnterTransition.None
            },
            exit = if (animateVisibility) {
                fadeOut() + shrinkVertically()
            } else {
                ExitTransition.None
            }
        ) {
            // Kind 0 selects the collapsible layout. expanded, not checked, becomes its state, so
            // opening the detail is independent of the switch.
            HealthConnectRowContent(
                0,
                description,
                onExpandedChange,
                expanded
            ).Content()
        }
    }
}
