package ui.onboarding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.MacroRowBinding;

/**
 * View binding of banner.xml as the onboarding summary's calories and macros row (view type 1 of
 * OnBoardingAdapter), which looks its views up and builds this: the calories arc compose view, the
 * container the delayed reveal shows, and the protein, carbs and fat rows.
 */
public final class UpdateDescriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MacroRowBinding proteinRow;

    @NonNull
    public final MacroRowBinding carbsRow;

    @NonNull
    public final MacroRowBinding fatRow;

    public UpdateDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
            @NonNull ConstraintLayout container, @NonNull MacroRowBinding proteinRow,
            @NonNull MacroRowBinding carbsRow, @NonNull MacroRowBinding fatRow) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.container = container;
        this.proteinRow = proteinRow;
        this.carbsRow = carbsRow;
        this.fatRow = fatRow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
