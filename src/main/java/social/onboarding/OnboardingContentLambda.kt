/*
 * Composable object that renders the social onboarding route and ignores the ShareLocationRoute it
 * is given.
 */
package social.onboarding

import androidx.compose.runtime.Composable
import app.social.routes.ShareLocationRoute

object OnboardingContentLambda : @Composable (ShareLocationRoute) -> Unit {
    @Composable
    override fun invoke(it: ShareLocationRoute) {
        com.dalrivo.technologies.Draleto.ai.nutrition.spoonacular.ai.ui.SocialOnboardingRoute()
    }
}
