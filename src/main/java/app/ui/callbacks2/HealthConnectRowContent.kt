/*
 * Draws one of two row layouts, picked by kind. Kind 0 is a collapsible control followed by gray
 * description text, which HealthConnectRowSection uses as its expandable detail. Any other kind is
 * a full-width title with a switch at the end. The same checked flag and callback drive either the
 * collapsible control's expanded state or the switch, depending on the branch.
 */
package app.ui.callbacks2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
 * Health connect row content: kind 0 is the expandable detail shown inside
 * AnimatedVisibility, any other kind is a title next to a switch.
 */
internal class HealthConnectRowContent(
    private val kind: Int,
    private val description: String?,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val checked: Boolean,
) {

    @Composable
    fun Content() {
        when (kind) {
            0 -> Column {
                // Puts 10dp above the detail so that, once expanded, it sits apart from the switch
                // row above it.
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null callback becomes a no-op lambda, so the control still renders but
                    // tapping it changes nothing. checked is passed as the expanded state.
                    CollapsibleSection(
                        onToggle = onCheckedChange ?: {},
                        isExpanded = checked
                    )

                    Spacer(
                        modifier = Modifier.width(12.dp)
                    )
                    // In this branch a null description renders as empty text rather than failing.
                    Text(
                        text = description ?: "",
                        style = TextStyles.secondary13LineHeight().copy(
                            color = colorResource(R.color.gray_mid_tone)
                        )
                    )
                }
            }

            else -> Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all width left after the switch, keeping the switch
                // at the right edge even for long titles.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // This branch requires a non-null description.
                    Text(
                        text = description!!,
                        style = TextStyles.primary15().copy(
                            color = colorResource(R.color.black)
                        )
                    )
                }
                // With a null onCheckedChange the Material3 switch only displays the checked value
                // and does not react to taps.
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier.padding(start = 8.dp),
                    colors = switchColors()
                )
            }
        }
    }

}
