package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of weight_picker_weight_picker_wheel_lbs_decimal.xml.
 */
public final class WeightPickerWheelLbsDecimalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View setAdapterWheel;

    @NonNull
    public final View getAdapter;

    @NonNull
    public final View getSelectedIndex;

    @NonNull
    public final View setWheelListener;

    @NonNull
    public final ImageView setArrowIcon;

    @NonNull
    public final View setSelectedIndex;

    private WeightPickerWheelLbsDecimalBinding(@NonNull LinearLayout rootView, @NonNull View setAdapterWheel, @NonNull View getAdapter, @NonNull View getSelectedIndex, @NonNull View setWheelListener, @NonNull ImageView setArrowIcon, @NonNull View setSelectedIndex) {
        this.rootView = rootView;
        this.setAdapterWheel = setAdapterWheel;
        this.getAdapter = getAdapter;
        this.getSelectedIndex = getSelectedIndex;
        this.setWheelListener = setWheelListener;
        this.setArrowIcon = setArrowIcon;
        this.setSelectedIndex = setSelectedIndex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeightPickerWheelLbsDecimalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeightPickerWheelLbsDecimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.weight_picker_weight_picker_wheel_lbs_decimal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeightPickerWheelLbsDecimalBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.setAdapterWheel;
            View setAdapterWheel = ViewBindings.findChildViewById(rootView, id);
            if (setAdapterWheel == null) {
                break missingId;
            }

            id = R.id.getAdapter;
            View getAdapter = ViewBindings.findChildViewById(rootView, id);
            if (getAdapter == null) {
                break missingId;
            }

            id = R.id.getSelectedIndex;
            View getSelectedIndex = ViewBindings.findChildViewById(rootView, id);
            if (getSelectedIndex == null) {
                break missingId;
            }

            id = R.id.setWheelListener;
            View setWheelListener = ViewBindings.findChildViewById(rootView, id);
            if (setWheelListener == null) {
                break missingId;
            }

            id = R.id.setArrowIcon;
            ImageView setArrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (setArrowIcon == null) {
                break missingId;
            }

            id = R.id.setSelectedIndex;
            View setSelectedIndex = ViewBindings.findChildViewById(rootView, id);
            if (setSelectedIndex == null) {
                break missingId;
            }

            return new WeightPickerWheelLbsDecimalBinding((LinearLayout) rootView, setAdapterWheel, getAdapter, getSelectedIndex, setWheelListener, setArrowIcon, setSelectedIndex);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
