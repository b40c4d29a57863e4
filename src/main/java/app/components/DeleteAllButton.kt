package app.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import buttons.Buttons

/**
 * The playlist sheet's delete-all button (PlaylistItemContent) in the app's primary button's
 * 18-argument compiled form ([Buttons.PrimaryButton]: modifier, isEnabled, isLoading, text, four
 * slots, Boolean, text colour, corner radius, height, Boolean, onClick, composer, change words and
 * defaults mask). Guess: it is the primary button as it is, with [fontFamily] not read, as there.
 */
fun DeleteAllButton(
    modifier: Modifier?,
    isEnabled: Boolean,
    isLoading: Boolean,
    text: String?,
    fontFamily: Any?,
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
    modifier, isEnabled, isLoading, text, fontFamily, backgroundColor, p6, p7, p8, textColorRes, cornerRadius, height,
    p12, onClick, composer, changed, changed1, defaults,
)
