/*
 * A RecipeMealItem whose id defaults to "RecipeShareSmall". getTitle returns the text and
 * getRecipe returns the optional Recipe.
 */
package app.model.meal

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

data class RecipeShareSmall(

    private val id: String = "RecipeShareSmall",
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
     * The description is the documentId, so it is null when the item was built without one.
     */
    override fun getDescription(): String? {
        return documentId
    }

    override fun getRecipe(): Recipe? {
        return recipe
    }

}
