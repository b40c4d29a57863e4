package report

import androidx.compose.runtime.Composable
import app.onboarding2.ReportSheet
import app.onboarding2.SocialReportTarget

/**
 * The social report route's screen as the route renderer (app.social.routes.ComposableContentLambda)
 * draws it: the report sheet for [target] ([ReportSheet]), closed through [onBack].
 */
@Composable
fun ReportScreen(target: SocialReportTarget, onBack: () -> Unit) = ReportSheet(target, onBack)
