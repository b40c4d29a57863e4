/*
 * Shows a change-password form with current, new and confirmation fields, each with its own
 * visibility toggle. Views and listeners are wired each time mMenuSharedViewModels.menuItems
 * emits, not directly in onViewCreated. On submit every field gets either the error or the plain
 * background. Current and new must be non-empty, and the confirmation must equal the new password.
 * Each field's text watcher puts the plain background back on any edit, so an error mark stays
 * until the user types in that field.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider

import account.AccountViewModel
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import app.ui.hiltbase.LoadingDialog
import app.notifications4.setDebouncedClickListener
import app.coroutines.observeLiveData
import panelbinding.AddMealBinding
import app.ui.providers.UpdatePasswordBaseFragment

class UpdatePasswordFragment : UpdatePasswordBaseFragment() {

    var binding: AddMealBinding? = null
    var loadingHelper: LoadingDialog? = null
    val viewModel: AccountViewModel by activityViewModels()
    /**
     * Error background, loaded through requireContext on first access; the submit listener is the
     * only place that reads it.
     */
    val lazyIcon: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.background_edit_text_error)
    }
    private val drawableLazy: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.background_edit_text)
    }

    /** The plain field background the password watchers put back while the user types. */
    fun loadDrawable(): Drawable? = drawableLazy

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddMealBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission reruns setupViews and setupListeners. Remove-then-add for the watchers,
        // and setOnClickListener replacing the old listener, keep the toggles and watchers from
        // stacking up.
        mMenuSharedViewModels.menuItems.observeLiveData(this) {
            setupViews()
            setupListeners()
        }
    }

    fun logEvent(bundle: Bundle?, event: String) {
        // Returns without logging when there is no context; a null bundle becomes an empty Bundle.
        val context = context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle ?: Bundle())
    }

    override fun setupListeners() {
        setDebouncedClickListener(500L, binding!!.backButton, this) {
            parentFragmentManager.popBackStack()
        }
        binding!!.currentPasswordToggle.setOnClickListener {
            binding?.currentPasswordField?.togglePasswordVisibility(binding?.currentPasswordToggle)
        }
        binding!!.confirmPasswordToggle.setOnClickListener {
            binding?.confirmPasswordField?.togglePasswordVisibility(binding?.confirmPasswordToggle)
        }
        binding!!.newPasswordToggle.setOnClickListener {
            binding?.newPasswordField?.togglePasswordVisibility(binding?.newPasswordToggle)
        }
        // Checks run in the order new, confirmation, current, and each field is marked on its own,
        // so several can show errors at once. Example: new "abc", confirmation "abd" and an empty
        // current leave new plain and mark confirmation and current.
        setDebouncedClickListener(200L, binding!!.submitButton, this) {
            binding?.newPasswordField?.apply {
                clearFocus()
                background = if (text.isEmpty()) lazyIcon else drawableLazy
            }
            binding?.confirmPasswordField?.apply {
                clearFocus()
                // Compares untrimmed text, so a trailing space counts as a difference. Two empty
                // fields count as matching here, while the check above still marks the empty new
                // field.
                background = if (text.toString() == binding?.newPasswordField?.text.toString()) drawableLazy else lazyIcon
            }
            binding?.currentPasswordField?.apply {
                clearFocus()
                background = if (text.isEmpty()) lazyIcon else drawableLazy
            }
        }
    }

    override fun setupObservers() {}

    override fun setupViews() {
        // Removing before adding keeps each watcher registered once, since this runs on every
        // menuItems emission.
        binding!!.newPasswordField.removeTextChangedListener(passwordWatcher)
        binding!!.newPasswordField.addTextChangedListener(passwordWatcher)

        binding!!.confirmPasswordField.removeTextChangedListener(confirmPasswordWatcher)
        binding!!.confirmPasswordField.addTextChangedListener(confirmPasswordWatcher)

        binding!!.currentPasswordField.removeTextChangedListener(currentPasswordWatcher)
        binding!!.currentPasswordField.addTextChangedListener(currentPasswordWatcher)
    }

    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Resets only its own field; whether the confirmation matches is not checked again until
        // the next submit.
        override fun afterTextChanged(s: Editable?) {
            binding?.newPasswordField?.background = drawableLazy
        }
    }
    private val confirmPasswordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.confirmPasswordField?.background = drawableLazy
        }
    }
    private val currentPasswordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.currentPasswordField?.background = drawableLazy
        }
    }
}
