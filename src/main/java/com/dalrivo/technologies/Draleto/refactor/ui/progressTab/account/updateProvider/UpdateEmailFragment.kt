/*
 * Takes a new email address twice and checks the pair on submit. The trimmed address must match
 * Patterns.EMAIL_ADDRESS and equal the trimmed confirmation; otherwise both fields get the error
 * background. Two text watchers put the plain background back as soon as a field is edited. The
 * confirmation watcher also shows bottomContainer while the confirmation is non-empty and differs
 * from the address. Both backgrounds are lazily loaded, so the context is read only when they are
 * first used.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider

import account.AccountViewModel
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import app.ui.hiltbase.LoadingDialog
import app.notifications4.setDebouncedClickListener
import app.ui.providers.UpdateEmailBaseFragment
import screenbinding.FragmentBinding

class UpdateEmailFragment : UpdateEmailBaseFragment() {

    var binding: FragmentBinding? = null
    var loadingHelper: LoadingDialog? = null
    val viewModel: AccountViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupListeners() {
        setDebouncedClickListener(500L, binding!!.backButton, this) {
            parentFragmentManager.popBackStack()
        }
        // Clears only the address field; the confirmation keeps its text.
        binding!!.clearEmailButton.setOnClickListener {
            binding?.emailField?.text?.clear()
        }
        setDebouncedClickListener(500L, binding!!.submitButton, this) {
            binding?.emailField?.clearFocus()
            binding?.confirmEmailField?.clearFocus()
            // Both values are trimmed, so leading or trailing spaces affect neither the pattern
            // check nor the equality check.
            val email = binding?.emailField?.text.toString().trim()
            val confirmEmail = binding?.confirmEmailField?.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() || email != confirmEmail) {
                binding?.emailField?.background = lazyIcon
                binding?.confirmEmailField?.background = lazyIcon
            }
        }
    }

    /**
     * Error background. The lazy delegate holds off requireContext until first use, and that first
     * use is in the submit click listener, after the view exists.
     */
    private val lazyIcon: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.background_edit_text_error)
    }

    private val drawableLazy: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.background_edit_text)
    }

    /** The plain field background that BackgroundResetWatcher puts back while the user types. */
    val lazyErrorText: Lazy<Drawable?> = lazy { drawableLazy }

    /** The error background that UpdateEmailClickHandler marks a missing or invalid field with. */
    val lazyStatusText: Lazy<Drawable?> = lazy { lazyIcon }

    override fun setupObservers() {}

    override fun setupViews() {
        binding!!.emailField.removeTextChangedListener(emailWatcher)
        // Removing first keeps the watcher registered only once if setupViews runs again on the
        // same view.
        binding!!.emailField.addTextChangedListener(emailWatcher)

        binding!!.confirmEmailField.removeTextChangedListener(confirmEmailWatcher)
        binding!!.confirmEmailField.addTextChangedListener(confirmEmailWatcher)
    }

    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Any edit of the address clears its error mark. bottomContainer is not recomputed here;
        // that happens only when the confirmation changes.
        override fun afterTextChanged(s: Editable?) {
            binding?.emailField?.background = drawableLazy
        }
    }

    private val confirmEmailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val email = s?.toString()?.trim() ?: ""
            binding?.confirmEmailField?.background = drawableLazy
            binding?.bottomContainer?.visibility =
                if (email.isEmpty() || email == binding?.emailField?.text.toString().trim()) View.GONE else View.VISIBLE
        }
    }
    fun logEvent(bundle: Bundle?, event: String) {
        // Does nothing when the fragment has no context, and sends an empty Bundle in place of
        // null.
        val context = context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle ?: Bundle())
    }
}
