/*
 * Loads a bordered drawable for an UpdateEmailFragment from the fragment's context: variant 0
 * gives the red-border shape and any other value the green-border shape. ContextCompat.getDrawable
 * is nullable, so callers may get null, and requireContext needs an attached fragment.
 */
package app.ui.providers

import android.graphics.drawable.Drawable

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdateEmailFragment
import androidx.core.content.ContextCompat

class FieldBackgroundProvider(
    val fragment: UpdateEmailFragment,
    val variant: Int
) : Function0<Drawable?> {
    override fun invoke(): Drawable? {
        return when (variant) {

            0 -> ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.shape_border_radium_red_border
            )

            else -> ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.shape_border_radium_green_border
            )
        }
    }
}
