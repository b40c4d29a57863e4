/*
 * A RecipeMealItem whose id defaults to "RecipeShareLarge". getTitle returns the text and
 * getRecipe returns the optional Recipe, which is null unless one is given.
 */
package app.model.meal

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

data class RecipeShareLarge(
    private val id: String = "RecipeShareLarge",
    private val text: String = "",
    private val recipe: Recipe? = null,
    private val documentId: String? = null
):RecipeMealItem(){

    override fun getId(): String {
        return id
    }

    override fun getTitle(): String? {
        return text
    }

    /**
     * Always null here, regardless of the stored documentId.
     */
    override fun getDescription(): String? {
        return null
    }

    override fun getRecipe(): Recipe? {
        return recipe
    }

}
