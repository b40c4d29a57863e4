package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.LayoutProgressBarDefaultBinding;
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.IncludedLayoutBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of fragment_profile.xml (the profile and settings tab). ProfileFragment looks its
 * views up itself and builds this binding from the ones it keeps.
 */
public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootProfile;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatButton btnEditProfile;

    @NonNull
    public final ImageButton btnMenuOnlyProfileMode;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final LinearLayout constraintLayoutMeasurements;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final IncludedLayoutBinding includeLayoutProgressLoading;

    @NonNull
    public final ConstraintLayout layoutConfiguration;

    @NonNull
    public final ConstraintLayout layoutProfile;

    @NonNull
    public final LayoutProgressBarDefaultBinding layoutProgressBar;

    @NonNull
    public final ImageView settingsAddPhoto;

    @NonNull
    public final LinearLayout constraintLayoutHeight;

    @NonNull
    public final LinearLayout constraintLayoutName;

    @NonNull
    public final LinearLayout constraintLayoutSex;

    @NonNull
    public final LinearLayout constraintLayoutUserIcon;

    @NonNull
    public final LinearLayout constraintLayoutProfile;

    @NonNull
    public final LinearLayout itemNutrition;

    @NonNull
    public final LinearLayout constraintLayoutFreeWeek;

    @NonNull
    public final LinearLayout changeProfile;

    @NonNull
    public final LinearLayout constraintLayoutEmail;

    @NonNull
    public final ShapeableImageView imageProfileUser;

    @NonNull
    public final LinearLayout constraintLayoutPrivacy;

    @NonNull
    public final LinearLayout buttonPremiumCard;

    @NonNull
    public final LinearLayout itemPersonalDate;

    @NonNull
    public final LinearLayout constraintExample;

    @NonNull
    public final LinearLayout constraintLayoutTerminos;

    @NonNull
    public final LinearLayout constraintLayoutHealth;

    @NonNull
    public final View bottomView;

    public FragmentProfileBinding(
            @NonNull ConstraintLayout rootProfile,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatButton btnEditProfile,
            @NonNull ImageButton btnMenuOnlyProfileMode,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ComposeView composeView,
            @NonNull LinearLayout constraintLayoutMeasurements,
            @NonNull EditText edtSearch,
            @NonNull IncludedLayoutBinding includeLayoutProgressLoading,
            @NonNull ConstraintLayout layoutConfiguration,
            @NonNull ConstraintLayout layoutProfile,
            @NonNull LayoutProgressBarDefaultBinding layoutProgressBar,
            @NonNull ImageView settingsAddPhoto,
            @NonNull LinearLayout constraintLayoutHeight,
            @NonNull LinearLayout constraintLayoutName,
            @NonNull LinearLayout constraintLayoutSex,
            @NonNull LinearLayout constraintLayoutUserIcon,
            @NonNull LinearLayout constraintLayoutProfile,
            @NonNull LinearLayout itemNutrition,
            @NonNull LinearLayout constraintLayoutFreeWeek,
            @NonNull LinearLayout changeProfile,
            @NonNull LinearLayout constraintLayoutEmail,
            @NonNull ShapeableImageView imageProfileUser,
            @NonNull LinearLayout constraintLayoutPrivacy,
            @NonNull LinearLayout buttonPremiumCard,
            @NonNull LinearLayout itemPersonalDate,
            @NonNull LinearLayout constraintExample,
            @NonNull LinearLayout constraintLayoutTerminos,
            @NonNull LinearLayout constraintLayoutHealth,
            @NonNull View bottomView) {
        this.rootProfile = rootProfile;
        this.contentLayout = contentLayout;
        this.btnEditProfile = btnEditProfile;
        this.btnMenuOnlyProfileMode = btnMenuOnlyProfileMode;
        this.headerLayout = headerLayout;
        this.composeView = composeView;
        this.constraintLayoutMeasurements = constraintLayoutMeasurements;
        this.edtSearch = edtSearch;
        this.includeLayoutProgressLoading = includeLayoutProgressLoading;
        this.layoutConfiguration = layoutConfiguration;
        this.layoutProfile = layoutProfile;
        this.layoutProgressBar = layoutProgressBar;
        this.settingsAddPhoto = settingsAddPhoto;
        this.constraintLayoutHeight = constraintLayoutHeight;
        this.constraintLayoutName = constraintLayoutName;
        this.constraintLayoutSex = constraintLayoutSex;
        this.constraintLayoutUserIcon = constraintLayoutUserIcon;
        this.constraintLayoutProfile = constraintLayoutProfile;
        this.itemNutrition = itemNutrition;
        this.constraintLayoutFreeWeek = constraintLayoutFreeWeek;
        this.changeProfile = changeProfile;
        this.constraintLayoutEmail = constraintLayoutEmail;
        this.imageProfileUser = imageProfileUser;
        this.constraintLayoutPrivacy = constraintLayoutPrivacy;
        this.buttonPremiumCard = buttonPremiumCard;
        this.itemPersonalDate = itemPersonalDate;
        this.constraintExample = constraintExample;
        this.constraintLayoutTerminos = constraintLayoutTerminos;
        this.constraintLayoutHealth = constraintLayoutHealth;
        this.bottomView = bottomView;
    }

    /**
     * The coach button ProfileObserver shows and gives a debounced click (action 1); looked up in
     * fragment_profile.xml (added there, hidden until shown) each time, as ProfileFragment builds the
     * binding without it.
     */
    @NonNull
    public View getCoachButton() {
        return rootProfile.findViewById(com.dalrivo.technologies.Draleto.R.id.coachButton);
    }

    /** The coach card ProfileObserver gives a debounced click (action 2); like {@link #getCoachButton()}. */
    @NonNull
    public View getCoachCard() {
        return rootProfile.findViewById(com.dalrivo.technologies.Draleto.R.id.coachCard);
    }

    /**
     * The loading placeholder ProfileObserver hides once the settings content is set: joined to
     * {@link #includeLayoutProgressLoading} (included_layout_profile at loading_view_2). Guess: the
     * other progress include, {@link #layoutProgressBar}, could be meant instead.
     */
    @NonNull
    public IncludedLayoutBinding getLoadingLayout() {
        return includeLayoutProgressLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootProfile;
    }
}
