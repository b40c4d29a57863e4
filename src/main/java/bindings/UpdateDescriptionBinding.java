package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.rechange.BannerBinding;

/**
 * View binding of the saved-recipes sheet (RechangeSavedDialog, which inflates update_description.xml
 * and looks the views up itself): the back and info buttons, the empty state, the list of saved
 * recipes and the included question.
 */
public final class UpdateDescriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final BannerBinding emptyState;

    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View includedQuestion;

    public UpdateDescriptionBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
            @NonNull BannerBinding emptyState, @NonNull ImageView infoButton, @NonNull RecyclerView recyclerView,
            @NonNull View includedQuestion) {
        this.root = root;
        this.backButton = backButton;
        this.emptyState = emptyState;
        this.infoButton = infoButton;
        this.recyclerView = recyclerView;
        this.includedQuestion = includedQuestion;
    }

    /**
     * The separator ScrollListener hides (keeping its space) while the saved-recipes list is at its
     * top and shows once it scrolls: a 1 dp View in update_description.xml, invisible at first,
     * looked up on the root each time, as RechangeSavedDialog builds the binding without it.
     */
    @NonNull
    public View getView74() {
        return root.findViewById(com.dalrivo.technologies.Draleto.R.id.view74);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
