package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import app.profile.fragments.InsetsPaddingListener
import app.profile.fragments.ProfileObserver
import app.profile.fragments.ProfileSaveClickListener
import app.profile.fragments.ProfileSettingsViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * Edits the profile's name and description. Save ([ProfileSaveClickListener] 1) sends only a change
 * through [ProfileSettingsViewModel.updateDataUser]; [ProfileObserver] sets the screen up once the
 * user is loaded and reports the save.
 */
class ProfileEditPropertiesUserFragment : BaseFragment() {

    var binding: FragmentProfileEditPropertiesUserBinding? = null

    val profileViewModel: Lazy<ProfileSettingsViewModel> = activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentProfileEditPropertiesUserBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The header clears the status bar and the end of the form the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            InsetsPaddingListener(this, binding.scrollView.paddingBottom, 0, 0),
        )
        setupObservers()
    }

    override fun setupViews() {
        val user = mUserViewModel ?: return
        binding!!.nameInput.setText(user.name)
        binding!!.descriptionInput.setText(user.description.orEmpty())
    }

    override fun setupListeners() {
        binding!!.backButton.setOnClickListener(ProfileSaveClickListener(this, 0))
        binding!!.saveButton.setOnClickListener(ProfileSaveClickListener(this, 1))
    }

    override fun setupObservers() {
        mMenuSharedViewModels.switchedData.observe(viewLifecycleOwner, ProfileObserver(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
