/*
 * Declares a view model on the shared base class whose constructor takes an uploader, a meals
 * loader and a helper, and creates three MutableLiveData holders with no value set.
 */
package app.recipe.editor;

import androidx.lifecycle.MutableLiveData;

import app.syronex.RecentMealsLoader;
import app.helpers.AppHelper;
import app.meals.sync.RecipeUploader;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel;

public final class DataViewModel extends BaseViewModel {
    public DataViewModel(RecipeUploader recipeUploader, RecentMealsLoader recentMealsLoader, AppHelper appHelper) {
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
    }
}
