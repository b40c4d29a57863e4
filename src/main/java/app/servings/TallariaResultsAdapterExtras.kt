package app.servings

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.migrations.AppPreferences
import app.recycler.ClickHandler
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.AddingMealItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FeedbackTallariaVoice
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemNotFound

/**
 * The short horizontal shake the results list plays once on a row or on a quantity box that needs
 * the user's attention (ServingViewHolder and the adapter's own rows). shake, shake_animation and
 * shake_error are the same 50 ms, 12 px, five-times translate, so R.anim.shake is used.
 */
fun TallariaResultsAdapter.getBoxAnimation(): Animation =
    AnimationUtils.loadAnimation(context, R.anim.shake)

/**
 * The adapter's A/B-testing preferences as a Lazy, for callers that read `.value` (ClickHandler's
 * Tallaria recipe prompt); it holds the same AppPreferences instance as [TallariaResultsAdapter.abTestingPrefs].
 */
val TallariaResultsAdapter.preferencesLazy: Lazy<AppPreferences>
    get() = lazyOf(abTestingPrefs)

/**
 * The unit names the item's serving spinner offers: each custom serving's name without its
 * quantity (Serving.fetchRealServingNameWithoutQuantity, grams in the user's language), each name
 * once. ServingViewHolder.previousItems keeps this list; the spinner's options and the unit
 * label's index are looked up in it.
 */
fun RegularItem.setNoRepeatedServings(context: Context): List<String> =
    servingsCustom.map { it.fetchRealServingNameWithoutQuantity(context) }.distinct()

/** The selected number of servings as the user entered it ("1", "1/2", "1.5"), for the results logs. */
val RegularItem.selectedNumberOfServingString: String
    get() = selectedNumberOfServingsRaw

/**
 * The results rows' clicks, which the adapter hands to its fragment: each runs the shared click
 * listener's results branch on the fragment's adapter (ClickHandler kind 14 opens the add-food
 * dialog for the row's meal, 15 the feedback dialog, 17 removes the not-found row).
 */
fun TallariaResultsFragment.onItemClicked(item: AddingMealItemResults) {
    adapter?.let { ClickHandler(14, it, item).onClick(null) }
}

fun TallariaResultsFragment.onVoiceFeedbackClicked(item: FeedbackTallariaVoice) {
    adapter?.let { ClickHandler(15, it, item).onClick(null) }
}

fun TallariaResultsFragment.onMealItemNotFoundClicked(item: MealItemNotFound) {
    adapter?.let { ClickHandler(17, it, item).onClick(null) }
}
