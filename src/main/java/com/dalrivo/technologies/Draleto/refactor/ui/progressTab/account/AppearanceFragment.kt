package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account

import account.AccountViewModel
import account.AppearanceThemeListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.tasks3.FragmentDismissRunnable
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * The app's appearance: dark, light or as the system. A choice sets the night mode at once and is
 * stored through [AccountViewModel.setDarkMode] ([AppearanceThemeListener]).
 */
class AppearanceFragment : BaseFragment() {

    var binding: FragmentAppearanceBinding? = null

    val viewModel: AccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentAppearanceBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        // The listeners come after the current mode is checked, so showing it stores nothing.
        view.post(FragmentDismissRunnable(this, 9))
    }

    /** Checks the current night mode: 2 dark, 1 light, anything else follows the system. */
    override fun setupViews() {
        val checkedId = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> R.id.save_mode1
            AppCompatDelegate.MODE_NIGHT_NO -> R.id.save_mode2
            else -> R.id.save_mode3
        }
        binding!!.appearanceRadioGroup.check(checkedId)
    }

    override fun setupListeners() {
        val binding = binding ?: return
        binding.appearanceRadioGroup.setOnCheckedChangeListener(AppearanceThemeListener(this))
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
    }

    override fun setupObservers() {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
