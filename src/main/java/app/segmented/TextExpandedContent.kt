/*
 * Captures six arguments at construction and forwards them, in the same order, to
 * ExpandableSection whenever invoked. This lets the call be passed wherever a no-argument
 * composable lambda is expected.
 */
package app.segmented

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.compose.helpers.ExpandableSection

class TextExpandedContent(
    private val text: AnnotatedString,
    private val expanded: Boolean,
    private val modifier: Modifier,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val onExpandedListener: (Boolean) -> Unit,
):@Composable () -> Unit
{
    @Composable
    override fun invoke() {
        ExpandableSection(
            text,
            expanded,
            modifier,
            textColor,
            backgroundColor,
            onExpandedListener
        )
    }
}
