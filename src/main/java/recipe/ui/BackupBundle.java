package recipe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_super_recipes_draleto_dialogs.xml, the recipe rating sheet
 * (RecipeDialogFragment): the recipe's picture, five stars, the comment field and its layout, and
 * the submit button. The code uses the name BackupBundle for other layouts too (app.ui.binding,
 * app.compose, app.notifications); this is the rating sheet's.
 */
public final class BackupBundle implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView recipeImage;

    @NonNull
    public final ImageView star1;

    @NonNull
    public final ImageView star2;

    @NonNull
    public final ImageView star3;

    @NonNull
    public final ImageView star4;

    @NonNull
    public final ImageView star5;

    @NonNull
    public final FrameLayout commentLayout;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final Button submitButton;

    /** The sheet's scrolling body (app.tasks3.FragmentDismissRunnable scrolls it to the end). */
    @NonNull
    public final NestedScrollView scrollContainer;

    private BackupBundle(@NonNull FrameLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.recipeImage = (ImageView) views[0];
        this.star1 = (ImageView) views[1];
        this.star2 = (ImageView) views[2];
        this.star3 = (ImageView) views[3];
        this.star4 = (ImageView) views[4];
        this.star5 = (ImageView) views[5];
        this.commentLayout = (FrameLayout) views[6];
        this.commentInput = (EditText) views[7];
        this.submitButton = (Button) views[8];
        this.scrollContainer = (NestedScrollView) views[9];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout without attaching it to parent. */
    @NonNull
    public static BackupBundle inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return bind(inflater.inflate(R.layout.fragment_super_recipes_draleto_dialogs, parent, false));
    }

    /** Looks the views up in field order; throws naming the first one that is missing. */
    @NonNull
    public static BackupBundle bind(@NonNull View rootView) {
        int[] ids = {R.id.recipeImage, R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5, R.id.commentLayout, R.id.commentInput, R.id.submitButton, R.id.scrollContainer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new BackupBundle((FrameLayout) rootView, views);
    }
}
