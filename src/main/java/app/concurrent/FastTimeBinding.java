package app.concurrent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fast_time.xml.
 */
public final class FastTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FastTimeDatesBinding dates;

    @NonNull
    public final View header;

    /** DietTypeDialogFragment's included block (fast_time_included), whose content frame the dialog hides. */
    @NonNull
    public final Included included;

    @NonNull
    public final LinearLayout recommendedLayout;

    @NonNull
    public final LinearLayout highProteinLayout;

    @NonNull
    public final LinearLayout lowCarbsLayout;

    @NonNull
    public final LinearLayout ketoLayout;

    @NonNull
    public final LinearLayout lowFatsLayout;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView exerciseNameText;

    @NonNull
    public final ImageView exerciseIcon;

    @NonNull
    public final TextView caloriesText;

    @NonNull
    public final TextView minutesText;

    @NonNull
    public final FrameLayout exerciseContainer;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final CheckBox checkBox;

    /** The time block: its field holds the time that the fast dialog's time picker opens at (FastingClickListener2 reads it). */
    @NonNull
    public final TimeLayout timeLayout;

    /** The same check box as {@link #checkBox}, under the name FastTimeDialog reads. */
    @NonNull
    public final CheckBox checkbox;

    /** The same button as {@link #saveButton}: FastTimeDialog's confirm. */
    @NonNull
    public final Button button;

    /** FastTimeDialog's second confirm, shown when the end date is picked. */
    @NonNull
    public final Button button1;

    @NonNull
    public final ImageView closeButton;

    /** FastTimeDialog's block that the check box collapses; a child of a ConstraintLayout. */
    @NonNull
    public final LinearLayout layout;

    private FastTimeBinding(@NonNull LinearLayout rootView, @NonNull FastTimeDatesBinding dates, @NonNull View header, @NonNull Included included, @NonNull LinearLayout recommendedLayout, @NonNull LinearLayout highProteinLayout, @NonNull LinearLayout lowCarbsLayout, @NonNull LinearLayout ketoLayout, @NonNull LinearLayout lowFatsLayout, @NonNull LinearLayout rootLayout, @NonNull TextView exerciseNameText, @NonNull ImageView exerciseIcon, @NonNull TextView caloriesText, @NonNull TextView minutesText, @NonNull FrameLayout exerciseContainer, @NonNull TextView timeText, @NonNull View divider, @NonNull ImageView checkImage, @NonNull Button saveButton, @NonNull CheckBox checkBox, @NonNull TimeLayout timeLayout, @NonNull Button button1, @NonNull ImageView closeButton, @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.dates = dates;
        this.header = header;
        this.included = included;
        this.recommendedLayout = recommendedLayout;
        this.highProteinLayout = highProteinLayout;
        this.lowCarbsLayout = lowCarbsLayout;
        this.ketoLayout = ketoLayout;
        this.lowFatsLayout = lowFatsLayout;
        this.rootLayout = rootLayout;
        this.exerciseNameText = exerciseNameText;
        this.exerciseIcon = exerciseIcon;
        this.caloriesText = caloriesText;
        this.minutesText = minutesText;
        this.exerciseContainer = exerciseContainer;
        this.timeText = timeText;
        this.divider = divider;
        this.checkImage = checkImage;
        this.saveButton = saveButton;
        this.checkBox = checkBox;
        this.timeLayout = timeLayout;
        this.checkbox = checkBox;
        this.button = saveButton;
        this.button1 = button1;
        this.closeButton = closeButton;
        this.layout = layout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FastTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fast_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastTimeBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.dates;
            View datesView = ViewBindings.findChildViewById(rootView, id);
            if (datesView == null) {
                break missingId;
            }
            FastTimeDatesBinding dates = FastTimeDatesBinding.bind(datesView);

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.included;
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            Included included = Included.bind(includedView);

            id = R.id.recommendedLayout;
            LinearLayout recommendedLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendedLayout == null) {
                break missingId;
            }

            id = R.id.highProteinLayout;
            LinearLayout highProteinLayout = ViewBindings.findChildViewById(rootView, id);
            if (highProteinLayout == null) {
                break missingId;
            }

            id = R.id.lowCarbsLayout;
            LinearLayout lowCarbsLayout = ViewBindings.findChildViewById(rootView, id);
            if (lowCarbsLayout == null) {
                break missingId;
            }

            id = R.id.ketoLayout;
            LinearLayout ketoLayout = ViewBindings.findChildViewById(rootView, id);
            if (ketoLayout == null) {
                break missingId;
            }

            id = R.id.lowFatsLayout;
            LinearLayout lowFatsLayout = ViewBindings.findChildViewById(rootView, id);
            if (lowFatsLayout == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.exerciseNameText;
            TextView exerciseNameText = ViewBindings.findChildViewById(rootView, id);
            if (exerciseNameText == null) {
                break missingId;
            }

            id = R.id.exerciseIcon;
            ImageView exerciseIcon = ViewBindings.findChildViewById(rootView, id);
            if (exerciseIcon == null) {
                break missingId;
            }

            id = R.id.caloriesText;
            TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
            if (caloriesText == null) {
                break missingId;
            }

            id = R.id.minutesText;
            TextView minutesText = ViewBindings.findChildViewById(rootView, id);
            if (minutesText == null) {
                break missingId;
            }

            id = R.id.exerciseContainer;
            FrameLayout exerciseContainer = ViewBindings.findChildViewById(rootView, id);
            if (exerciseContainer == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.checkImage;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.timeLayout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.button1;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            return new FastTimeBinding((LinearLayout) rootView, dates, header, included, recommendedLayout, highProteinLayout, lowCarbsLayout, ketoLayout, lowFatsLayout, rootLayout, exerciseNameText, exerciseIcon, caloriesText, minutesText, exerciseContainer, timeText, divider, checkImage, saveButton, checkBox, TimeLayout.bind(timeLayout), button1, closeButton, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Binding of fast_time_included.xml, the include that {@link #included} names. */
    public static final class Included implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final FrameLayout contentFrame;

        private Included(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
            this.rootView = rootView;
            this.contentFrame = contentFrame;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static Included bind(@NonNull View rootView) {
            int id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            return new Included((FrameLayout) rootView, contentFrame);
        }
    }

    /** Binding of the time block that {@link #timeLayout} names: the field showing the time ("HH:mm"). */
    public static final class TimeLayout implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final TextView timeField;

        private TimeLayout(@NonNull LinearLayout rootView, @NonNull TextView timeField) {
            this.rootView = rootView;
            this.timeField = timeField;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static TimeLayout bind(@NonNull View rootView) {
            int id = R.id.timeField;
            TextView timeField = ViewBindings.findChildViewById(rootView, id);
            if (timeField == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            return new TimeLayout((LinearLayout) rootView, timeField);
        }
    }
}
