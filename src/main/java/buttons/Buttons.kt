package buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.dailyrecord2.ActionButton
import com.dalrivo.technologies.Draleto.R

/**
 * The app's buttons as the compiled-form callers reach them (the caller's composer, change words
 * and defaults mask; a set bit n of the mask leaves argument n at the button's default).
 */
object Buttons {
    /**
     * The primary button (app.dailyrecord2.ActionButton, which callers also import as
     * PrimaryButton) in the 18-argument compiled form that calorie.extra.ActionButton also takes:
     * (modifier, isEnabled, isLoading, text, four slots, Boolean, Int, corner radius, height,
     * Boolean, onClick, composer, changed, changed1, defaults). Callers: td/PaywallScreenKt (its
     * two paywall buttons) and UiLambda case 1 (the import-data date sheet's confirm button).
     * Guess: slot 5 is the background colour (PaywallScreenKt's secondary button passes a Color
     * there) and slot 9 the text colour resource (it passes colour 2131099869 there, the colour
     * the app's dark texts use); slots 4, 6-8 and 12 are never given and are not read.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PrimaryButton(
        modifier: Modifier?,
        isEnabled: Boolean,
        isLoading: Boolean,
        text: String?,
        p4: Any?,
        backgroundColor: Any?,
        p6: Any?,
        p7: Long,
        p8: Boolean,
        textColorRes: Int,
        cornerRadius: Float,
        height: Float,
        p12: Boolean,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        fun isDefault(index: Int) = defaults and (1 shl index) != 0
        val background = when {
            isDefault(5) -> Color.Unspecified
            backgroundColor is Color -> backgroundColor
            backgroundColor is Long && backgroundColor != 0L -> Color(backgroundColor.toULong())
            else -> Color.Unspecified
        }
        (@Composable {
            ActionButton(
                modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
                text = text ?: "",
                isEnabled = if (isDefault(1)) true else isEnabled,
                isLoading = if (isDefault(2)) false else isLoading,
                backgroundColor = background,
                textColorRes = if (isDefault(9) || textColorRes == 0) R.color.white else textColorRes,
                cornerRadius = if (isDefault(10)) Dp(16f) else Dp(cornerRadius),
                height = if (isDefault(11)) Dp(50f) else Dp(height),
                onClick = { onClick.invoke() },
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** [PrimaryButton] under the name ProgressSheetContentLambda calls (as AppButtons), same 18 arguments. */
    @JvmStatic
    fun primaryButton(
        modifier: Modifier?,
        isEnabled: Boolean,
        isLoading: Boolean,
        text: String?,
        p4: Any?,
        backgroundColor: Any?,
        p6: Any?,
        p7: Long,
        p8: Boolean,
        textColorRes: Int,
        cornerRadius: Float,
        height: Float,
        p12: Boolean,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) = PrimaryButton(
        modifier, isEnabled, isLoading, text, p4, backgroundColor, p6, p7, p8, textColorRes, cornerRadius, height,
        p12, onClick, composer, changed, changed1, defaults,
    )
}
