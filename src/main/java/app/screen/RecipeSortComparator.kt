/*
 * Type-dispatched callback bodies: invoke casts its argument to the type the chosen branch expects
 * and returns a matching result, such as Unit, a list holding a recipe name, a LazyGridState, a
 * Boolean type test or null. Some branches have side effects: they print a message to standard
 * output or store a user in UserSession. A cast that does not match the argument's runtime type
 * throws, so each switch value must be paired with callers that pass the right kind of value.
 */
package app.screen

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextLayoutResult
import app.chat.items.ChatItem
import app.chat.items.ChatItemDivider
import app.chat.items.ErrorMessage
import chat.GroupMessage
import app.chat.items.Loading
import app.notifications4.ListUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderRecipe
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderRelatedRecipe
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.NoRecipes
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.RecipeLoading
import lambdas.ListLambda
import app.permission.UserSession
import androidx.compose.foundation.lazy.grid.LazyGridState as B_2

// Several small lambda bodies, chosen by [switch].
class RecipeSortComparator(private val switch: Int) : Function1<Any?, Any?> {

    /**
     * Branches that only cast and then return Unit, null, -1 or an empty list use the value for
     * nothing beyond that type check.
     */
    override fun invoke(value: Any?): Any? {
        return when (switch) {
            0 -> {
                value as Int
                Unit
            }
            1 -> {
                val recipe = value as Recipe
                // Wraps the recipe's name in a one-element array passed to ListUtils.listOf;
                // branches 1, 2, 4 and 5 share this body.
                ListUtils.listOf(arrayOf(recipe.name))
            }
            2 -> {
                val recipe = value as Recipe
                ListUtils.listOf(arrayOf(recipe.name))
            }
            3 -> {
                value as Int
                Unit
            }
            4 -> {
                val recipe = value as Recipe
                ListUtils.listOf(arrayOf(recipe.name))
            }
            5 -> {
                val recipe = value as Recipe
                ListUtils.listOf(arrayOf(recipe.name))
            }
            6 -> {
                value as Int
                null
            }
            7 -> {
                value as Placeable.PlacementScope?
                Unit
            }
            8 -> {
                val list = value as List<*>
                // Both entries go through Number.toInt(), so a Double 40.7 at index 1 becomes
                // offset 40, and a list shorter than two throws. The result is a LazyGridState
                // with these as first visible item index and scroll offset.
                val first = (list[0] as Number).toInt()
                val second = (list[1] as Number).toInt()
                B_2(first, second)
            }
            9 -> {
                value as Int
                emptyList<Any>()
            }
            10 -> {
                value as Int
                -1
            }
            11 -> {
                value as User?
                Unit
            }
            12 -> {
                value as Boolean?
                println("DATA FETCHED")
                Unit
            }
            13 -> {
                value as Int
                Unit
            }
            // Branches 14 to 16 test list item kinds and return false for null. Branch 14 accepts
            // RecipeLoading but not NoRecipes, 15 rejects HeaderRecipe, and 16 accepts every
            // listed kind except RecipeLoading.
            14 -> value is HeaderRelatedRecipe || value is Recipe || value is HeaderRecipe || value is RecipeLoading
            15 -> value is Recipe || value is HeaderRelatedRecipe || value is NoRecipes
            16 -> value is Recipe || value is HeaderRelatedRecipe || value is HeaderRecipe || value is NoRecipes
            17 -> {
                value as TextLayoutResult
                Unit
            }
            18 -> {
                value as TextLayoutResult
                Unit
            }
            19 -> {
                value as TextLayoutResult
                Unit
            }
            20 -> {
                value as Boolean
                Unit
            }
            21 -> {
                value as TextLayoutResult
                Unit
            }
            22 -> {
                val list = value as List<*>
                val page = list[0] as Int
                // Unlike branch 8, these casts are exact: index 0 must be an Int and index 1 a
                // Float. The whole list, with 8, goes into the ListLambda handed to x0.b.
                val offset = list[1] as Float
                x0.b(offset, page, ListLambda(list, 8))
            }
            23 -> {
                value as Placeable.PlacementScope?
                Unit
            }
            24 -> {
                // Writes the shared UserSession.user, and a null value clears it.
                UserSession.user = value as User?
                println("USER UPDATED")
                Unit
            }
            25 -> {
                val record = value as DailyRecord?
                if (record != null) {
                    println("DAILY RECORD UPDATED")
                }
                Unit
            }
            26 -> {
                val item = value as ChatItem
                // True only for a GroupMessage whose items contain at least one ErrorMessage, and
                // branch 27 repeats this test. Any switch above 28 falls to the ChatItemDivider
                // test below.
                item is GroupMessage && (item.items as Iterable<*>).any { it is ErrorMessage }
            }
            27 -> {
                val item = value as ChatItem
                item is GroupMessage && (item.items as Iterable<*>).any { it is ErrorMessage }
            }
            28 -> (value as ChatItem) is Loading
            else -> (value as ChatItem) is ChatItemDivider
        }
    }

}
