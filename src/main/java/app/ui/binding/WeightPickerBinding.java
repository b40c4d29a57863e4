package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

import ui.onboarding.WheelView;

/**
 * View binding of weight_picker.xml.
 */
public final class WeightPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLbs;

    @NonNull
    public final TextView tvKg;

    @NonNull
    public final WheelView wheelKg;

    @NonNull
    public final WheelView wheelKgDecimal;

    @NonNull
    public final WheelView wheelKgArrowDown;

    @NonNull
    public final WheelView wheelKgArrowUp;

    @NonNull
    public final WheelView wheelLbs;

    @NonNull
    public final WheelView wheelLbsArrowDown;

    @NonNull
    public final WheelView wheelLbsDecimal;

    @NonNull
    public final WheelView wheelLbsArrowUp;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView tvWeightMessage;

    @NonNull
    public final FrameLayout kgContainer;

    @NonNull
    public final FrameLayout lbsContainer;

    @NonNull
    public final View wholePicker;

    @NonNull
    public final Button btnNext;

    private WeightPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLbs, @NonNull TextView tvKg, @NonNull WheelView wheelKg, @NonNull WheelView wheelKgDecimal, @NonNull WheelView wheelKgArrowDown, @NonNull WheelView wheelKgArrowUp, @NonNull WheelView wheelLbs, @NonNull WheelView wheelLbsArrowDown, @NonNull WheelView wheelLbsDecimal, @NonNull WheelView wheelLbsArrowUp, @NonNull Button btnSave, @NonNull TextView tvTitle, @NonNull LinearLayout headerLayout, @NonNull TextView tvWeightMessage, @NonNull FrameLayout kgContainer, @NonNull FrameLayout lbsContainer, @NonNull View wholePicker, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.tvLbs = tvLbs;
        this.tvKg = tvKg;
        this.wheelKg = wheelKg;
        this.wheelKgDecimal = wheelKgDecimal;
        this.wheelKgArrowDown = wheelKgArrowDown;
        this.wheelKgArrowUp = wheelKgArrowUp;
        this.wheelLbs = wheelLbs;
        this.wheelLbsArrowDown = wheelLbsArrowDown;
        this.wheelLbsDecimal = wheelLbsDecimal;
        this.wheelLbsArrowUp = wheelLbsArrowUp;
        this.btnSave = btnSave;
        this.tvTitle = tvTitle;
        this.headerLayout = headerLayout;
        this.tvWeightMessage = tvWeightMessage;
        this.kgContainer = kgContainer;
        this.lbsContainer = lbsContainer;
        this.wholePicker = wholePicker;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeightPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeightPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.weight_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeightPickerBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.tvLbs;
            TextView tvLbs = ViewBindings.findChildViewById(rootView, id);
            if (tvLbs == null) {
                break missingId;
            }

            id = R.id.tvKg;
            TextView tvKg = ViewBindings.findChildViewById(rootView, id);
            if (tvKg == null) {
                break missingId;
            }

            id = R.id.wheelKg;
            View wheelKgView = ViewBindings.findChildViewById(rootView, id);
            if (wheelKgView == null) {
                break missingId;
            }
            WheelView wheelKg = (WheelView) wheelKgView;

            id = R.id.wheelKgDecimal;
            View wheelKgDecimalView = ViewBindings.findChildViewById(rootView, id);
            if (wheelKgDecimalView == null) {
                break missingId;
            }
            WheelView wheelKgDecimal = (WheelView) wheelKgDecimalView;

            id = R.id.wheelKgArrowDown;
            WheelView wheelKgArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (wheelKgArrowDown == null) {
                break missingId;
            }

            id = R.id.wheelKgArrowUp;
            WheelView wheelKgArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (wheelKgArrowUp == null) {
                break missingId;
            }

            id = R.id.wheelLbs;
            View wheelLbsView = ViewBindings.findChildViewById(rootView, id);
            if (wheelLbsView == null) {
                break missingId;
            }
            WheelView wheelLbs = (WheelView) wheelLbsView;

            id = R.id.wheelLbsArrowDown;
            WheelView wheelLbsArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (wheelLbsArrowDown == null) {
                break missingId;
            }

            id = R.id.wheelLbsDecimal;
            View wheelLbsDecimalView = ViewBindings.findChildViewById(rootView, id);
            if (wheelLbsDecimalView == null) {
                break missingId;
            }
            WheelView wheelLbsDecimal = (WheelView) wheelLbsDecimalView;

            id = R.id.wheelLbsArrowUp;
            WheelView wheelLbsArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (wheelLbsArrowUp == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.tvWeightMessage;
            TextView tvWeightMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightMessage == null) {
                break missingId;
            }

            id = R.id.kgContainer;
            FrameLayout kgContainer = ViewBindings.findChildViewById(rootView, id);
            if (kgContainer == null) {
                break missingId;
            }

            id = R.id.lbsContainer;
            FrameLayout lbsContainer = ViewBindings.findChildViewById(rootView, id);
            if (lbsContainer == null) {
                break missingId;
            }

            id = R.id.wholePicker;
            View wholePicker = ViewBindings.findChildViewById(rootView, id);
            if (wholePicker == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            return new WeightPickerBinding((LinearLayout) rootView, tvLbs, tvKg, wheelKg, wheelKgDecimal, wheelKgArrowDown, wheelKgArrowUp, wheelLbs, wheelLbsArrowDown, wheelLbsDecimal, wheelLbsArrowUp, btnSave, tvTitle, headerLayout, tvWeightMessage, kgContainer, lbsContainer, wholePicker, btnNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
