/*
 * Composes one share view, chosen by the runtime type of the value in planState. It sizes the view
 * to a pixel dimension converted to dp. For each case it wraps the Modifier in drawWithContent
 * with a GraphicsLayerDrawer built from the class's GraphicsLayer and a branch-specific integer.
 * Branches that take a click or delete callback get a ProgressClickHandler bound to the shared
 * selectedMeal ref and a branch-specific integer. Image and user states are read with safe casts,
 * so wrong types become null instead of failing.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlin.jvm.internal.Ref
import app.model.meal.AllDayShare
import app.model.meal.BackgroundUriData
import app.model.meal.CaloriesMacroShare
import app.model.meal.MealShare
import app.model.meal.RecipeMealItem
import app.model.meal.RecipeShareLarge
import app.model.meal.RecipeShareSmall
import app.ui.meals.NutritionComposables
import app.ui.meals.RecipeViews
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * callbacks is the card shape handed to dailyRecordCard, and modifier is the GraphicsLayer that
 * every drawer receives.
 */
class MealScreenContent(private val planState: State<*>?,
                        private val density: Density,
                        private val imageState: State<*>?,
                        private val userState: State<*>?,
                        private val params: ComposeParams,
                        private val callbacks: RoundedCornerShape,
                        private val dimension: Int,
                        private val modifier: GraphicsLayer,
                        private val selectedMeal: Ref.ObjectRef<Any?>
)
{
    @Composable
    operator fun invoke() {
                        // Nothing is composed while planState is null or holds null.
                        planState?.value?.let{tem->
                            val size = with(density) { dimension.toDp() }
                            // This local Modifier shadows the GraphicsLayer field, which is why
                            // the drawers below reach the field through this.modifier.
                            val modifier = Modifier.width(size)
                            when (tem) {
                                is RecipeMealItem -> {
                                    // Only RecipeShareSmall and RecipeShareLarge reach
                                    // ProfileHeader here; the background uri and user are passed
                                    // only when their states hold BackgroundUriData and User.
                                    if (tem is RecipeShareSmall || tem is RecipeShareLarge) {
                                        val uriTem = (imageState?.value as? BackgroundUriData)?.uri
                                        // The cast needs GraphicsLayerDrawer to be usable as a
                                        // ContentDrawScope.() -> Unit, otherwise it throws
                                        // ClassCastException; the same holds in every branch.
                                        modifier.drawWithContent(GraphicsLayerDrawer(this.modifier, 5) as ContentDrawScope.() -> Unit).let { aded ->
                                            NutritionComposables.ProfileHeader(
                                                modifier = aded,
                                                uri = uriTem,
                                                plan = tem,
                                                user3 = userState?.value as? User
                                            )
                                        }
                                    } else if (tem is RecipeShareLarge) {
                                        val added =
                                            modifier.drawWithContent(GraphicsLayerDrawer(this.modifier, 6) as ContentDrawScope.() -> Unit)
                                        RecipeViews.RecipeContent(added,
                                            share = tem,
                                            user = userState?.value as? User)
                                    } else {
                                        // Any other RecipeMealItem subtype ends in this exception,
                                        // so new subtypes must be handled before it.
                                        throw NoWhenBranchMatchedException()
                                    }
                                }

                                is AllDayShare -> {
                                    val added =
                                        modifier.drawWithContent(GraphicsLayerDrawer(this.modifier, 7) as ContentDrawScope.() -> Unit)
                                    // AllDayShare and the fallback branch both show
                                    // dailyRecordCard and differ only in the drawer and handler
                                    // integers.
                                    dailyRecordCard(
                                        modifier = added,
                                        composeParams = params,
                                        cardShape = callbacks,
                                        onViewCreated = { ProgressClickHandler(selectedMeal, 3)(it) }
                                    )
                                }

                                is CaloriesMacroShare -> {
                                    // The streak card also gets the computed dp size, and its
                                    // ProgressClickHandler is passed directly as onDelete rather
                                    // than wrapped in a lambda.
                                    modifier.drawWithContent(GraphicsLayerDrawer(this.modifier, 2) as ContentDrawScope.() -> Unit)
                                        .let { resultado ->
                                            showStreakCard(
                                                modifier = resultado,
                                                params = params,
                                                size = size,
                                                onDelete = ProgressClickHandler(
                                                    selectedMeal,
                                                    0
                                                )
                                            )
                                        }
                                }

                                is MealShare -> {
                                    // A missing view model, record or progress, or a value that is
                                    // not a List, yields an empty list, so no meal matches and
                                    // nothing is drawn.
                                    val meals =
                                        (params.planViewModel?.dailyRecordLiveData?.value?.mealProgress?.meals) as?
                                                List<Meal> ?: emptyList()
                                    // The share id after toInt() must equal mealTypeModel.id; find
                                    // returns the first match, so any later meal with the same id
                                    // is ignored.
                                    val newMeal = meals.find { meal ->
                                        meal.mealTypeModel.id == tem.id.toInt()
                                    }
                                    // When no meal matches, this share composes nothing.
                                    if (newMeal != null) {
                                        Log.d("MEALTEST", "newMeal ${newMeal.mealTypeModel.id}")
                                        modifier.drawWithContent(GraphicsLayerDrawer(this.modifier, 3) as ContentDrawScope.() -> Unit)
                                            .let { added ->
                                                MealSection(
                                                    modifier = added,
                                                    params = params,
                                                    mealData = newMeal,
                                                    onDelete = ProgressClickHandler(selectedMeal, 1)
                                                )
                                            }
                                    }
                                }

                                else -> {
                                    // Any other non-null value, including types not listed above,
                                    // falls back to dailyRecordCard.
                                    modifier.drawWithContent(GraphicsLayerDrawer(this.modifier, 4) as ContentDrawScope.() -> Unit)
                                        .let { tem ->
                                            dailyRecordCard(
                                                modifier = tem,
                                                composeParams = params,
                                                cardShape = callbacks,
                                                onViewCreated = { ProgressClickHandler(selectedMeal, 2)(it) }
                                            )
                                        }
                                }
                            }
                        }
    }

}
