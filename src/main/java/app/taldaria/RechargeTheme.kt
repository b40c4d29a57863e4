package app.taldaria

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme

/** The share sheet's Compose theme (ShareBottomSheetFragment): the app's theme, [DraletoTheme], around [content]. */
@Composable
fun RechargeTheme(content: @Composable () -> Unit) = DraletoTheme(content = content)
