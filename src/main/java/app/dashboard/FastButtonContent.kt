/*
 * Draws the fasting button's label as one line of text, reading "finish fast" while fasting and
 * "start fast" otherwise, in a tertiary 18 sp style whose colour is chosen by contentColor.
 */
package app.dashboard

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.RowScope
import unnamed.TextStyles

/**
 * Being a private RowScope extension, it can only be called from inside a Row in this file.
 */
@Composable
private fun RowScope.FastButtonContent(
    isFasting: Boolean,
    contentColor: Boolean
) {

    // wrapContentWidth lets the label take its natural width instead of filling the row.
    BasicText(
        text = if (isFasting) stringResource(R.string.finish_fast) else stringResource(R.string.start_fast),
        modifier = Modifier.wrapContentWidth(),
        style = TextStyles.tertiary18LetterSpacing().copy(
            color = if (!contentColor) {
                // contentColor false picks this colour resource and true picks the one below, both
                // given as raw resource ids.
                colorResource(2131100316)
            } else {
                colorResource(2131099868)
            },
            fontSize = 18.sp
        )
    )
}
