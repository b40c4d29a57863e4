package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_notifications.xml: the planner's notification settings sheet (meal rows,
 * quick record, weight, body measures and water reminders).
 */
public final class NotificationsFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout mealNotificationsContainer;

    @NonNull
    public final LinearLayout breakfastRow;

    @NonNull
    public final LinearLayout breakfastLabel;

    @NonNull
    public final TextView breakfastTime;

    @NonNull
    public final SwitchCompat breakfastSwitch;

    @NonNull
    public final LinearLayout midMorningRow;

    @NonNull
    public final LinearLayout midMorningLabel;

    @NonNull
    public final TextView midMorningTitle;

    @NonNull
    public final TextView midMorningTime;

    @NonNull
    public final SwitchCompat midMorningSwitch;

    @NonNull
    public final LinearLayout lunchRow;

    @NonNull
    public final LinearLayout lunchLabel;

    @NonNull
    public final TextView lunchTime;

    @NonNull
    public final SwitchCompat lunchSwitch;

    @NonNull
    public final LinearLayout midAfternoonRow;

    @NonNull
    public final LinearLayout midAfternoonLabel;

    @NonNull
    public final TextView midAfternoonTitle;

    @NonNull
    public final TextView midAfternoonTime;

    @NonNull
    public final SwitchCompat midAfternoonSwitch;

    @NonNull
    public final LinearLayout dinnerRow;

    @NonNull
    public final LinearLayout dinnerLabel;

    @NonNull
    public final TextView dinnerTime;

    @NonNull
    public final SwitchCompat dinnerSwitch;

    @NonNull
    public final SwitchCompat quickRecordSwitch;

    @NonNull
    public final TextView weightLabel;

    @NonNull
    public final SwitchCompat weightSwitch;

    @NonNull
    public final TextView weightFrequency;

    @NonNull
    public final TextView weightDays;

    @NonNull
    public final TextView weightTime;

    @NonNull
    public final TextView bodyMeasuresLabel;

    @NonNull
    public final ImageView logoPrem;

    @NonNull
    public final SwitchCompat bodyMeasuresSwitch;

    @NonNull
    public final TextView bodyMeasuresFrequency;

    @NonNull
    public final TextView bodyMeasuresDays;

    @NonNull
    public final TextView bodyMeasuresTime;

    @NonNull
    public final SwitchCompat waterSwitch;

    @NonNull
    public final FrameLayout waterIntervalFrame;

    @NonNull
    public final AutoCompleteTextView waterIntervalDropdown;

    @NonNull
    public final TextView waterStartTimeLabel;

    @NonNull
    public final FrameLayout waterStartTimeFrame;

    @NonNull
    public final TextView waterStartTime;

    @NonNull
    public final TextView waterEndTimeStatus;

    @NonNull
    public final TextView waterEndTimeLabel;

    @NonNull
    public final FrameLayout waterEndTimeFrame;

    @NonNull
    public final TextView waterEndTime;

    private NotificationsFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView closeButton, @NonNull LinearLayout mealNotificationsContainer, @NonNull LinearLayout breakfastRow, @NonNull LinearLayout breakfastLabel, @NonNull TextView breakfastTime, @NonNull SwitchCompat breakfastSwitch, @NonNull LinearLayout midMorningRow, @NonNull LinearLayout midMorningLabel, @NonNull TextView midMorningTitle, @NonNull TextView midMorningTime, @NonNull SwitchCompat midMorningSwitch, @NonNull LinearLayout lunchRow, @NonNull LinearLayout lunchLabel, @NonNull TextView lunchTime, @NonNull SwitchCompat lunchSwitch, @NonNull LinearLayout midAfternoonRow, @NonNull LinearLayout midAfternoonLabel, @NonNull TextView midAfternoonTitle, @NonNull TextView midAfternoonTime, @NonNull SwitchCompat midAfternoonSwitch, @NonNull LinearLayout dinnerRow, @NonNull LinearLayout dinnerLabel, @NonNull TextView dinnerTime, @NonNull SwitchCompat dinnerSwitch, @NonNull SwitchCompat quickRecordSwitch, @NonNull TextView weightLabel, @NonNull SwitchCompat weightSwitch, @NonNull TextView weightFrequency, @NonNull TextView weightDays, @NonNull TextView weightTime, @NonNull TextView bodyMeasuresLabel, @NonNull ImageView logoPrem, @NonNull SwitchCompat bodyMeasuresSwitch, @NonNull TextView bodyMeasuresFrequency, @NonNull TextView bodyMeasuresDays, @NonNull TextView bodyMeasuresTime, @NonNull SwitchCompat waterSwitch, @NonNull FrameLayout waterIntervalFrame, @NonNull AutoCompleteTextView waterIntervalDropdown, @NonNull TextView waterStartTimeLabel, @NonNull FrameLayout waterStartTimeFrame, @NonNull TextView waterStartTime, @NonNull TextView waterEndTimeStatus, @NonNull TextView waterEndTimeLabel, @NonNull FrameLayout waterEndTimeFrame, @NonNull TextView waterEndTime) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.mealNotificationsContainer = mealNotificationsContainer;
        this.breakfastRow = breakfastRow;
        this.breakfastLabel = breakfastLabel;
        this.breakfastTime = breakfastTime;
        this.breakfastSwitch = breakfastSwitch;
        this.midMorningRow = midMorningRow;
        this.midMorningLabel = midMorningLabel;
        this.midMorningTitle = midMorningTitle;
        this.midMorningTime = midMorningTime;
        this.midMorningSwitch = midMorningSwitch;
        this.lunchRow = lunchRow;
        this.lunchLabel = lunchLabel;
        this.lunchTime = lunchTime;
        this.lunchSwitch = lunchSwitch;
        this.midAfternoonRow = midAfternoonRow;
        this.midAfternoonLabel = midAfternoonLabel;
        this.midAfternoonTitle = midAfternoonTitle;
        this.midAfternoonTime = midAfternoonTime;
        this.midAfternoonSwitch = midAfternoonSwitch;
        this.dinnerRow = dinnerRow;
        this.dinnerLabel = dinnerLabel;
        this.dinnerTime = dinnerTime;
        this.dinnerSwitch = dinnerSwitch;
        this.quickRecordSwitch = quickRecordSwitch;
        this.weightLabel = weightLabel;
        this.weightSwitch = weightSwitch;
        this.weightFrequency = weightFrequency;
        this.weightDays = weightDays;
        this.weightTime = weightTime;
        this.bodyMeasuresLabel = bodyMeasuresLabel;
        this.logoPrem = logoPrem;
        this.bodyMeasuresSwitch = bodyMeasuresSwitch;
        this.bodyMeasuresFrequency = bodyMeasuresFrequency;
        this.bodyMeasuresDays = bodyMeasuresDays;
        this.bodyMeasuresTime = bodyMeasuresTime;
        this.waterSwitch = waterSwitch;
        this.waterIntervalFrame = waterIntervalFrame;
        this.waterIntervalDropdown = waterIntervalDropdown;
        this.waterStartTimeLabel = waterStartTimeLabel;
        this.waterStartTimeFrame = waterStartTimeFrame;
        this.waterStartTime = waterStartTime;
        this.waterEndTimeStatus = waterEndTimeStatus;
        this.waterEndTimeLabel = waterEndTimeLabel;
        this.waterEndTimeFrame = waterEndTimeFrame;
        this.waterEndTime = waterEndTime;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsFragmentBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.mealNotificationsContainer;
            LinearLayout mealNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (mealNotificationsContainer == null) {
                break missingId;
            }
            id = R.id.breakfastRow;
            LinearLayout breakfastRow = ViewBindings.findChildViewById(rootView, id);
            if (breakfastRow == null) {
                break missingId;
            }
            id = R.id.breakfastLabel;
            LinearLayout breakfastLabel = ViewBindings.findChildViewById(rootView, id);
            if (breakfastLabel == null) {
                break missingId;
            }
            id = R.id.breakfastTime;
            TextView breakfastTime = ViewBindings.findChildViewById(rootView, id);
            if (breakfastTime == null) {
                break missingId;
            }
            id = R.id.breakfastSwitch;
            SwitchCompat breakfastSwitch = ViewBindings.findChildViewById(rootView, id);
            if (breakfastSwitch == null) {
                break missingId;
            }
            id = R.id.midMorningRow;
            LinearLayout midMorningRow = ViewBindings.findChildViewById(rootView, id);
            if (midMorningRow == null) {
                break missingId;
            }
            id = R.id.midMorningLabel;
            LinearLayout midMorningLabel = ViewBindings.findChildViewById(rootView, id);
            if (midMorningLabel == null) {
                break missingId;
            }
            id = R.id.midMorningTitle;
            TextView midMorningTitle = ViewBindings.findChildViewById(rootView, id);
            if (midMorningTitle == null) {
                break missingId;
            }
            id = R.id.midMorningTime;
            TextView midMorningTime = ViewBindings.findChildViewById(rootView, id);
            if (midMorningTime == null) {
                break missingId;
            }
            id = R.id.midMorningSwitch;
            SwitchCompat midMorningSwitch = ViewBindings.findChildViewById(rootView, id);
            if (midMorningSwitch == null) {
                break missingId;
            }
            id = R.id.lunchRow;
            LinearLayout lunchRow = ViewBindings.findChildViewById(rootView, id);
            if (lunchRow == null) {
                break missingId;
            }
            id = R.id.lunchLabel;
            LinearLayout lunchLabel = ViewBindings.findChildViewById(rootView, id);
            if (lunchLabel == null) {
                break missingId;
            }
            id = R.id.lunchTime;
            TextView lunchTime = ViewBindings.findChildViewById(rootView, id);
            if (lunchTime == null) {
                break missingId;
            }
            id = R.id.lunchSwitch;
            SwitchCompat lunchSwitch = ViewBindings.findChildViewById(rootView, id);
            if (lunchSwitch == null) {
                break missingId;
            }
            id = R.id.midAfternoonRow;
            LinearLayout midAfternoonRow = ViewBindings.findChildViewById(rootView, id);
            if (midAfternoonRow == null) {
                break missingId;
            }
            id = R.id.midAfternoonLabel;
            LinearLayout midAfternoonLabel = ViewBindings.findChildViewById(rootView, id);
            if (midAfternoonLabel == null) {
                break missingId;
            }
            id = R.id.midAfternoonTitle;
            TextView midAfternoonTitle = ViewBindings.findChildViewById(rootView, id);
            if (midAfternoonTitle == null) {
                break missingId;
            }
            id = R.id.midAfternoonTime;
            TextView midAfternoonTime = ViewBindings.findChildViewById(rootView, id);
            if (midAfternoonTime == null) {
                break missingId;
            }
            id = R.id.midAfternoonSwitch;
            SwitchCompat midAfternoonSwitch = ViewBindings.findChildViewById(rootView, id);
            if (midAfternoonSwitch == null) {
                break missingId;
            }
            id = R.id.dinnerRow;
            LinearLayout dinnerRow = ViewBindings.findChildViewById(rootView, id);
            if (dinnerRow == null) {
                break missingId;
            }
            id = R.id.dinnerLabel;
            LinearLayout dinnerLabel = ViewBindings.findChildViewById(rootView, id);
            if (dinnerLabel == null) {
                break missingId;
            }
            id = R.id.dinnerTime;
            TextView dinnerTime = ViewBindings.findChildViewById(rootView, id);
            if (dinnerTime == null) {
                break missingId;
            }
            id = R.id.dinnerSwitch;
            SwitchCompat dinnerSwitch = ViewBindings.findChildViewById(rootView, id);
            if (dinnerSwitch == null) {
                break missingId;
            }
            id = R.id.quickRecordSwitch;
            SwitchCompat quickRecordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (quickRecordSwitch == null) {
                break missingId;
            }
            id = R.id.weightLabel;
            TextView weightLabel = ViewBindings.findChildViewById(rootView, id);
            if (weightLabel == null) {
                break missingId;
            }
            id = R.id.weightSwitch;
            SwitchCompat weightSwitch = ViewBindings.findChildViewById(rootView, id);
            if (weightSwitch == null) {
                break missingId;
            }
            id = R.id.weightFrequency;
            TextView weightFrequency = ViewBindings.findChildViewById(rootView, id);
            if (weightFrequency == null) {
                break missingId;
            }
            id = R.id.weightDays;
            TextView weightDays = ViewBindings.findChildViewById(rootView, id);
            if (weightDays == null) {
                break missingId;
            }
            id = R.id.weightTime;
            TextView weightTime = ViewBindings.findChildViewById(rootView, id);
            if (weightTime == null) {
                break missingId;
            }
            id = R.id.bodyMeasuresLabel;
            TextView bodyMeasuresLabel = ViewBindings.findChildViewById(rootView, id);
            if (bodyMeasuresLabel == null) {
                break missingId;
            }
            id = R.id.logoPrem;
            ImageView logoPrem = ViewBindings.findChildViewById(rootView, id);
            if (logoPrem == null) {
                break missingId;
            }
            id = R.id.bodyMeasuresSwitch;
            SwitchCompat bodyMeasuresSwitch = ViewBindings.findChildViewById(rootView, id);
            if (bodyMeasuresSwitch == null) {
                break missingId;
            }
            id = R.id.bodyMeasuresFrequency;
            TextView bodyMeasuresFrequency = ViewBindings.findChildViewById(rootView, id);
            if (bodyMeasuresFrequency == null) {
                break missingId;
            }
            id = R.id.bodyMeasuresDays;
            TextView bodyMeasuresDays = ViewBindings.findChildViewById(rootView, id);
            if (bodyMeasuresDays == null) {
                break missingId;
            }
            id = R.id.bodyMeasuresTime;
            TextView bodyMeasuresTime = ViewBindings.findChildViewById(rootView, id);
            if (bodyMeasuresTime == null) {
                break missingId;
            }
            id = R.id.waterSwitch;
            SwitchCompat waterSwitch = ViewBindings.findChildViewById(rootView, id);
            if (waterSwitch == null) {
                break missingId;
            }
            id = R.id.waterIntervalFrame;
            FrameLayout waterIntervalFrame = ViewBindings.findChildViewById(rootView, id);
            if (waterIntervalFrame == null) {
                break missingId;
            }
            id = R.id.waterIntervalDropdown;
            AutoCompleteTextView waterIntervalDropdown = ViewBindings.findChildViewById(rootView, id);
            if (waterIntervalDropdown == null) {
                break missingId;
            }
            id = R.id.waterStartTimeLabel;
            TextView waterStartTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (waterStartTimeLabel == null) {
                break missingId;
            }
            id = R.id.waterStartTimeFrame;
            FrameLayout waterStartTimeFrame = ViewBindings.findChildViewById(rootView, id);
            if (waterStartTimeFrame == null) {
                break missingId;
            }
            id = R.id.waterStartTime;
            TextView waterStartTime = ViewBindings.findChildViewById(rootView, id);
            if (waterStartTime == null) {
                break missingId;
            }
            id = R.id.waterEndTimeStatus;
            TextView waterEndTimeStatus = ViewBindings.findChildViewById(rootView, id);
            if (waterEndTimeStatus == null) {
                break missingId;
            }
            id = R.id.waterEndTimeLabel;
            TextView waterEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (waterEndTimeLabel == null) {
                break missingId;
            }
            id = R.id.waterEndTimeFrame;
            FrameLayout waterEndTimeFrame = ViewBindings.findChildViewById(rootView, id);
            if (waterEndTimeFrame == null) {
                break missingId;
            }
            id = R.id.waterEndTime;
            TextView waterEndTime = ViewBindings.findChildViewById(rootView, id);
            if (waterEndTime == null) {
                break missingId;
            }
            return new NotificationsFragmentBinding((ScrollView) rootView, closeButton, mealNotificationsContainer, breakfastRow, breakfastLabel, breakfastTime, breakfastSwitch, midMorningRow, midMorningLabel, midMorningTitle, midMorningTime, midMorningSwitch, lunchRow, lunchLabel, lunchTime, lunchSwitch, midAfternoonRow, midAfternoonLabel, midAfternoonTitle, midAfternoonTime, midAfternoonSwitch, dinnerRow, dinnerLabel, dinnerTime, dinnerSwitch, quickRecordSwitch, weightLabel, weightSwitch, weightFrequency, weightDays, weightTime, bodyMeasuresLabel, logoPrem, bodyMeasuresSwitch, bodyMeasuresFrequency, bodyMeasuresDays, bodyMeasuresTime, waterSwitch, waterIntervalFrame, waterIntervalDropdown, waterStartTimeLabel, waterStartTimeFrame, waterStartTime, waterEndTimeStatus, waterEndTimeLabel, waterEndTimeFrame, waterEndTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
