/*
 * Shows a dialog where the user picks one of four cooking times for a meal and reports the pick
 * back to the caller. onCreate reads the selected meal from the arguments, onCreateView inflates
 * the binding, and onViewCreated sets the title and attaches one TimeOptionClickListener to each
 * time layout. A tap then goes through applyCookingTime into CookingTimeResultAction, which sends
 * the result and closes the dialog.
 */
package app.onboarding.weight
import com.dalrivo.technologies.Draleto.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import databinding.BlogBinding
import kotlinx.coroutines.launch
import app.notifications4.animatePulse
import app.notifications4.setDebouncedClickListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment
import app.migrations.AppPreferences

class CookingTimeFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView and read with !! here and in TimeOptionClickListener, so those
     * reads must only happen while the view exists.
     */
    var binding: BlogBinding? = null
    /**
     * Read from ARGS_MEAL_SELECTED and echoed unchanged in the result bundle; it stays empty when
     * the argument is missing.
     */
    var selectedMeal: String = ""

    /** The app preferences; the time options read the phone-vibration setting from them. */
    val sharedPreferences: AppPreferences by lazy { AppPreferences(requireContext()) }

    /**
     * Called by TimeOptionClickListener with the time in seconds. The call to animatePulse runs in
     * lifecycleScope, so the work is cancelled if the fragment's lifecycle is destroyed first.
     */
    fun applyCookingTime(view: View, cookingTime: Double) {
        lifecycleScope.launch {
            animatePulse(this@CookingTimeFragment, view, CookingTimeResultAction(this@CookingTimeFragment, cookingTime))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set here in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.FeatureDialogFragmentTheme)
        arguments?.getString("ARGS_SELECTED_TIME_COOKING", "") ?: ""
        selectedMeal = arguments?.getString("ARGS_MEAL_SELECTED", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return BlogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = arguments?.getString("ARGS_MEAL_TITLE", "") ?: ""
        binding!!.mealTitle.text = titles
        // This runs after onCreateView has assigned binding, which the listeners dereference.
        setupListeners()
    }

    override fun setupObservers() {

    }
    override fun setupViews() {

    }
    override fun setupListeners() {
        // The oval marks the chosen time and the rounded rectangle marks the rest.
        val highlightDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.oval)
        val defaultDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_rounded_corners)

        setDebouncedClickListener(
            500L,
            binding!!.fiveMinutesLayout,
            this,
        action = TimeOptionClickListener(
                fragment = this,
                highlightDrawable = highlightDrawable,
                defaultDrawable = defaultDrawable,
                option = 0
            )
        )

        // Options 1 to 3 receive the two drawables swapped, and TimeOptionClickListener swaps
        // their roles again for those options. The tapped layout therefore still gets the oval.
        // For example, option 1 gives fifteenMinutesLayout its defaultDrawable, which here is the
        // oval.
        setDebouncedClickListener(
            500L,
            binding!!.fifteenMinutesLayout,
            this,
        action = TimeOptionClickListener(
                fragment = this,
                highlightDrawable = defaultDrawable,
                defaultDrawable = highlightDrawable,
                option = 1
            )
        )

        setDebouncedClickListener(
            500L,
            binding!!.thirtyMinutesLayout,
            this,
        action = TimeOptionClickListener(
                fragment = this,
                highlightDrawable = defaultDrawable,
                defaultDrawable = highlightDrawable,
                option = 2
            )
        )

        setDebouncedClickListener(
            500L,
            binding!!.sixtyMinutesLayout,
            this,
        action =    TimeOptionClickListener(
                fragment = this,
                highlightDrawable = defaultDrawable,
                defaultDrawable = highlightDrawable,
                option = 3
            )
        )
    }

}
