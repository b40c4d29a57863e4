package Oc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of meal_plan_builder.xml.
 */
public final class MealPlanBuilderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 pagerCalendar;

    @NonNull
    public final LinearLayout loaderLayout;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView txtFinish;

    @NonNull
    public final TextView txtContinue;

    @NonNull
    public final TextView txtOptions;

    @NonNull
    public final View moveItem;

    @NonNull
    public final View repeatDay;

    @NonNull
    public final View deleteDay;

    @NonNull
    public final View removeItem;

    @NonNull
    public final MaterialCardView allCardDay;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final ImageView imgDate;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final ImageView imgIconStatusDay;

    @NonNull
    public final TextView txtStatusDay;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final TextView editText;

    @NonNull
    public final Button btnAddNote;

    @NonNull
    public final ImageView iconEditNote;

    @NonNull
    public final RecyclerView allDaysCarousel;

    private MealPlanBuilderBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pagerCalendar, @NonNull LinearLayout loaderLayout, @NonNull TextView toolbarTitle, @NonNull TextView txtFinish, @NonNull TextView txtContinue, @NonNull TextView txtOptions, @NonNull View moveItem, @NonNull View repeatDay, @NonNull View deleteDay, @NonNull View removeItem, @NonNull MaterialCardView allCardDay, @NonNull FrameLayout mainContainer, @NonNull ImageView imgDate, @NonNull TextView txtDate, @NonNull ImageView imgIconStatusDay, @NonNull TextView txtStatusDay, @NonNull ImageView editIcon, @NonNull TextView editText, @NonNull Button btnAddNote, @NonNull ImageView iconEditNote, @NonNull RecyclerView allDaysCarousel) {
        this.rootView = rootView;
        this.pagerCalendar = pagerCalendar;
        this.loaderLayout = loaderLayout;
        this.toolbarTitle = toolbarTitle;
        this.txtFinish = txtFinish;
        this.txtContinue = txtContinue;
        this.txtOptions = txtOptions;
        this.moveItem = moveItem;
        this.repeatDay = repeatDay;
        this.deleteDay = deleteDay;
        this.removeItem = removeItem;
        this.allCardDay = allCardDay;
        this.mainContainer = mainContainer;
        this.imgDate = imgDate;
        this.txtDate = txtDate;
        this.imgIconStatusDay = imgIconStatusDay;
        this.txtStatusDay = txtStatusDay;
        this.editIcon = editIcon;
        this.editText = editText;
        this.btnAddNote = btnAddNote;
        this.iconEditNote = iconEditNote;
        this.allDaysCarousel = allDaysCarousel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MealPlanBuilderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MealPlanBuilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_plan_builder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MealPlanBuilderBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.pagerCalendar;
            ViewPager2 pagerCalendar = ViewBindings.findChildViewById(rootView, id);
            if (pagerCalendar == null) {
                break missingId;
            }

            id = R.id.loaderLayout;
            LinearLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (loaderLayout == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.txtFinish;
            TextView txtFinish = ViewBindings.findChildViewById(rootView, id);
            if (txtFinish == null) {
                break missingId;
            }

            id = R.id.txtContinue;
            TextView txtContinue = ViewBindings.findChildViewById(rootView, id);
            if (txtContinue == null) {
                break missingId;
            }

            id = R.id.txtOptions;
            TextView txtOptions = ViewBindings.findChildViewById(rootView, id);
            if (txtOptions == null) {
                break missingId;
            }

            id = R.id.moveItem;
            View moveItem = ViewBindings.findChildViewById(rootView, id);
            if (moveItem == null) {
                break missingId;
            }

            id = R.id.repeatDay;
            View repeatDay = ViewBindings.findChildViewById(rootView, id);
            if (repeatDay == null) {
                break missingId;
            }

            id = R.id.deleteDay;
            View deleteDay = ViewBindings.findChildViewById(rootView, id);
            if (deleteDay == null) {
                break missingId;
            }

            id = R.id.removeItem;
            View removeItem = ViewBindings.findChildViewById(rootView, id);
            if (removeItem == null) {
                break missingId;
            }

            id = R.id.allCardDay;
            MaterialCardView allCardDay = ViewBindings.findChildViewById(rootView, id);
            if (allCardDay == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.imgDate;
            ImageView imgDate = ViewBindings.findChildViewById(rootView, id);
            if (imgDate == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.imgIconStatusDay;
            ImageView imgIconStatusDay = ViewBindings.findChildViewById(rootView, id);
            if (imgIconStatusDay == null) {
                break missingId;
            }

            id = R.id.txtStatusDay;
            TextView txtStatusDay = ViewBindings.findChildViewById(rootView, id);
            if (txtStatusDay == null) {
                break missingId;
            }

            id = R.id.editIcon;
            ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
            if (editIcon == null) {
                break missingId;
            }

            id = R.id.editText;
            TextView editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.btnAddNote;
            Button btnAddNote = ViewBindings.findChildViewById(rootView, id);
            if (btnAddNote == null) {
                break missingId;
            }

            id = R.id.iconEditNote;
            ImageView iconEditNote = ViewBindings.findChildViewById(rootView, id);
            if (iconEditNote == null) {
                break missingId;
            }

            id = R.id.allDaysCarousel;
            RecyclerView allDaysCarousel = ViewBindings.findChildViewById(rootView, id);
            if (allDaysCarousel == null) {
                break missingId;
            }

            return new MealPlanBuilderBinding((LinearLayout) rootView, pagerCalendar, loaderLayout, toolbarTitle, txtFinish, txtContinue, txtOptions, moveItem, repeatDay, deleteDay, removeItem, allCardDay, mainContainer, imgDate, txtDate, imgIconStatusDay, txtStatusDay, editIcon, editText, btnAddNote, iconEditNote, allDaysCarousel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
