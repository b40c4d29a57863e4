/*
 * Supplies an EditText background for the password screen: kind 0 yields the error drawable and
 * every other kind the normal one, both loaded fresh from the fragment's context on each call.
 */
package app.ui.providers

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdatePasswordFragment

class PasswordErrorBackgroundProvider(val fragment: UpdatePasswordFragment, val kind: Int) :
    Function0<Drawable?> {


    override fun invoke(): Drawable? = when (kind) {
        // requireContext throws IllegalStateException when the fragment is not attached, so invoke
        // only while it is.
        0 -> ContextCompat.getDrawable(
            fragment.requireContext(),
            R.drawable.custom_edittext_error
        )

        else -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.custom_edittext)
    }
}
