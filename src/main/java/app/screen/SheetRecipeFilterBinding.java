package app.screen;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of sheet_recipe_filter.xml, the recipe filter sheet: the tag list, the apply texts, the
 * filter button with its recipe count and progress bar.
 */
public final class SheetRecipeFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView applyLayout;

    @NonNull
    public final TextView filterButtonText;

    @NonNull
    public final TextView btnAvailableRecipesQuantity;

    @NonNull
    public final ConstraintLayout filterLayout;

    @NonNull
    public final ConstraintLayout btnFilter;

    @NonNull
    public final ProgressBar pgBtnAvailableRecipes;

    @NonNull
    public final RecyclerView tagsRecycler;

    /**
     * RecipeFilterSheet looks the views up itself, checking the ones it does not keep too, and builds the
     * binding from those it keeps.
     */
    public SheetRecipeFilterBinding(@NonNull FrameLayout rootView, @NonNull TextView applyLayout, @NonNull TextView filterButtonText, @NonNull TextView btnAvailableRecipesQuantity, @NonNull ConstraintLayout filterLayout, @NonNull ConstraintLayout btnFilter, @NonNull ProgressBar pgBtnAvailableRecipes, @NonNull RecyclerView tagsRecycler) {
        this.rootView = rootView;
        this.applyLayout = applyLayout;
        this.filterButtonText = filterButtonText;
        this.btnAvailableRecipesQuantity = btnAvailableRecipesQuantity;
        this.filterLayout = filterLayout;
        this.btnFilter = btnFilter;
        this.pgBtnAvailableRecipes = pgBtnAvailableRecipes;
        this.tagsRecycler = tagsRecycler;
    }

    /**
     * The container GlobalLayoutActions measures to pad the tag list's last item (the space between
     * its bottom edge and the screen's, plus 10 dp): joined to {@link #filterLayout}, the layout
     * beside the list. Guess: the other ConstraintLayout, {@link #btnFilter}, is the candidate too.
     */
    @NonNull
    public ConstraintLayout getContainerLayout() {
        return filterLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
