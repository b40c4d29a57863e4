package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of linear_list.xml.
 */
public final class LinearListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View caloriesFirstOption;

    @NonNull
    public final View caloriesSecondOption;

    @NonNull
    public final View proteinFirstOption;

    @NonNull
    public final View proteinSecondOption;

    @NonNull
    public final View carbsFirstOption;

    @NonNull
    public final View carbsSecondOption;

    @NonNull
    public final View fatFirstOption;

    @NonNull
    public final View fatSecondOption;

    @NonNull
    public final View timeFirstOption;

    @NonNull
    public final View timeSecondOption;

    @NonNull
    public final View likesFirstOption;

    @NonNull
    public final View likesSecondOption;

    @NonNull
    public final View recentRecordHeader;

    @NonNull
    public final View dateRecordHeader;

    @NonNull
    public final View caloriesDivider;

    @NonNull
    public final View proteinDivider;

    @NonNull
    public final View carbsDivider;

    @NonNull
    public final View fatDivider;

    @NonNull
    public final View likesDivider;

    @NonNull
    public final View timeDivider;

    @NonNull
    public final View caloriesHeader;

    @NonNull
    public final View likesHeader;

    @NonNull
    public final View timeHeader;

    @NonNull
    public final View fatHeader;

    @NonNull
    public final View carbsHeader;

    @NonNull
    public final View proteinHeader;

    @NonNull
    public final TextView caloriesAscendingLabel;

    @NonNull
    public final TextView caloriesDescendingLabel;

    @NonNull
    public final TextView proteinAscendingLabel;

    @NonNull
    public final TextView proteinDescendingLabel;

    @NonNull
    public final TextView carbsAscendingLabel;

    @NonNull
    public final TextView carbsDescendingLabel;

    @NonNull
    public final TextView fatAscendingLabel;

    @NonNull
    public final TextView fatDescendingLabel;

    @NonNull
    public final TextView timeAscendingLabel;

    @NonNull
    public final TextView timeDescendingLabel;

    @NonNull
    public final TextView likesAscendingLabel;

    @NonNull
    public final TextView likesDescendingLabel;

    @NonNull
    public final View dateSecondOption;

    @NonNull
    public final View dateFirstOption;

    @NonNull
    public final View recentDivider;

    @NonNull
    public final View recentFirstOption;

    @NonNull
    public final View recentSecondOption;

    @NonNull
    public final View dateDivider;

    @NonNull
    public final View additionalSortHeader;

    @NonNull
    public final View additionalSortDivider;

    @NonNull
    public final View additionalSortOptions;

    private LinearListBinding(@NonNull LinearLayout rootView, @NonNull View caloriesFirstOption, @NonNull View caloriesSecondOption, @NonNull View proteinFirstOption, @NonNull View proteinSecondOption, @NonNull View carbsFirstOption, @NonNull View carbsSecondOption, @NonNull View fatFirstOption, @NonNull View fatSecondOption, @NonNull View timeFirstOption, @NonNull View timeSecondOption, @NonNull View likesFirstOption, @NonNull View likesSecondOption, @NonNull View recentRecordHeader, @NonNull View dateRecordHeader, @NonNull View caloriesDivider, @NonNull View proteinDivider, @NonNull View carbsDivider, @NonNull View fatDivider, @NonNull View likesDivider, @NonNull View timeDivider, @NonNull View caloriesHeader, @NonNull View likesHeader, @NonNull View timeHeader, @NonNull View fatHeader, @NonNull View carbsHeader, @NonNull View proteinHeader, @NonNull TextView caloriesAscendingLabel, @NonNull TextView caloriesDescendingLabel, @NonNull TextView proteinAscendingLabel, @NonNull TextView proteinDescendingLabel, @NonNull TextView carbsAscendingLabel, @NonNull TextView carbsDescendingLabel, @NonNull TextView fatAscendingLabel, @NonNull TextView fatDescendingLabel, @NonNull TextView timeAscendingLabel, @NonNull TextView timeDescendingLabel, @NonNull TextView likesAscendingLabel, @NonNull TextView likesDescendingLabel, @NonNull View dateSecondOption, @NonNull View dateFirstOption, @NonNull View recentDivider, @NonNull View recentFirstOption, @NonNull View recentSecondOption, @NonNull View dateDivider, @NonNull View additionalSortHeader, @NonNull View additionalSortDivider, @NonNull View additionalSortOptions) {
        this.rootView = rootView;
        this.caloriesFirstOption = caloriesFirstOption;
        this.caloriesSecondOption = caloriesSecondOption;
        this.proteinFirstOption = proteinFirstOption;
        this.proteinSecondOption = proteinSecondOption;
        this.carbsFirstOption = carbsFirstOption;
        this.carbsSecondOption = carbsSecondOption;
        this.fatFirstOption = fatFirstOption;
        this.fatSecondOption = fatSecondOption;
        this.timeFirstOption = timeFirstOption;
        this.timeSecondOption = timeSecondOption;
        this.likesFirstOption = likesFirstOption;
        this.likesSecondOption = likesSecondOption;
        this.recentRecordHeader = recentRecordHeader;
        this.dateRecordHeader = dateRecordHeader;
        this.caloriesDivider = caloriesDivider;
        this.proteinDivider = proteinDivider;
        this.carbsDivider = carbsDivider;
        this.fatDivider = fatDivider;
        this.likesDivider = likesDivider;
        this.timeDivider = timeDivider;
        this.caloriesHeader = caloriesHeader;
        this.likesHeader = likesHeader;
        this.timeHeader = timeHeader;
        this.fatHeader = fatHeader;
        this.carbsHeader = carbsHeader;
        this.proteinHeader = proteinHeader;
        this.caloriesAscendingLabel = caloriesAscendingLabel;
        this.caloriesDescendingLabel = caloriesDescendingLabel;
        this.proteinAscendingLabel = proteinAscendingLabel;
        this.proteinDescendingLabel = proteinDescendingLabel;
        this.carbsAscendingLabel = carbsAscendingLabel;
        this.carbsDescendingLabel = carbsDescendingLabel;
        this.fatAscendingLabel = fatAscendingLabel;
        this.fatDescendingLabel = fatDescendingLabel;
        this.timeAscendingLabel = timeAscendingLabel;
        this.timeDescendingLabel = timeDescendingLabel;
        this.likesAscendingLabel = likesAscendingLabel;
        this.likesDescendingLabel = likesDescendingLabel;
        this.dateSecondOption = dateSecondOption;
        this.dateFirstOption = dateFirstOption;
        this.recentDivider = recentDivider;
        this.recentFirstOption = recentFirstOption;
        this.recentSecondOption = recentSecondOption;
        this.dateDivider = dateDivider;
        this.additionalSortHeader = additionalSortHeader;
        this.additionalSortDivider = additionalSortDivider;
        this.additionalSortOptions = additionalSortOptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearListBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.caloriesFirstOption;
            View caloriesFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (caloriesFirstOption == null) {
                break missingId;
            }

            id = R.id.caloriesSecondOption;
            View caloriesSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (caloriesSecondOption == null) {
                break missingId;
            }

            id = R.id.proteinFirstOption;
            View proteinFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (proteinFirstOption == null) {
                break missingId;
            }

            id = R.id.proteinSecondOption;
            View proteinSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (proteinSecondOption == null) {
                break missingId;
            }

            id = R.id.carbsFirstOption;
            View carbsFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (carbsFirstOption == null) {
                break missingId;
            }

            id = R.id.carbsSecondOption;
            View carbsSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (carbsSecondOption == null) {
                break missingId;
            }

            id = R.id.fatFirstOption;
            View fatFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (fatFirstOption == null) {
                break missingId;
            }

            id = R.id.fatSecondOption;
            View fatSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (fatSecondOption == null) {
                break missingId;
            }

            id = R.id.timeFirstOption;
            View timeFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (timeFirstOption == null) {
                break missingId;
            }

            id = R.id.timeSecondOption;
            View timeSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (timeSecondOption == null) {
                break missingId;
            }

            id = R.id.likesFirstOption;
            View likesFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (likesFirstOption == null) {
                break missingId;
            }

            id = R.id.likesSecondOption;
            View likesSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (likesSecondOption == null) {
                break missingId;
            }

            id = R.id.recentRecordHeader;
            View recentRecordHeader = ViewBindings.findChildViewById(rootView, id);
            if (recentRecordHeader == null) {
                break missingId;
            }

            id = R.id.dateRecordHeader;
            View dateRecordHeader = ViewBindings.findChildViewById(rootView, id);
            if (dateRecordHeader == null) {
                break missingId;
            }

            id = R.id.caloriesDivider;
            View caloriesDivider = ViewBindings.findChildViewById(rootView, id);
            if (caloriesDivider == null) {
                break missingId;
            }

            id = R.id.proteinDivider;
            View proteinDivider = ViewBindings.findChildViewById(rootView, id);
            if (proteinDivider == null) {
                break missingId;
            }

            id = R.id.carbsDivider;
            View carbsDivider = ViewBindings.findChildViewById(rootView, id);
            if (carbsDivider == null) {
                break missingId;
            }

            id = R.id.fatDivider;
            View fatDivider = ViewBindings.findChildViewById(rootView, id);
            if (fatDivider == null) {
                break missingId;
            }

            id = R.id.likesDivider;
            View likesDivider = ViewBindings.findChildViewById(rootView, id);
            if (likesDivider == null) {
                break missingId;
            }

            id = R.id.timeDivider;
            View timeDivider = ViewBindings.findChildViewById(rootView, id);
            if (timeDivider == null) {
                break missingId;
            }

            id = R.id.caloriesHeader;
            View caloriesHeader = ViewBindings.findChildViewById(rootView, id);
            if (caloriesHeader == null) {
                break missingId;
            }

            id = R.id.likesHeader;
            View likesHeader = ViewBindings.findChildViewById(rootView, id);
            if (likesHeader == null) {
                break missingId;
            }

            id = R.id.timeHeader;
            View timeHeader = ViewBindings.findChildViewById(rootView, id);
            if (timeHeader == null) {
                break missingId;
            }

            id = R.id.fatHeader;
            View fatHeader = ViewBindings.findChildViewById(rootView, id);
            if (fatHeader == null) {
                break missingId;
            }

            id = R.id.carbsHeader;
            View carbsHeader = ViewBindings.findChildViewById(rootView, id);
            if (carbsHeader == null) {
                break missingId;
            }

            id = R.id.proteinHeader;
            View proteinHeader = ViewBindings.findChildViewById(rootView, id);
            if (proteinHeader == null) {
                break missingId;
            }

            id = R.id.caloriesAscendingLabel;
            TextView caloriesAscendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (caloriesAscendingLabel == null) {
                break missingId;
            }

            id = R.id.caloriesDescendingLabel;
            TextView caloriesDescendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (caloriesDescendingLabel == null) {
                break missingId;
            }

            id = R.id.proteinAscendingLabel;
            TextView proteinAscendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (proteinAscendingLabel == null) {
                break missingId;
            }

            id = R.id.proteinDescendingLabel;
            TextView proteinDescendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (proteinDescendingLabel == null) {
                break missingId;
            }

            id = R.id.carbsAscendingLabel;
            TextView carbsAscendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (carbsAscendingLabel == null) {
                break missingId;
            }

            id = R.id.carbsDescendingLabel;
            TextView carbsDescendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (carbsDescendingLabel == null) {
                break missingId;
            }

            id = R.id.fatAscendingLabel;
            TextView fatAscendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (fatAscendingLabel == null) {
                break missingId;
            }

            id = R.id.fatDescendingLabel;
            TextView fatDescendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (fatDescendingLabel == null) {
                break missingId;
            }

            id = R.id.timeAscendingLabel;
            TextView timeAscendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeAscendingLabel == null) {
                break missingId;
            }

            id = R.id.timeDescendingLabel;
            TextView timeDescendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeDescendingLabel == null) {
                break missingId;
            }

            id = R.id.likesAscendingLabel;
            TextView likesAscendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (likesAscendingLabel == null) {
                break missingId;
            }

            id = R.id.likesDescendingLabel;
            TextView likesDescendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (likesDescendingLabel == null) {
                break missingId;
            }

            id = R.id.dateSecondOption;
            View dateSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (dateSecondOption == null) {
                break missingId;
            }

            id = R.id.dateFirstOption;
            View dateFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (dateFirstOption == null) {
                break missingId;
            }

            id = R.id.recentDivider;
            View recentDivider = ViewBindings.findChildViewById(rootView, id);
            if (recentDivider == null) {
                break missingId;
            }

            id = R.id.recentFirstOption;
            View recentFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (recentFirstOption == null) {
                break missingId;
            }

            id = R.id.recentSecondOption;
            View recentSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (recentSecondOption == null) {
                break missingId;
            }

            id = R.id.dateDivider;
            View dateDivider = ViewBindings.findChildViewById(rootView, id);
            if (dateDivider == null) {
                break missingId;
            }

            id = R.id.additionalSortHeader;
            View additionalSortHeader = ViewBindings.findChildViewById(rootView, id);
            if (additionalSortHeader == null) {
                break missingId;
            }

            id = R.id.additionalSortDivider;
            View additionalSortDivider = ViewBindings.findChildViewById(rootView, id);
            if (additionalSortDivider == null) {
                break missingId;
            }

            id = R.id.additionalSortOptions;
            View additionalSortOptions = ViewBindings.findChildViewById(rootView, id);
            if (additionalSortOptions == null) {
                break missingId;
            }

            return new LinearListBinding((LinearLayout) rootView, caloriesFirstOption, caloriesSecondOption, proteinFirstOption, proteinSecondOption, carbsFirstOption, carbsSecondOption, fatFirstOption, fatSecondOption, timeFirstOption, timeSecondOption, likesFirstOption, likesSecondOption, recentRecordHeader, dateRecordHeader, caloriesDivider, proteinDivider, carbsDivider, fatDivider, likesDivider, timeDivider, caloriesHeader, likesHeader, timeHeader, fatHeader, carbsHeader, proteinHeader, caloriesAscendingLabel, caloriesDescendingLabel, proteinAscendingLabel, proteinDescendingLabel, carbsAscendingLabel, carbsDescendingLabel, fatAscendingLabel, fatDescendingLabel, timeAscendingLabel, timeDescendingLabel, likesAscendingLabel, likesDescendingLabel, dateSecondOption, dateFirstOption, recentDivider, recentFirstOption, recentSecondOption, dateDivider, additionalSortHeader, additionalSortDivider, additionalSortOptions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
