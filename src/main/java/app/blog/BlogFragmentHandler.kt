/*
 * Single-argument callback for BlogFragment whose behaviour depends on mode. Mode 0 treats the
 * value as a dynamic-link Bundle and starts meal-item lookups from it. Any other mode treats the
 * value as an optional message string and shows it as a banner. Each branch then writes back an
 * empty Bundle or a null message, which the same branch ignores on its next call.
 */
package app.blog

import android.os.Bundle
import android.widget.FrameLayout
import app.coroutines.observeLiveData
import app.notifications4.setOptionalGroupVisible
import app.notifications4.showMessageBanner
import app.plan.coroutines.MealItemObserver
import app.plan.coroutines.MealItemResultObserver
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment

class BlogFragmentHandler(
    private val fragment: BlogFragment,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val bundle = p1 as Bundle
                // An empty Bundle does nothing, which includes the empty Bundle this branch writes
                // back at its end.
                if (!bundle.isEmpty) {
                    val description = bundle.getString("creatorID")
                    val id = bundle.getString("mealItemObjectId")
                    val z = bundle.getBoolean("isForcedUnlocked")
                    println("MEALITEM: viewsForDynamicsLink")
                    println("MEALITEM: objectId $id")
                    println("MEALITEM: creatorID $description")
                    println("MEALITEM: isForcedUnlocked $z")
                    // When a creatorID is present, the item is fetched by creator plus
                    // mealItemFirestoreId, which defaults to an empty string, and observed with
                    // the fragment as lifecycle owner.
                    if (description != null) {
                        val str = bundle.getString("mealItemFirestoreId") ?: ""
                        // isRecipe is read untyped and parsed from its string form, so a Boolean
                        // true or the text "true" gives true; an absent or other value gives
                        // false.
                        val flag = bundle.get("isRecipe")?.toString()?.toBoolean() ?: false
                        println("MEALITEM: CreatorId -> $description")
                        println("MEALITEM: mealItemId -> $str")
                        println("MEALITEM: isRecipe -> $flag")
                        observeLiveData(
                            fragment.featureViewModel.fetchMealItemByCreator(description, str, flag),
                            fragment,
                            MealItemObserver(fragment, z, description, str, flag, 1)
                        )
                    }
                    // This is independent of the creator path, so a Bundle carrying both keys
                    // starts two fetches.
                    if (id != null) {
                        val value6 = bundle.get("isRecipe")?.toString()?.toBoolean() ?: false
                        fragment.setOptionalGroupVisible(true)
                        val choice = fragment.featureViewModel.fetchMealItem(id, value6)
                        val lifecycleOwner = fragment.viewLifecycleOwner
                        observeLiveData(choice, lifecycleOwner, MealItemResultObserver(fragment, z, 3))
                    }
                    fragment.learnViewModel.dynamicLinkBundle.value = Bundle()
                }
            }
            else -> {
                // In other modes the value is a force-message string; null means nothing is
                // pending and nothing happens.
                val value = p1 as String?
                if (value != null) {
                    println("FORCEMESSAGE SNACKBAR")
                    // An empty message skips the banner but still clears the pending message
                    // below.
                    if (value.length > 0) {
                        println("FORCEMESSAGE CUSTOMSNACKBAR $value")
                        // This requires a bound view whose root is a FrameLayout; a null binding
                        // fails on the non-null assertion.
                        val root = fragment.binding?.root as FrameLayout?
                        fragment.showMessageBanner(root!!, value)
                    }
                    fragment.featureViewModel.setForceMessage(null)
                }
            }
        }
    }
}
