/*
 * Holds three composable slot lambdas as object properties, so every caller reuses the same
 * instances. The first grid slot just emits SectionSpacer, and the second leaves an empty
 * full-width block. The button slot draws the connect_from_omron string in the button colour and a
 * semibold font, shrinking from 16 sp down to 8 sp in 0.25 sp steps until it fits.
 */
package app.progress.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

/**
 * Shared composable content for progress grid items and a button label.
 */
object ProgressItemContentLambda {
    // ITEM_CONTENT: SectionSpacer()
    val ITEM_CONTENT: @Composable LazyGridItemScope.() -> Unit = {
        SectionSpacer()
    }

    // ITEM_ROW_CONTENT: bottom spacing item
    val ITEM_ROW_CONTENT: @Composable LazyGridItemScope.() -> Unit = {
        Column(
            modifier = Modifier.navigationBarsPadding()
        ) {
            // navigationBarsPadding on the enclosing Column adds the navigation bar insets around
            // this spacer, so the reserved height is 100 dp plus the bar inset.
            Spacer(modifier = Modifier.fillMaxWidth().height(100.dp))
        }
    }

    // BUTTON_CONTENT: auto-sized label inside a button
    val BUTTON_CONTENT: @Composable RowScope.() -> Unit = {
        BasicText(
            text = stringResource(R.string.connect_from_omron),
            style = LocalTextStyle.current.copy(
                color = colorResource(R.color.colorButton),
                fontFamily = FontFamily(Font(R.font.poppins_semibold))
            ),
            autoSize = TextAutoSize.StepBased(
                minFontSize = 8.sp,
                maxFontSize = 16.sp,
                stepSize = 0.25.sp
            )
        )
    }
}
