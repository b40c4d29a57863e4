package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_water_notification.xml.
 */
public final class FragmentWaterNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox option3;

    @NonNull
    public final EditText nContainer;

    @NonNull
    public final EditText totalAmount;

    @NonNull
    public final AutoCompleteTextView autoCompleteTextView;

    @NonNull
    public final TextView clock;

    @NonNull
    public final View l2;

    @NonNull
    public final View bShotClock;

    @NonNull
    public final TextView endClock;

    @NonNull
    public final Button cButton;

    @NonNull
    public final MaterialCardView card1;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final View appCompatTextView5;

    @NonNull
    public final TextView liter;

    @NonNull
    public final TextView containerTitle;

    @NonNull
    public final TextView containerDescription;

    @NonNull
    public final Group g1;

    @NonNull
    public final FrameLayout n;

    @NonNull
    public final AppCompatTextView e;

    @NonNull
    public final AppCompatTextView h;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final SwitchCompat notificationSwitch;

    @NonNull
    public final Group group;

    @NonNull
    public final FrameLayout reminderFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout intervalFrame;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final View amountInput;

    @NonNull
    public final FrameLayout unitFrame;

    @NonNull
    public final ConstraintLayout constraintLayoutML;

    @NonNull
    public final ConstraintLayout constraintLayoutOZ;

    @NonNull
    public final TextView edtNumberOfContainers;

    @NonNull
    public final EditText edtContainerSize;

    @NonNull
    public final CheckBox toggleButtonDefaultRecomended;

    @NonNull
    public final AutoCompleteTextView autoCompleteTextViewInterval;

    @NonNull
    public final TextView edtEndTime;

    @NonNull
    public final MaterialCardView card3;

    @NonNull
    public final View bHelp;

    private FragmentWaterNotificationBinding(@NonNull LinearLayout rootView, @NonNull CheckBox option3, @NonNull EditText nContainer, @NonNull EditText totalAmount, @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull TextView clock, @NonNull View l2, @NonNull View bShotClock, @NonNull TextView endClock, @NonNull Button cButton, @NonNull MaterialCardView card1, @NonNull MaterialCardView card2, @NonNull View appCompatTextView5, @NonNull TextView liter, @NonNull TextView containerTitle, @NonNull TextView containerDescription, @NonNull Group g1, @NonNull FrameLayout n, @NonNull AppCompatTextView e, @NonNull AppCompatTextView h, @NonNull TextView c, @NonNull TextView d, @NonNull SwitchCompat notificationSwitch, @NonNull Group group, @NonNull FrameLayout reminderFrame, @NonNull TextView titleText, @NonNull FrameLayout intervalFrame, @NonNull TextView subtitleText, @NonNull TextView hintText, @NonNull View amountInput, @NonNull FrameLayout unitFrame, @NonNull ConstraintLayout constraintLayoutML, @NonNull ConstraintLayout constraintLayoutOZ, @NonNull TextView edtNumberOfContainers, @NonNull EditText edtContainerSize, @NonNull CheckBox toggleButtonDefaultRecomended, @NonNull AutoCompleteTextView autoCompleteTextViewInterval, @NonNull TextView edtEndTime, @NonNull MaterialCardView card3, @NonNull View bHelp) {
        this.rootView = rootView;
        this.option3 = option3;
        this.nContainer = nContainer;
        this.totalAmount = totalAmount;
        this.autoCompleteTextView = autoCompleteTextView;
        this.clock = clock;
        this.l2 = l2;
        this.bShotClock = bShotClock;
        this.endClock = endClock;
        this.cButton = cButton;
        this.card1 = card1;
        this.card2 = card2;
        this.appCompatTextView5 = appCompatTextView5;
        this.liter = liter;
        this.containerTitle = containerTitle;
        this.containerDescription = containerDescription;
        this.g1 = g1;
        this.n = n;
        this.e = e;
        this.h = h;
        this.c = c;
        this.d = d;
        this.notificationSwitch = notificationSwitch;
        this.group = group;
        this.reminderFrame = reminderFrame;
        this.titleText = titleText;
        this.intervalFrame = intervalFrame;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.amountInput = amountInput;
        this.unitFrame = unitFrame;
        this.constraintLayoutML = constraintLayoutML;
        this.constraintLayoutOZ = constraintLayoutOZ;
        this.edtNumberOfContainers = edtNumberOfContainers;
        this.edtContainerSize = edtContainerSize;
        this.toggleButtonDefaultRecomended = toggleButtonDefaultRecomended;
        this.autoCompleteTextViewInterval = autoCompleteTextViewInterval;
        this.edtEndTime = edtEndTime;
        this.card3 = card3;
        this.bHelp = bHelp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWaterNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWaterNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_water_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWaterNotificationBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.option3;
            CheckBox option3 = ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }

            id = R.id.nContainer;
            EditText nContainer = ViewBindings.findChildViewById(rootView, id);
            if (nContainer == null) {
                break missingId;
            }

            id = R.id.totalAmount;
            EditText totalAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.autoCompleteTextView;
            AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextView == null) {
                break missingId;
            }

            id = R.id.clock;
            TextView clock = ViewBindings.findChildViewById(rootView, id);
            if (clock == null) {
                break missingId;
            }

            id = R.id.l2;
            View l2 = ViewBindings.findChildViewById(rootView, id);
            if (l2 == null) {
                break missingId;
            }

            id = R.id.bShotClock;
            View bShotClock = ViewBindings.findChildViewById(rootView, id);
            if (bShotClock == null) {
                break missingId;
            }

            id = R.id.endClock;
            TextView endClock = ViewBindings.findChildViewById(rootView, id);
            if (endClock == null) {
                break missingId;
            }

            id = R.id.cButton;
            Button cButton = ViewBindings.findChildViewById(rootView, id);
            if (cButton == null) {
                break missingId;
            }

            id = R.id.card1;
            MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.card2;
            MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.appCompatTextView5;
            View appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView5 == null) {
                break missingId;
            }

            id = R.id.liter;
            TextView liter = ViewBindings.findChildViewById(rootView, id);
            if (liter == null) {
                break missingId;
            }

            id = R.id.containerTitle;
            TextView containerTitle = ViewBindings.findChildViewById(rootView, id);
            if (containerTitle == null) {
                break missingId;
            }

            id = R.id.containerDescription;
            TextView containerDescription = ViewBindings.findChildViewById(rootView, id);
            if (containerDescription == null) {
                break missingId;
            }

            id = R.id.g1;
            Group g1 = ViewBindings.findChildViewById(rootView, id);
            if (g1 == null) {
                break missingId;
            }

            id = R.id.n;
            FrameLayout n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }

            id = R.id.e;
            AppCompatTextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.h;
            AppCompatTextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.c;
            TextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.d;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.notificationSwitch;
            SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationSwitch == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.reminderFrame;
            FrameLayout reminderFrame = ViewBindings.findChildViewById(rootView, id);
            if (reminderFrame == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.intervalFrame;
            FrameLayout intervalFrame = ViewBindings.findChildViewById(rootView, id);
            if (intervalFrame == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.amountInput;
            View amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.unitFrame;
            FrameLayout unitFrame = ViewBindings.findChildViewById(rootView, id);
            if (unitFrame == null) {
                break missingId;
            }

            id = R.id.constraintLayoutML;
            ConstraintLayout constraintLayoutML = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutML == null) {
                break missingId;
            }

            id = R.id.constraintLayoutOZ;
            ConstraintLayout constraintLayoutOZ = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutOZ == null) {
                break missingId;
            }

            id = R.id.edtNumberOfContainers;
            TextView edtNumberOfContainers = ViewBindings.findChildViewById(rootView, id);
            if (edtNumberOfContainers == null) {
                break missingId;
            }

            id = R.id.edtContainerSize;
            EditText edtContainerSize = ViewBindings.findChildViewById(rootView, id);
            if (edtContainerSize == null) {
                break missingId;
            }

            id = R.id.toggleButtonDefaultRecomended;
            CheckBox toggleButtonDefaultRecomended = ViewBindings.findChildViewById(rootView, id);
            if (toggleButtonDefaultRecomended == null) {
                break missingId;
            }

            id = R.id.autoCompleteTextViewInterval;
            AutoCompleteTextView autoCompleteTextViewInterval = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextViewInterval == null) {
                break missingId;
            }

            id = R.id.edtEndTime;
            TextView edtEndTime = ViewBindings.findChildViewById(rootView, id);
            if (edtEndTime == null) {
                break missingId;
            }

            id = R.id.card3;
            MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.bHelp;
            View bHelp = ViewBindings.findChildViewById(rootView, id);
            if (bHelp == null) {
                break missingId;
            }

            return new FragmentWaterNotificationBinding((LinearLayout) rootView, option3, nContainer, totalAmount, autoCompleteTextView, clock, l2, bShotClock, endClock, cButton, card1, card2, appCompatTextView5, liter, containerTitle, containerDescription, g1, n, e, h, c, d, notificationSwitch, group, reminderFrame, titleText, intervalFrame, subtitleText, hintText, amountInput, unitFrame, constraintLayoutML, constraintLayoutOZ, edtNumberOfContainers, edtContainerSize, toggleButtonDefaultRecomended, autoCompleteTextViewInterval, edtEndTime, card3, bHelp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
