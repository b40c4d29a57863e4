/*
 * Applies the theme picked in a radio group: each known button sets AppCompat's default night mode
 * at once and saves a value through the fragment view model's setDarkMode, which writes it under
 * keyDarkMode.
 */
package account

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.AppearanceFragment

class AppearanceThemeListener(
    private val fragment: AppearanceFragment
) : RadioGroup.OnCheckedChangeListener {

    // Night mode values: 1 = off, 2 = on, -1 = follow system
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A checked id outside these three changes neither the mode nor the saved value.
        when (checkedId) {
            R.id.save_mode2 -> {
                AppCompatDelegate.setDefaultNightMode(1)
                fragment.viewModel.setDarkMode(1)
            }

            R.id.save_mode1 -> {
                AppCompatDelegate.setDefaultNightMode(2)
                fragment.viewModel.setDarkMode(2)
            }

            R.id.save_mode3 -> {
                AppCompatDelegate.setDefaultNightMode(-1)
                // Follow-system is saved as 0, not the -1 passed to AppCompatDelegate.
                fragment.viewModel.setDarkMode(0)
            }
        }
    }
}
