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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

import ui.onboarding.WheelView;

/**
 * View binding of height_dialog.xml.
 */
public final class HeightDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView cmPicker;

    @NonNull
    public final WheelView feetPicker;

    @NonNull
    public final WheelView inchesPicker;

    @NonNull
    public final TextView cmLabel;

    @NonNull
    public final FrameLayout imperialContainer;

    @NonNull
    public final FrameLayout metricContainer;

    @NonNull
    public final TextView feetLabel;

    @NonNull
    public final TextView imperialLabel;

    @NonNull
    public final TextView inchesLabel;

    @NonNull
    public final Button cmButton;

    @NonNull
    public final Button feetButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final WheelView lowerLinePicker;

    @NonNull
    public final WheelView upperLinePicker;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final View topIndicator;

    @NonNull
    public final View bottomIndicator;

    @NonNull
    public final FrameLayout container;

    private HeightDialogBinding(@NonNull LinearLayout rootView, @NonNull WheelView cmPicker, @NonNull WheelView feetPicker, @NonNull WheelView inchesPicker, @NonNull TextView cmLabel, @NonNull FrameLayout imperialContainer, @NonNull FrameLayout metricContainer, @NonNull TextView feetLabel, @NonNull TextView imperialLabel, @NonNull TextView inchesLabel, @NonNull Button cmButton, @NonNull Button feetButton, @NonNull LinearLayout headerLayout, @NonNull WheelView lowerLinePicker, @NonNull WheelView upperLinePicker, @NonNull Button continueButton, @NonNull View topIndicator, @NonNull View bottomIndicator, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.cmPicker = cmPicker;
        this.feetPicker = feetPicker;
        this.inchesPicker = inchesPicker;
        this.cmLabel = cmLabel;
        this.imperialContainer = imperialContainer;
        this.metricContainer = metricContainer;
        this.feetLabel = feetLabel;
        this.imperialLabel = imperialLabel;
        this.inchesLabel = inchesLabel;
        this.cmButton = cmButton;
        this.feetButton = feetButton;
        this.headerLayout = headerLayout;
        this.lowerLinePicker = lowerLinePicker;
        this.upperLinePicker = upperLinePicker;
        this.continueButton = continueButton;
        this.topIndicator = topIndicator;
        this.bottomIndicator = bottomIndicator;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeightDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeightDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.height_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeightDialogBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.cmPicker;
            WheelView cmPicker = ViewBindings.findChildViewById(rootView, id);
            if (cmPicker == null) {
                break missingId;
            }

            id = R.id.feetPicker;
            WheelView feetPicker = ViewBindings.findChildViewById(rootView, id);
            if (feetPicker == null) {
                break missingId;
            }

            id = R.id.inchesPicker;
            WheelView inchesPicker = ViewBindings.findChildViewById(rootView, id);
            if (inchesPicker == null) {
                break missingId;
            }

            id = R.id.cmLabel;
            TextView cmLabel = ViewBindings.findChildViewById(rootView, id);
            if (cmLabel == null) {
                break missingId;
            }

            id = R.id.imperialContainer;
            FrameLayout imperialContainer = ViewBindings.findChildViewById(rootView, id);
            if (imperialContainer == null) {
                break missingId;
            }

            id = R.id.metricContainer;
            FrameLayout metricContainer = ViewBindings.findChildViewById(rootView, id);
            if (metricContainer == null) {
                break missingId;
            }

            id = R.id.feetLabel;
            TextView feetLabel = ViewBindings.findChildViewById(rootView, id);
            if (feetLabel == null) {
                break missingId;
            }

            id = R.id.imperialLabel;
            TextView imperialLabel = ViewBindings.findChildViewById(rootView, id);
            if (imperialLabel == null) {
                break missingId;
            }

            id = R.id.inchesLabel;
            TextView inchesLabel = ViewBindings.findChildViewById(rootView, id);
            if (inchesLabel == null) {
                break missingId;
            }

            id = R.id.cmButton;
            Button cmButton = ViewBindings.findChildViewById(rootView, id);
            if (cmButton == null) {
                break missingId;
            }

            id = R.id.feetButton;
            Button feetButton = ViewBindings.findChildViewById(rootView, id);
            if (feetButton == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.lowerLinePicker;
            WheelView lowerLinePicker = ViewBindings.findChildViewById(rootView, id);
            if (lowerLinePicker == null) {
                break missingId;
            }

            id = R.id.upperLinePicker;
            WheelView upperLinePicker = ViewBindings.findChildViewById(rootView, id);
            if (upperLinePicker == null) {
                break missingId;
            }

            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.topIndicator;
            View topIndicator = ViewBindings.findChildViewById(rootView, id);
            if (topIndicator == null) {
                break missingId;
            }

            id = R.id.bottomIndicator;
            View bottomIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bottomIndicator == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new HeightDialogBinding((LinearLayout) rootView, cmPicker, feetPicker, inchesPicker, cmLabel, imperialContainer, metricContainer, feetLabel, imperialLabel, inchesLabel, cmButton, feetButton, headerLayout, lowerLinePicker, upperLinePicker, continueButton, topIndicator, bottomIndicator, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
