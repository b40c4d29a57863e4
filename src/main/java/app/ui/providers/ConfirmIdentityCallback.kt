/*
 * Picks the case by flavor and casts both target and argument to the types that case needs, so a
 * wrong pairing throws ClassCastException. The cases cover a back button that closes the activity,
 * a recipe filter predicate, "name: value" labels, analytics bundles filled from error messages,
 * and passing a checked state on to a bottom sheet.
 */
package app.ui.providers

import android.os.Bundle
import android.view.View
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ConfirmYourIdentityFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FavoritesSearchRequestRecipeTab
import sheets.ListBottomSheet
import androidx.compose.ui.unit.IntSize as IntSizeValue
import app.segmented.SwitchLambda

// Shared callback; [flavor] selects what [target] is and what is done with the argument.
class ConfirmIdentityCallback(
    val target: Any,
    val flavor: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any =
        when (flavor) {
            0 -> {
                // The cast only checks the argument type; the view itself is not used.
                p1 as View
                val fragment = target as ConfirmYourIdentityFragment
                fragment.logEvent(null, "debug_confirm_identity_back")
                // When the fragment is detached, activity is null and nothing is finished.
                fragment.activity?.finish()
                Unit
            }
            1 -> {
                val recipe = p1 as Recipe
                val request = target as FavoritesSearchRequestRecipeTab
                // Keeps the recipe when it matches the favorites / created-by-user filters
                when {
                    // With both flags set, every recipe is kept; the final else also keeps every
                    // recipe when neither flag is set.
                    request.haveToSearchFavorites && request.haveToSearchCreatedByUser -> true
                    // Favorites only: a recipe with isCreatedByUser true is dropped and the rest
                    // pass; the next line keeps only user-created recipes.
                    request.haveToSearchFavorites && !request.haveToSearchCreatedByUser -> !recipe.isCreatedByUser
                    !request.haveToSearchFavorites && request.haveToSearchCreatedByUser -> recipe.isCreatedByUser
                    else -> true
                }
            }
            2 -> {
                val index = p1 as Int
                val descriptor = target as xm.h_2
                // Joins element index of f and the a() result of element index of g with ": "; an
                // index outside either array throws.
                descriptor.f[index] + ": " + descriptor.g[index].a()
            }
            3 -> {
                val bundle = p1 as Bundle
                val response = target as Response.Error
                val message = response.failure.message
                // Caps the message at 100 characters, so a 250-character message keeps its first
                // 100; a null message is stored as null under "message".
                bundle.putString("message", message?.let { it.take(100) })
                Unit
            }
            4 -> {
                val bundle = p1 as Bundle
                val exception = target as Exception
                val message = exception.message
                // Same 100-character cap as the Response.Error case, taken from the exception's
                // own message.
                bundle.putString("message", message?.let { it.take(100) })
                Unit
            }
            5 -> {
                val checked = p1 as Boolean
                (target as ListBottomSheet).invoke(checked)
                Unit
            }
            6 -> {
                p1 as IntSizeValue
                target as SwitchLambda
                Unit
            }
            7 -> {
                val builder = p1 as xm.a_2
                // Copies b from the target onto the builder, overwriting any earlier value.
                builder.b = (target as zm.P_2).b
                Unit
            }
            else -> {
                val index = p1 as Int
                val descriptor = target as zm.U_2
                // Builds the same "name: value" label as case 2, taking the value from i(index)
                // instead of an array.
                descriptor.e[index] + ": " + descriptor.i(index).a()
            }
        }
}
