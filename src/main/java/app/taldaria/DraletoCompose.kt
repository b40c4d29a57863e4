package app.taldaria

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme

/** The plan sheets' Compose wrappers (PlanBottomSheetFragment). */
object DraletoCompose {
    /** Guess: the plan pop-up's theme, the app's [DraletoTheme] around [content], as [RechargeTheme] is for the share sheet. */
    @Composable
    fun PlanPopUp(content: @Composable () -> Unit) = DraletoTheme(content = content)
}
