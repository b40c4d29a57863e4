package app.ui.hiltbase

import androidx.compose.runtime.Composable
import app.paywall3.ComposeContentLambda
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme

/** The sheet's compose root. Guess: the app theme around [content], as the other sheets set it. */
@Composable
fun RootLayout(content: @Composable () -> Unit) = DraletoTheme(content = content)

/**
 * The sheet's page: the streaks screen that ComposeContentLambda shows for a PlanSheetFragment (its
 * kinds outside 0 to 5).
 */
@Composable
fun PlanSheetFragment.PlanPage() = ComposeContentLambda(this, 6)()
