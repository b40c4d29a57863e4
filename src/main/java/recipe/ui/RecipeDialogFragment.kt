/*
 * Shows a bottom-sheet dialog where the user rates a recipe from one to five stars, adds an
 * optional comment and submits it. The Recipe comes from the fragment arguments and its picture is
 * loaded into the header. The selectedRating field is the shared state: the five star listeners
 * change it, updateSubmitButton restyles the button from it, and the submit listener checks it.
 * onCreateView must bind the layout before onViewCreated calls setupViews and setupListeners,
 * because both dereference binding with !!.
 */
package recipe.ui
import com.dalrivo.technologies.Draleto.R

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.imageview.ShapeableImageView
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import app.compare.CommentFocusListener
import app.database.coroutines.DatabaseViewModel
import app.food.ConfiguredBottomSheetDialog
import app.notifications4.setDebouncedClickListener
import app.notifications4.shakeView
import app.recipe.IngredientSelectionViewModel
import app.recipes.InsertRegularItemData
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

class RecipeDialogFragment :
    BaseBottomSheet(){
    /**
     * Set in onCreateView; every later access uses !!, so it must not be read before the view is
     * inflated.
     */
    private var binding: BackupBundle? = null

    private val imageUrl: String by lazy {
        arguments?.getString("ARGS_IMAGE_URL") ?: ""
    }

    private val databaseViewModel: DatabaseViewModel by activityViewModels()

    private val viewModel: IngredientSelectionViewModel by activityViewModels()

    /**
     * On API 33 and above the typed getSerializable overload is used; older levels fall back to an
     * unchecked cast. The final cast to non-null Recipe throws if the arguments or the
     * "ARGS_RECIPE" entry are missing.
     */
    private val recipe: Recipe by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= 33) getSerializable("ARGS_RECIPE", Recipe::class.java)
            else getSerializable("ARGS_RECIPE") as? Recipe
        } as Recipe
    }


    /**
     * Current star count, 0 meaning no rating chosen. Only the star listeners change it, and it
     * stays within 0..5.
     */
    private var selectedRating: Int = 0



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog runs, because the dialog is built from
        // the resulting theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = ConfiguredBottomSheetDialog(
            this,
            requireContext(),
            theme,
            8
        )
        // The keyboard resizes the window, so the comment field stays above it.
        dialog.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Once shown, the sheet is forced to the expanded state so the stars, comment field and
        // button are all visible at once.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        val view =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.fragment_super_recipes_draleto_dialogs, null, false)
        binding = BackupBundle.bind(view)

        return view


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }



    override fun setupViews() {
        Glide.with(requireContext())
            .load(recipe.pictureUrl)
            .into(binding!!.recipeImage)



        // Pad the root by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root by the system bar insets and returns them unconsumed, so child views
            // still receive them.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun setupListeners() {


        val binding = binding!!
        // Focus changes on the comment field are handed to a CommentFocusListener that holds this
        // fragment.
        binding.commentInput.onFocusChangeListener = CommentFocusListener(this)



        binding.submitButton.setDebouncedClickListener(100L, viewLifecycleOwner) {

            // With no star chosen, submitting shakes the comment area and keeps the dialog open
            // instead of sending a rating of 0.
            if (selectedRating == 0){
                binding.commentLayout.shakeView()
                return@setDebouncedClickListener
            }

            // The review is whatever text the field holds, which may be empty; only the rating is
            // required.
            viewModel.addRecipeRating(
                InsertRegularItemData(
                    objectId = recipe.objectId,
                    rating = selectedRating,
                    review = binding.commentInput.text.toString()
                )
            )

            // Logs the chosen rating together with the recipe and its source for the feedback
            // event.
            draletoAnalyticManager.logRecipeSendFeedback(
                selectedRating,
                recipe,
                recipe.fetchRecipeSourceForEvent())

            // Dismisses only after both the rating and the analytics call have been made.
            dismiss()
        }


        // Each star listener follows one rule. Tapping star N lights stars 1..N and dims the rest.
        // If N was already the rating, star N is dimmed as well and the rating drops to N-1.
        // Otherwise the rating becomes N. For example, with a rating of 3, tapping star 3 leaves
        // stars 1–2 lit and sets the rating to 2. Tapping star 1 at a rating of 1 clears it to 0.
        binding.star1.setDebouncedClickListener(1000L, viewLifecycleOwner) {
            setStarActive(binding.star1)
            setStarInactive(binding.star2)
            setStarInactive(binding.star3)
            setStarInactive(binding.star4)
            setStarInactive(binding.star5)
            if (selectedRating == 1) {
                selectedRating = 0 // Deselección
                setStarInactive(binding.star1)
            } else {
                selectedRating = 1
            }
            // Restyles the submit button so it reflects whether the new rating is 0.
            updateSubmitButton()
        }
        binding.star2.setDebouncedClickListener(1000L, viewLifecycleOwner) {
            setStarActive(binding.star1)
            setStarActive(binding.star2)
            setStarInactive(binding.star3)
            setStarInactive(binding.star4)
            setStarInactive(binding.star5)
            if (selectedRating == 2) {
                selectedRating = 1
                setStarInactive(binding.star2)
            } else {
                selectedRating = 2
            }
            updateSubmitButton()
        }
        binding.star3.setDebouncedClickListener(1000L, viewLifecycleOwner) {
            setStarActive(binding.star1)
            setStarActive(binding.star2)
            setStarActive(binding.star3)
            setStarInactive(binding.star4)
            setStarInactive(binding.star5)
            if (selectedRating == 3) {
                selectedRating = 2
                setStarInactive(binding.star3)
            } else {
                selectedRating = 3
            }
            updateSubmitButton()
        }
        binding.star4.setDebouncedClickListener(1000L, viewLifecycleOwner) {
            setStarActive(binding.star1)
            setStarActive(binding.star2)
            setStarActive(binding.star3)
            setStarActive(binding.star4)
            setStarInactive(binding.star5)
            if (selectedRating == 4) {
                selectedRating = 3
                setStarInactive(binding.star4)
            } else {
                selectedRating = 4
            }
            updateSubmitButton()
        }
        binding.star5.setDebouncedClickListener(1000L, viewLifecycleOwner) {
            setStarActive(binding.star1)
            setStarActive(binding.star2)
            setStarActive(binding.star3)
            setStarActive(binding.star4)
            setStarActive(binding.star5)
            if (selectedRating == 5) {
                selectedRating = 4
                setStarInactive(binding.star5)
            } else {
                selectedRating = 5
            }
            updateSubmitButton()
        }
    }

    override fun setupObservers() {

    }



    /**
     * Shows the outline star drawable.
     */
    private fun setStarInactive(imageView: ImageView) {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_dupli_star
            )
        )
    }

    /**
     * Shows the filled star drawable.
     */
    private fun setStarActive(imageView: ImageView) {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_dupli_star_full
            )
        )
    }

    /**
     * A rating of 1–5 gives the button the bg_dupli_rounded_button3 background and BTNcolor text.
     * A rating of 0 restores the other background with white text. Only the look changes; the 0
     * check in the submit listener still enforces the rule.
     */
    private fun updateSubmitButton() {
        if (selectedRating > 0) {
            binding!!.submitButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_dupli_rounded_button3)
            binding!!.submitButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.BTNcolor
                )
            )
        } else {
            binding!!.submitButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_dupli_rounded_button)
            binding!!.submitButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }
    }

}
