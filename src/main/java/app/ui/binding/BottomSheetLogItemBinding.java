package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of bottom_sheet_log_item.xml.
 */
public final class BottomSheetLogItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView barcodeBanner;

    @NonNull
    public final FragmentContainerView fcvLogMealContent;

    @NonNull
    public final View viewSeperatorTallaria;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final ConstraintLayout clSelector;

    @NonNull
    public final ConstraintLayout rowOne;

    @NonNull
    public final ImageView itemOne;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final ConstraintLayout rowTwo;

    @NonNull
    public final ImageView itemTwo;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final ConstraintLayout rowThree;

    @NonNull
    public final ImageView itemThree;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final ConstraintLayout rowFour;

    @NonNull
    public final ImageView itemFour;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final ConstraintLayout rowFive;

    @NonNull
    public final ImageView itemFive;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final View scanAnchor;

    @NonNull
    public final View voiceAnchor;

    @NonNull
    public final CardView cvNewScan;

    @NonNull
    public final CardView cvNewVoice;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final Button tallariaButton;

    @NonNull
    public final FrameLayout floatingActionButton;

    @NonNull
    public final ImageView floatingIcon;

    private BottomSheetLogItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topContainer, @NonNull TextView hint, @NonNull TextView barcodeBanner, @NonNull FragmentContainerView fcvLogMealContent, @NonNull View viewSeperatorTallaria, @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout clSelector, @NonNull ConstraintLayout rowOne, @NonNull ImageView itemOne, @NonNull TextView labelOne, @NonNull ConstraintLayout rowTwo, @NonNull ImageView itemTwo, @NonNull TextView labelTwo, @NonNull ConstraintLayout rowThree, @NonNull ImageView itemThree, @NonNull TextView labelThree, @NonNull ConstraintLayout rowFour, @NonNull ImageView itemFour, @NonNull TextView labelFour, @NonNull ConstraintLayout rowFive, @NonNull ImageView itemFive, @NonNull TextView labelFive, @NonNull View scanAnchor, @NonNull View voiceAnchor, @NonNull CardView cvNewScan, @NonNull CardView cvNewVoice, @NonNull Button saveButton, @NonNull Button tallariaButton, @NonNull FrameLayout floatingActionButton, @NonNull ImageView floatingIcon) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.hint = hint;
        this.barcodeBanner = barcodeBanner;
        this.fcvLogMealContent = fcvLogMealContent;
        this.viewSeperatorTallaria = viewSeperatorTallaria;
        this.bottomContainer = bottomContainer;
        this.clSelector = clSelector;
        this.rowOne = rowOne;
        this.itemOne = itemOne;
        this.labelOne = labelOne;
        this.rowTwo = rowTwo;
        this.itemTwo = itemTwo;
        this.labelTwo = labelTwo;
        this.rowThree = rowThree;
        this.itemThree = itemThree;
        this.labelThree = labelThree;
        this.rowFour = rowFour;
        this.itemFour = itemFour;
        this.labelFour = labelFour;
        this.rowFive = rowFive;
        this.itemFive = itemFive;
        this.labelFive = labelFive;
        this.scanAnchor = scanAnchor;
        this.voiceAnchor = voiceAnchor;
        this.cvNewScan = cvNewScan;
        this.cvNewVoice = cvNewVoice;
        this.saveButton = saveButton;
        this.tallariaButton = tallariaButton;
        this.floatingActionButton = floatingActionButton;
        this.floatingIcon = floatingIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetLogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_log_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetLogItemBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.topContainer;
            ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.barcodeBanner;
            TextView barcodeBanner = ViewBindings.findChildViewById(rootView, id);
            if (barcodeBanner == null) {
                break missingId;
            }

            id = R.id.fcvLogMealContent;
            FragmentContainerView fcvLogMealContent = ViewBindings.findChildViewById(rootView, id);
            if (fcvLogMealContent == null) {
                break missingId;
            }

            id = R.id.viewSeperatorTallaria;
            View viewSeperatorTallaria = ViewBindings.findChildViewById(rootView, id);
            if (viewSeperatorTallaria == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.clSelector;
            ConstraintLayout clSelector = ViewBindings.findChildViewById(rootView, id);
            if (clSelector == null) {
                break missingId;
            }

            id = R.id.rowOne;
            ConstraintLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = R.id.itemOne;
            ImageView itemOne = ViewBindings.findChildViewById(rootView, id);
            if (itemOne == null) {
                break missingId;
            }

            id = R.id.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.rowTwo;
            ConstraintLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.itemTwo;
            ImageView itemTwo = ViewBindings.findChildViewById(rootView, id);
            if (itemTwo == null) {
                break missingId;
            }

            id = R.id.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.rowThree;
            ConstraintLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = R.id.itemThree;
            ImageView itemThree = ViewBindings.findChildViewById(rootView, id);
            if (itemThree == null) {
                break missingId;
            }

            id = R.id.labelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.rowFour;
            ConstraintLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = R.id.itemFour;
            ImageView itemFour = ViewBindings.findChildViewById(rootView, id);
            if (itemFour == null) {
                break missingId;
            }

            id = R.id.labelFour;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.rowFive;
            ConstraintLayout rowFive = ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = R.id.itemFive;
            ImageView itemFive = ViewBindings.findChildViewById(rootView, id);
            if (itemFive == null) {
                break missingId;
            }

            id = R.id.labelFive;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.scanAnchor;
            View scanAnchor = ViewBindings.findChildViewById(rootView, id);
            if (scanAnchor == null) {
                break missingId;
            }

            id = R.id.voiceAnchor;
            View voiceAnchor = ViewBindings.findChildViewById(rootView, id);
            if (voiceAnchor == null) {
                break missingId;
            }

            id = R.id.cvNewScan;
            CardView cvNewScan = ViewBindings.findChildViewById(rootView, id);
            if (cvNewScan == null) {
                break missingId;
            }

            id = R.id.cvNewVoice;
            CardView cvNewVoice = ViewBindings.findChildViewById(rootView, id);
            if (cvNewVoice == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.tallariaButton;
            Button tallariaButton = ViewBindings.findChildViewById(rootView, id);
            if (tallariaButton == null) {
                break missingId;
            }

            id = R.id.floatingActionButton;
            FrameLayout floatingActionButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = R.id.floatingIcon;
            ImageView floatingIcon = ViewBindings.findChildViewById(rootView, id);
            if (floatingIcon == null) {
                break missingId;
            }

            return new BottomSheetLogItemBinding((ConstraintLayout) rootView, topContainer, hint, barcodeBanner, fcvLogMealContent, viewSeperatorTallaria, bottomContainer, clSelector, rowOne, itemOne, labelOne, rowTwo, itemTwo, labelTwo, rowThree, itemThree, labelThree, rowFour, itemFour, labelFour, rowFive, itemFive, labelFive, scanAnchor, voiceAnchor, cvNewScan, cvNewVoice, saveButton, tallariaButton, floatingActionButton, floatingIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
