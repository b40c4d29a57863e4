/*
 * Abstract meal item that adds a description and a Recipe on top of the id and title contract.
 */
package app.model.meal;

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe;

public abstract class RecipeMealItem extends MealItem2 {
    public abstract String getDescription();

    public abstract Recipe getRecipe();
}
