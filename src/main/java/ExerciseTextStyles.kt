import androidx.compose.ui.text.TextStyle
import unnamed.AppTypography

/*
 * The exercise search sheet's text styles, under the names its screen imports (this package is the
 * root one, as those imports name it): each is one of the app's [AppTypography] roles.
 */
fun tabTextStyle(): TextStyle = AppTypography.label()
fun exerciseNameTextStyle(): TextStyle = AppTypography.section()
fun burnedCaloriesTextStyle(): TextStyle = AppTypography.caption()
fun durationTextStyle(): TextStyle = AppTypography.caption()
fun emptyStateTitleStyle(): TextStyle = AppTypography.title()
fun emptyStateBodyStyle(): TextStyle = AppTypography.body()
fun searchFieldTextStyle(): TextStyle = AppTypography.input()
