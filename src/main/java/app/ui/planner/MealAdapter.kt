/*
 * Binds one RecyclerView row per meal id for the meal-count planning screen, each built as a
 * MealTypeViewHolder over an inflated binding. Binding a row shows the meal's localized name and
 * enables its percentage field only when the user's diet holds a proportion for that meal, with
 * edits going to a MealTextWatcher. Each bound row also observes the coach view model's planSynced
 * LiveData through the fragment's view lifecycle, so a finished sync clears focus and redraws the
 * row's calorie summary. Users who are not premium get an animated Compose banner and a long-press
 * that opens the fragment's ad pop-up.
 */
package app.ui.planner

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.calories.ConfigurePlanViewModel
import draleto.domain.coach.ObvaBexViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.NumberOfMealsFragment
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme

class MealAdapter(
    val mUserCopy: User,
    val mObvaBex: ObvaBexViewModel,
    val mCaloriesAndMacrosViewModel: ConfigurePlanViewModel,
    val dailyRecord: DailyRecord?,
    val mealsIds: ArrayList<Int>,
    var isReadOnly: Boolean,
    val numberOfMealsFragment: NumberOfMealsFragment,
    val dailyRecordList: List<DailyRecord>,
    val parentFragment: NumberOfMealsFragment?,
    val responsePaywall: ActivityResultLauncher<Intent?>,
    val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The constructor's values under the names the row's holder and listeners read them. */
    val user: User get() = mUserCopy
    val obvaBex: ObvaBexViewModel get() = mObvaBex
    val caloriesAndMacrosViewModel: ConfigurePlanViewModel get() = mCaloriesAndMacrosViewModel
    val resultLauncher: ActivityResultLauncher<Intent?> get() = responsePaywall
    val fragment: NumberOfMealsFragment get() = numberOfMealsFragment

    /** True while the proportions are rebuilt and their fields set by code (MealTypeViewHolder); the fields' watcher skips those changes. */
    val isRestoring: Boolean get() = isReadOnly

    /**
     * The row count is fixed at five, so onBindViewHolder reads mealsIds at positions 0 to 4 and
     * that list needs at least five entries.
     */
    override fun getItemCount(): Int {
        return 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent and not attached; RecyclerView attaches the view itself when it
        // lays out the holder.
        val view = LayoutInflater.from(context).inflate(R.layout.item, null, false)
        val binding: BlogBinding = BlogBinding.bind(view)
        return MealTypeViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only MealTypeViewHolder instances.
        val mealTypeViewHolder = holder as MealTypeViewHolder
        val mealType = mealsIds[position]
        // Stored on the holder because holders are recycled across positions; the containsMeal
        // check and the row's MealTextWatcher both read this meal id rather than the position.
        mealTypeViewHolder.selectedMealType = mealType
        val binding = mealTypeViewHolder.binding

        binding.mealNameText.text = MealType.fetchMealNameWithSelectedLanguage(context, mUserCopy, mealType)

        binding.apply {
            // Only meals that are part of the user's diet can be edited
            val containsMeal = mUserCopy.diet.mealProportions.any { it.mealType == mealTypeViewHolder.selectedMealType }

            mealTypeViewHolder.bindCalorieSummary(containsMeal)

            // Both branches set the background because a recycled holder may still carry the other
            // row's enabled or disabled look.
            editText.isEnabled = containsMeal
            if (!containsMeal) {
                editText.setBackgroundDrawable(null)

            } else {
                editText.background = ContextCompat.getDrawable(context, R.drawable.low_contrast_left_rounded_edittext)
            }
            editText.setVariableToSkip("%")
            // Gives the soft keyboard a Done key instead of a next or newline key.
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            editText.addTextChangedListener(MealTextWatcher(this@MealAdapter, mealTypeViewHolder))
            // Hides the keyboard whenever the field loses focus; clearing focus after a sync below
            // relies on this to dismiss it.
            editText.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }

            // Rows of premium users get no long-press listener; the listener's return value, taken
            // from showAdPopUp, tells the view whether the long click was consumed.
            if(!mUserCopy.isPremium){
                root.setOnLongClickListener {
                    numberOfMealsFragment.showAdPopUp()
                }
            }

            composeBanner.setContent {
                DraletoTheme {
                    // The banner expands and fades in over 300 ms when shown and shrinks and fades
                    // out over 300 ms when hidden, with visibility tied to the user not being
                    // premium.
                    AnimatedVisibility(
                        enter = expandVertically(
                            animationSpec = tween(durationMillis = 300)
                        ) + fadeIn(animationSpec = tween(durationMillis = 300)),
                        exit = shrinkVertically(
                            animationSpec = tween(durationMillis = 300)
                        ) + fadeOut(animationSpec = tween(durationMillis = 300)),
                        visible = !mUserCopy.isPremium ) {
                        BannerAdTabsPlan()
                    }
                }
            }
            // Observing with the fragment's view lifecycle owner removes the observer when that
            // view is destroyed; only a true value triggers the refresh.
            mObvaBex.planSynced.observe(numberOfMealsFragment.viewLifecycleOwner, Observer {
                if (it) {
                    // Looks up the focused view from the window's root, so a field focused in any
                    // row, not just this one, loses focus.
                    val currentFocus = mealTypeViewHolder.itemView.rootView.findFocus()
                    if (currentFocus != null) {
                        currentFocus.clearFocus()
                    }
                    mealTypeViewHolder.bindCalorieSummary(containsMeal)
                }
            })

        }

    }

    /**
     * The meal-count screen that holds these rows (MealTextWatcher and MealSetupCompletionJob ask
     * it to re-bind them through [NumberOfMealsFragment.notifyMealsChanged]).
     */
    val parentAdapter: NumberOfMealsFragment get() = numberOfMealsFragment
}
