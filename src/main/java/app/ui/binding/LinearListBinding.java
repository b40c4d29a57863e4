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
    public final TextView caloriesHeader;

    @NonNull
    public final TextView likesHeader;

    @NonNull
    public final TextView timeHeader;

    @NonNull
    public final TextView fatHeader;

    @NonNull
    public final TextView carbsHeader;

    @NonNull
    public final TextView proteinHeader;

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

    @NonNull
    public final View sepatorRecentRecord;

    @NonNull
    public final View fromHigherToLowerRecentRecord;

    @NonNull
    public final View fromLowerToHigherRecentRecord;

    @NonNull
    public final View sepatorLikes;

    @NonNull
    public final View sepatorDateRecord;

    @NonNull
    public final View fromHigherToLowerDateRecord;

    @NonNull
    public final View fromLowerToHigherDateRecord;

    @NonNull
    public final View sepatorProteins;

    @NonNull
    public final View fromHigherToLowerProteins;

    @NonNull
    public final View fromLowerToHigherProtein;

    @NonNull
    public final TextView sepatorCalories;

    @NonNull
    public final TextView fromHigherToLowerCalories;

    @NonNull
    public final TextView fromLowerToHigherCalories;

    @NonNull
    public final View sepatorCarbs;

    @NonNull
    public final View fromHigherToLowerCarbs;

    @NonNull
    public final View fromLowerToHigherCarbs;

    @NonNull
    public final View sepatorFats;

    @NonNull
    public final View fromHigherToLowerFats;

    @NonNull
    public final View fromLowerToHigherFats;

    @NonNull
    public final TextView sepatorTime;

    @NonNull
    public final TextView fromHigherToLowerTime;

    @NonNull
    public final TextView fromLowerToHigherTime;

    @NonNull
    public final View fromHigherToLowerLikes;

    @NonNull
    public final View fromLowerToHigherLikes;

    @NonNull
    public final View dividerView1;

    @NonNull
    public final LinearLayout rowLayout1;

    @NonNull
    public final LinearLayout rowLayout9;

    @NonNull
    public final View dividerView8;

    @NonNull
    public final LinearLayout rowLayout8;

    @NonNull
    public final LinearLayout rowLayout16;

    @NonNull
    public final View dividerView5;

    @NonNull
    public final LinearLayout rowLayout5;

    @NonNull
    public final LinearLayout rowLayout13;

    @NonNull
    public final View dividerView7;

    @NonNull
    public final LinearLayout rowLayout7;

    @NonNull
    public final LinearLayout rowLayout15;

    @NonNull
    public final View dividerView3;

    @NonNull
    public final LinearLayout rowLayout3;

    @NonNull
    public final LinearLayout rowLayout11;

    @NonNull
    public final View dividerView6;

    @NonNull
    public final LinearLayout rowLayout6;

    @NonNull
    public final LinearLayout rowLayout14;

    @NonNull
    public final View dividerView2;

    @NonNull
    public final LinearLayout rowLayout2;

    @NonNull
    public final LinearLayout rowLayout10;

    @NonNull
    public final View dividerView4;

    @NonNull
    public final LinearLayout rowLayout4;

    @NonNull
    public final LinearLayout rowLayout12;

    private LinearListBinding(@NonNull LinearLayout rootView, @NonNull View caloriesFirstOption, @NonNull View caloriesSecondOption, @NonNull View proteinFirstOption, @NonNull View proteinSecondOption, @NonNull View carbsFirstOption, @NonNull View carbsSecondOption, @NonNull View fatFirstOption, @NonNull View fatSecondOption, @NonNull View timeFirstOption, @NonNull View timeSecondOption, @NonNull View likesFirstOption, @NonNull View likesSecondOption, @NonNull View recentRecordHeader, @NonNull View dateRecordHeader, @NonNull View caloriesDivider, @NonNull View proteinDivider, @NonNull View carbsDivider, @NonNull View fatDivider, @NonNull View likesDivider, @NonNull View timeDivider, @NonNull TextView caloriesHeader, @NonNull TextView likesHeader, @NonNull TextView timeHeader, @NonNull TextView fatHeader, @NonNull TextView carbsHeader, @NonNull TextView proteinHeader, @NonNull TextView caloriesAscendingLabel, @NonNull TextView caloriesDescendingLabel, @NonNull TextView proteinAscendingLabel, @NonNull TextView proteinDescendingLabel, @NonNull TextView carbsAscendingLabel, @NonNull TextView carbsDescendingLabel, @NonNull TextView fatAscendingLabel, @NonNull TextView fatDescendingLabel, @NonNull TextView timeAscendingLabel, @NonNull TextView timeDescendingLabel, @NonNull TextView likesAscendingLabel, @NonNull TextView likesDescendingLabel, @NonNull View dateSecondOption, @NonNull View dateFirstOption, @NonNull View recentDivider, @NonNull View recentFirstOption, @NonNull View recentSecondOption, @NonNull View dateDivider, @NonNull View additionalSortHeader, @NonNull View additionalSortDivider, @NonNull View additionalSortOptions, @NonNull View sepatorRecentRecord, @NonNull View fromHigherToLowerRecentRecord, @NonNull View fromLowerToHigherRecentRecord, @NonNull View sepatorLikes, @NonNull View sepatorDateRecord, @NonNull View fromHigherToLowerDateRecord, @NonNull View fromLowerToHigherDateRecord, @NonNull View sepatorProteins, @NonNull View fromHigherToLowerProteins, @NonNull View fromLowerToHigherProtein, @NonNull TextView sepatorCalories, @NonNull TextView fromHigherToLowerCalories, @NonNull TextView fromLowerToHigherCalories, @NonNull View sepatorCarbs, @NonNull View fromHigherToLowerCarbs, @NonNull View fromLowerToHigherCarbs, @NonNull View sepatorFats, @NonNull View fromHigherToLowerFats, @NonNull View fromLowerToHigherFats, @NonNull TextView sepatorTime, @NonNull TextView fromHigherToLowerTime, @NonNull TextView fromLowerToHigherTime, @NonNull View fromHigherToLowerLikes, @NonNull View fromLowerToHigherLikes, @NonNull View dividerView1, @NonNull LinearLayout rowLayout1, @NonNull LinearLayout rowLayout9, @NonNull View dividerView8, @NonNull LinearLayout rowLayout8, @NonNull LinearLayout rowLayout16, @NonNull View dividerView5, @NonNull LinearLayout rowLayout5, @NonNull LinearLayout rowLayout13, @NonNull View dividerView7, @NonNull LinearLayout rowLayout7, @NonNull LinearLayout rowLayout15, @NonNull View dividerView3, @NonNull LinearLayout rowLayout3, @NonNull LinearLayout rowLayout11, @NonNull View dividerView6, @NonNull LinearLayout rowLayout6, @NonNull LinearLayout rowLayout14, @NonNull View dividerView2, @NonNull LinearLayout rowLayout2, @NonNull LinearLayout rowLayout10, @NonNull View dividerView4, @NonNull LinearLayout rowLayout4, @NonNull LinearLayout rowLayout12) {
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
        this.sepatorRecentRecord = sepatorRecentRecord;
        this.fromHigherToLowerRecentRecord = fromHigherToLowerRecentRecord;
        this.fromLowerToHigherRecentRecord = fromLowerToHigherRecentRecord;
        this.sepatorLikes = sepatorLikes;
        this.sepatorDateRecord = sepatorDateRecord;
        this.fromHigherToLowerDateRecord = fromHigherToLowerDateRecord;
        this.fromLowerToHigherDateRecord = fromLowerToHigherDateRecord;
        this.sepatorProteins = sepatorProteins;
        this.fromHigherToLowerProteins = fromHigherToLowerProteins;
        this.fromLowerToHigherProtein = fromLowerToHigherProtein;
        this.sepatorCalories = sepatorCalories;
        this.fromHigherToLowerCalories = fromHigherToLowerCalories;
        this.fromLowerToHigherCalories = fromLowerToHigherCalories;
        this.sepatorCarbs = sepatorCarbs;
        this.fromHigherToLowerCarbs = fromHigherToLowerCarbs;
        this.fromLowerToHigherCarbs = fromLowerToHigherCarbs;
        this.sepatorFats = sepatorFats;
        this.fromHigherToLowerFats = fromHigherToLowerFats;
        this.fromLowerToHigherFats = fromLowerToHigherFats;
        this.sepatorTime = sepatorTime;
        this.fromHigherToLowerTime = fromHigherToLowerTime;
        this.fromLowerToHigherTime = fromLowerToHigherTime;
        this.fromHigherToLowerLikes = fromHigherToLowerLikes;
        this.fromLowerToHigherLikes = fromLowerToHigherLikes;
        this.dividerView1 = dividerView1;
        this.rowLayout1 = rowLayout1;
        this.rowLayout9 = rowLayout9;
        this.dividerView8 = dividerView8;
        this.rowLayout8 = rowLayout8;
        this.rowLayout16 = rowLayout16;
        this.dividerView5 = dividerView5;
        this.rowLayout5 = rowLayout5;
        this.rowLayout13 = rowLayout13;
        this.dividerView7 = dividerView7;
        this.rowLayout7 = rowLayout7;
        this.rowLayout15 = rowLayout15;
        this.dividerView3 = dividerView3;
        this.rowLayout3 = rowLayout3;
        this.rowLayout11 = rowLayout11;
        this.dividerView6 = dividerView6;
        this.rowLayout6 = rowLayout6;
        this.rowLayout14 = rowLayout14;
        this.dividerView2 = dividerView2;
        this.rowLayout2 = rowLayout2;
        this.rowLayout10 = rowLayout10;
        this.dividerView4 = dividerView4;
        this.rowLayout4 = rowLayout4;
        this.rowLayout12 = rowLayout12;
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
            TextView caloriesHeader = ViewBindings.findChildViewById(rootView, id);
            if (caloriesHeader == null) {
                break missingId;
            }

            id = R.id.likesHeader;
            TextView likesHeader = ViewBindings.findChildViewById(rootView, id);
            if (likesHeader == null) {
                break missingId;
            }

            id = R.id.timeHeader;
            TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
            if (timeHeader == null) {
                break missingId;
            }

            id = R.id.fatHeader;
            TextView fatHeader = ViewBindings.findChildViewById(rootView, id);
            if (fatHeader == null) {
                break missingId;
            }

            id = R.id.carbsHeader;
            TextView carbsHeader = ViewBindings.findChildViewById(rootView, id);
            if (carbsHeader == null) {
                break missingId;
            }

            id = R.id.proteinHeader;
            TextView proteinHeader = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.sepatorRecentRecord;
            View sepatorRecentRecord = ViewBindings.findChildViewById(rootView, id);
            if (sepatorRecentRecord == null) {
                break missingId;
            }

            id = R.id.fromHigherToLowerRecentRecord;
            View fromHigherToLowerRecentRecord = ViewBindings.findChildViewById(rootView, id);
            if (fromHigherToLowerRecentRecord == null) {
                break missingId;
            }

            id = R.id.fromLowerToHigherRecentRecord;
            View fromLowerToHigherRecentRecord = ViewBindings.findChildViewById(rootView, id);
            if (fromLowerToHigherRecentRecord == null) {
                break missingId;
            }

            id = R.id.sepatorLikes;
            View sepatorLikes = ViewBindings.findChildViewById(rootView, id);
            if (sepatorLikes == null) {
                break missingId;
            }

            id = R.id.sepatorDateRecord;
            View sepatorDateRecord = ViewBindings.findChildViewById(rootView, id);
            if (sepatorDateRecord == null) {
                break missingId;
            }

            id = R.id.fromHigherToLowerDateRecord;
            View fromHigherToLowerDateRecord = ViewBindings.findChildViewById(rootView, id);
            if (fromHigherToLowerDateRecord == null) {
                break missingId;
            }

            id = R.id.fromLowerToHigherDateRecord;
            View fromLowerToHigherDateRecord = ViewBindings.findChildViewById(rootView, id);
            if (fromLowerToHigherDateRecord == null) {
                break missingId;
            }

            id = R.id.sepatorProteins;
            View sepatorProteins = ViewBindings.findChildViewById(rootView, id);
            if (sepatorProteins == null) {
                break missingId;
            }

            id = R.id.fromHigherToLowerProteins;
            View fromHigherToLowerProteins = ViewBindings.findChildViewById(rootView, id);
            if (fromHigherToLowerProteins == null) {
                break missingId;
            }

            id = R.id.fromLowerToHigherProtein;
            View fromLowerToHigherProtein = ViewBindings.findChildViewById(rootView, id);
            if (fromLowerToHigherProtein == null) {
                break missingId;
            }

            id = R.id.sepatorCalories;
            TextView sepatorCalories = ViewBindings.findChildViewById(rootView, id);
            if (sepatorCalories == null) {
                break missingId;
            }

            id = R.id.fromHigherToLowerCalories;
            TextView fromHigherToLowerCalories = ViewBindings.findChildViewById(rootView, id);
            if (fromHigherToLowerCalories == null) {
                break missingId;
            }

            id = R.id.fromLowerToHigherCalories;
            TextView fromLowerToHigherCalories = ViewBindings.findChildViewById(rootView, id);
            if (fromLowerToHigherCalories == null) {
                break missingId;
            }

            id = R.id.sepatorCarbs;
            View sepatorCarbs = ViewBindings.findChildViewById(rootView, id);
            if (sepatorCarbs == null) {
                break missingId;
            }

            id = R.id.fromHigherToLowerCarbs;
            View fromHigherToLowerCarbs = ViewBindings.findChildViewById(rootView, id);
            if (fromHigherToLowerCarbs == null) {
                break missingId;
            }

            id = R.id.fromLowerToHigherCarbs;
            View fromLowerToHigherCarbs = ViewBindings.findChildViewById(rootView, id);
            if (fromLowerToHigherCarbs == null) {
                break missingId;
            }

            id = R.id.sepatorFats;
            View sepatorFats = ViewBindings.findChildViewById(rootView, id);
            if (sepatorFats == null) {
                break missingId;
            }

            id = R.id.fromHigherToLowerFats;
            View fromHigherToLowerFats = ViewBindings.findChildViewById(rootView, id);
            if (fromHigherToLowerFats == null) {
                break missingId;
            }

            id = R.id.fromLowerToHigherFats;
            View fromLowerToHigherFats = ViewBindings.findChildViewById(rootView, id);
            if (fromLowerToHigherFats == null) {
                break missingId;
            }

            id = R.id.sepatorTime;
            TextView sepatorTime = ViewBindings.findChildViewById(rootView, id);
            if (sepatorTime == null) {
                break missingId;
            }

            id = R.id.fromHigherToLowerTime;
            TextView fromHigherToLowerTime = ViewBindings.findChildViewById(rootView, id);
            if (fromHigherToLowerTime == null) {
                break missingId;
            }

            id = R.id.fromLowerToHigherTime;
            TextView fromLowerToHigherTime = ViewBindings.findChildViewById(rootView, id);
            if (fromLowerToHigherTime == null) {
                break missingId;
            }

            id = R.id.fromHigherToLowerLikes;
            View fromHigherToLowerLikes = ViewBindings.findChildViewById(rootView, id);
            if (fromHigherToLowerLikes == null) {
                break missingId;
            }

            id = R.id.fromLowerToHigherLikes;
            View fromLowerToHigherLikes = ViewBindings.findChildViewById(rootView, id);
            if (fromLowerToHigherLikes == null) {
                break missingId;
            }

            id = R.id.dividerView1;
            View dividerView1 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView1 == null) {
                break missingId;
            }

            id = R.id.rowLayout1;
            LinearLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout1 == null) {
                break missingId;
            }

            id = R.id.rowLayout9;
            LinearLayout rowLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout9 == null) {
                break missingId;
            }

            id = R.id.dividerView8;
            View dividerView8 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView8 == null) {
                break missingId;
            }

            id = R.id.rowLayout8;
            LinearLayout rowLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout8 == null) {
                break missingId;
            }

            id = R.id.rowLayout16;
            LinearLayout rowLayout16 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout16 == null) {
                break missingId;
            }

            id = R.id.dividerView5;
            View dividerView5 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView5 == null) {
                break missingId;
            }

            id = R.id.rowLayout5;
            LinearLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout5 == null) {
                break missingId;
            }

            id = R.id.rowLayout13;
            LinearLayout rowLayout13 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout13 == null) {
                break missingId;
            }

            id = R.id.dividerView7;
            View dividerView7 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView7 == null) {
                break missingId;
            }

            id = R.id.rowLayout7;
            LinearLayout rowLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout7 == null) {
                break missingId;
            }

            id = R.id.rowLayout15;
            LinearLayout rowLayout15 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout15 == null) {
                break missingId;
            }

            id = R.id.dividerView3;
            View dividerView3 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView3 == null) {
                break missingId;
            }

            id = R.id.rowLayout3;
            LinearLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout3 == null) {
                break missingId;
            }

            id = R.id.rowLayout11;
            LinearLayout rowLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout11 == null) {
                break missingId;
            }

            id = R.id.dividerView6;
            View dividerView6 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView6 == null) {
                break missingId;
            }

            id = R.id.rowLayout6;
            LinearLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout6 == null) {
                break missingId;
            }

            id = R.id.rowLayout14;
            LinearLayout rowLayout14 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout14 == null) {
                break missingId;
            }

            id = R.id.dividerView2;
            View dividerView2 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView2 == null) {
                break missingId;
            }

            id = R.id.rowLayout2;
            LinearLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout2 == null) {
                break missingId;
            }

            id = R.id.rowLayout10;
            LinearLayout rowLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout10 == null) {
                break missingId;
            }

            id = R.id.dividerView4;
            View dividerView4 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView4 == null) {
                break missingId;
            }

            id = R.id.rowLayout4;
            LinearLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout4 == null) {
                break missingId;
            }

            id = R.id.rowLayout12;
            LinearLayout rowLayout12 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout12 == null) {
                break missingId;
            }

            return new LinearListBinding((LinearLayout) rootView, caloriesFirstOption, caloriesSecondOption, proteinFirstOption, proteinSecondOption, carbsFirstOption, carbsSecondOption, fatFirstOption, fatSecondOption, timeFirstOption, timeSecondOption, likesFirstOption, likesSecondOption, recentRecordHeader, dateRecordHeader, caloriesDivider, proteinDivider, carbsDivider, fatDivider, likesDivider, timeDivider, caloriesHeader, likesHeader, timeHeader, fatHeader, carbsHeader, proteinHeader, caloriesAscendingLabel, caloriesDescendingLabel, proteinAscendingLabel, proteinDescendingLabel, carbsAscendingLabel, carbsDescendingLabel, fatAscendingLabel, fatDescendingLabel, timeAscendingLabel, timeDescendingLabel, likesAscendingLabel, likesDescendingLabel, dateSecondOption, dateFirstOption, recentDivider, recentFirstOption, recentSecondOption, dateDivider, additionalSortHeader, additionalSortDivider, additionalSortOptions, sepatorRecentRecord, fromHigherToLowerRecentRecord, fromLowerToHigherRecentRecord, sepatorLikes, sepatorDateRecord, fromHigherToLowerDateRecord, fromLowerToHigherDateRecord, sepatorProteins, fromHigherToLowerProteins, fromLowerToHigherProtein, sepatorCalories, fromHigherToLowerCalories, fromLowerToHigherCalories, sepatorCarbs, fromHigherToLowerCarbs, fromLowerToHigherCarbs, sepatorFats, fromHigherToLowerFats, fromLowerToHigherFats, sepatorTime, fromHigherToLowerTime, fromLowerToHigherTime, fromHigherToLowerLikes, fromLowerToHigherLikes, dividerView1, rowLayout1, rowLayout9, dividerView8, rowLayout8, rowLayout16, dividerView5, rowLayout5, rowLayout13, dividerView7, rowLayout7, rowLayout15, dividerView3, rowLayout3, rowLayout11, dividerView6, rowLayout6, rowLayout14, dividerView2, rowLayout2, rowLayout10, dividerView4, rowLayout4, rowLayout12);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
