/*
 * Renders a social route entry: kind 0 shows a member's profile section and any other kind shows
 * the report screen, each with an ActionCallback built from onAction.
 */
package app.social.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import feature.SocialActions
import profile.ProfileSection
import report.ReportScreen

class ComposableContentLambda(
    private val onAction: SocialActions,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(entry: Any) {
        when (kind) {
            0 -> {
                val route = entry as SocialRoute.MemberProfile
                // Keying remember on onAction reuses the callback across recompositions until
                // onAction changes.
                val onBack = remember(onAction) { ActionCallback(onAction, 6) }
                ProfileSection(route.member, route.contact, onBack)
            }

            else -> {
                val route = entry as SocialRoute.Report
                val onBack = remember(onAction) { ActionCallback(onAction, 8) }
                ReportScreen(route.target, onBack)
            }
        }
    }
}
