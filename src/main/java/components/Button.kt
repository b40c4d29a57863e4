package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import buttons.Buttons

/**
 * The app's primary button under the name the recipe editor's sheet calls it by, in the same
 * compiled form (18 arguments, composer, two change words and defaults mask): [Buttons.PrimaryButton].
 */
fun Button(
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
) = Buttons.PrimaryButton(
    modifier, isEnabled, isLoading, text, p4, backgroundColor, p6, p7, p8, textColorRes, cornerRadius, height, p12,
    onClick, composer, changed, changed1, defaults
)
