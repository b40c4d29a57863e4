package app.social.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.components.SearchIcon
import unnamed.AppTypography

/*
 * The pieces of the social search field's decoration (InnerTextFieldLambda): the magnifier at its
 * start and its placeholder's style, as the feed share sheet's search button draws them.
 */

/** The magnifier before the search text, with the share search button's tint and gap. */
@Composable
fun LeadingIcon() {
    SearchIcon(color = colorResource(2131100684))
    Spacer(Modifier.width(6.dp))
}

/** The placeholder ("hint") text style of the search field. */
fun hintTextStyle(): TextStyle = AppTypography.hint()
