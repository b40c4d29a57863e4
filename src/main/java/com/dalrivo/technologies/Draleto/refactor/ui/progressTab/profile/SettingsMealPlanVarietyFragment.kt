/*
 * Bottom sheet that lets the user pick one of three meal plan variety cards: high, moderate or
 * low. Once the view exists and core data is available, setupViews paints the card that matches
 * the diet's validated variety with the selected drawable and paints the others with the faint
 * default. After that, setupListeners attaches debounced click handlers. Each handler is a
 * PlanNotesContinuation that gets the card's index and the shared list of all three cards. The
 * isDialogStyle argument is read in onCreate to pick the rounded sheet style, and again in
 * setupViews to drop backgrounds and show the notch.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.BannerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.rechange.DialogShowListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseFragment
import settings.PlanNotesContinuation
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone

class SettingsMealPlanVarietyFragment : BaseFragment() {

    private var _binding: BannerBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isDialogStyle) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedBottomSheetStyle)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(this, 3))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When core data is missing, neither views nor listeners are set up, so the cards keep
        // their layout backgrounds and do nothing on tap.
        if (isCoreDataAvailable()) {
            setupViews()
            setupListeners()
        }
    }

    private val user: User by lazy {
        // Read lazily on first access; throws IllegalArgumentException with this message when the
        // arguments hold no 'user'.
        requireNotNull(arguments?.getParcelable("user")) {
            "Missing 'user' argument"
        }
    }

    private val isDialogStyle: Boolean by lazy {
        // Defaults to false when there are no arguments; getBoolean also returns false when the
        // key is absent.
        arguments?.getBoolean("isDialogStyle") ?: false
    }

    /**
     * Gives the selected drawable to the card named by variety and the default drawable to the
     * other two; for example, "moderate" highlights moderateOption and dims high and low. Any
     * other string, including a different letter case, leaves all three backgrounds as they were.
     */
    private fun highlightVariety(variety: String) {
        val defaultDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_back_universal_ultra_low_opacit)

        val selectedDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_back_universal)

        if (variety == "high") {
            binding.content.highOption.background = selectedDrawable
            binding.content.moderateOption.background = defaultDrawable
            binding.content.lowOption.background = defaultDrawable
        } else if (variety == "moderate") {
            binding.content.moderateOption.background = selectedDrawable
            binding.content.highOption.background = defaultDrawable
            binding.content.lowOption.background = defaultDrawable
        } else if (variety == "low") {
            binding.content.lowOption.background = selectedDrawable
            binding.content.highOption.background = defaultDrawable
            binding.content.moderateOption.background = defaultDrawable
        }

    }

    override fun setupViews() {
        setVisibleOrGone(binding.content.backgroundGradient, false)

        // Backgrounds are only ever cleared here, never set, so the non-dialog branch keeps
        // whatever backgrounds the layout itself defines.
        if (isDialogStyle) {
            binding.root.background = null
            binding.content.container.background = null
            setVisibleOrGone(binding.content.notchLayout.notch, true)
        } else {
            setVisibleOrGone(binding.content.notchLayout.notch, false)
        }

        // If the view model or its diet is null, nothing is painted; only a null validated variety
        // resets all three cards to the default drawable.
        mUserViewModel?.let { userViewModel ->
            userViewModel.diet?.let { diet ->
                diet.getMealVarietyValidated()?.let { variety ->
                    highlightVariety(variety)
                } ?: run {
                    // No hay variedad validada → todo queda en drawable por defecto
                    val default = ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_back_universal_ultra_low_opacit)
                    binding.content.highOption.background = default
                    binding.content.moderateOption.background = default
                    binding.content.lowOption.background = default
                }
            }
        }

    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        val cards = listOf(
            binding.content.highOption,
            binding.content.moderateOption,
            binding.content.lowOption
        )
        // Each card gets its own continuation with its position in cards (high 0, moderate 1, low
        // 2) and a 500 ms debounce interval.
        setDebouncedClickListener(500L, binding.content.highOption, this, PlanNotesContinuation(0, this, cards))
        setDebouncedClickListener(500L, binding.content.moderateOption, this, PlanNotesContinuation(1, this, cards))
        setDebouncedClickListener(500L, binding.content.lowOption, this, PlanNotesContinuation(2, this, cards))

    }

}
