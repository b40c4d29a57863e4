/*
 * Builds the decoration row for a text field: a leading icon, then a weighted box that stacks
 * either a one-line placeholder or a clear icon behind the actual field content. Holding s, hint
 * and onLeading in a class lets the whole decoration be called like a composable lambda.
 */
package app.social.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.notifications4.onClickModifier as simpleClickable

class InnerTextFieldLambda(
    private val s: Int,
    private val hint: String,
    private val onLeading: (String) -> Unit
) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LeadingIcon()
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // An empty hint shows the placeholder, and a non-empty one shows the clear icon,
                // so exactly one of them is drawn.
                if (hint.isEmpty()) {
                    // Placeholder text; the variant picks which string is shown
                    Text(
                        text = stringResource(if (s == 0) 2132087836 else 2132087854),
                        color = colorResource(2131102487),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = hintTextStyle()
                    )
                } else if (hint.isNotEmpty()) {
                    // Tapping the clear icon passes an empty string to onLeading, and the lambda
                    // is remembered per onLeading.
                    val onClear = remember(onLeading) { { onLeading("") } }
                    Image(
                        painter = painterResource(2131233637),
                        contentDescription = "",
                        modifier = Modifier.simpleClickable(onClear).align(Alignment.CenterEnd)
                    )
                }
                // The inner text field content:
                innerTextField()
            }
        }
    }
}
