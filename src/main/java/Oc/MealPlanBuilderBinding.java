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
import com.google.android.material.appbar.AppBarLayout;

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

    @NonNull
    public final ViewPager2 dayPager;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final View plannerHeader;

    @NonNull
    public final View primaryFadeView;

    @NonNull
    public final View secondaryFadeView;

    @NonNull
    public final ViewPager2 weekViewPager;

    @NonNull
    public final View dayViewPager;

    @NonNull
    public final Button todayButton;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final AppBarLayout dayList;

    @NonNull
    public final FrameLayout pagerContainer;

    @NonNull
    public final ViewPager2 calendarView;

    @NonNull
    public final TextView tvSelectedDay;

    @NonNull
    public final View contentMealPlanDay;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View dayCard;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final TextView planCounterText;

    private MealPlanBuilderBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pagerCalendar, @NonNull LinearLayout loaderLayout, @NonNull TextView toolbarTitle, @NonNull TextView txtFinish, @NonNull TextView txtContinue, @NonNull TextView txtOptions, @NonNull View moveItem, @NonNull View repeatDay, @NonNull View deleteDay, @NonNull View removeItem, @NonNull MaterialCardView allCardDay, @NonNull FrameLayout mainContainer, @NonNull ImageView imgDate, @NonNull TextView txtDate, @NonNull ImageView imgIconStatusDay, @NonNull TextView txtStatusDay, @NonNull ImageView editIcon, @NonNull TextView editText, @NonNull Button btnAddNote, @NonNull ImageView iconEditNote, @NonNull RecyclerView allDaysCarousel, @NonNull ViewPager2 dayPager, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull View plannerHeader, @NonNull View primaryFadeView, @NonNull View secondaryFadeView, @NonNull ViewPager2 weekViewPager, @NonNull View dayViewPager, @NonNull Button todayButton, @NonNull ViewPager2 pager, @NonNull AppBarLayout dayList, @NonNull FrameLayout pagerContainer, @NonNull ViewPager2 calendarView, @NonNull TextView tvSelectedDay, @NonNull View contentMealPlanDay, @NonNull ViewPager2 viewPager, @NonNull View dayCard, @NonNull ImageView statusIcon, @NonNull ImageView checkIcon, @NonNull TextView planCounterText) {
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
        this.dayPager = dayPager;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.plannerHeader = plannerHeader;
        this.primaryFadeView = primaryFadeView;
        this.secondaryFadeView = secondaryFadeView;
        this.weekViewPager = weekViewPager;
        this.dayViewPager = dayViewPager;
        this.todayButton = todayButton;
        this.pager = pager;
        this.dayList = dayList;
        this.pagerContainer = pagerContainer;
        this.calendarView = calendarView;
        this.tvSelectedDay = tvSelectedDay;
        this.contentMealPlanDay = contentMealPlanDay;
        this.viewPager = viewPager;
        this.dayCard = dayCard;
        this.statusIcon = statusIcon;
        this.checkIcon = checkIcon;
        this.planCounterText = planCounterText;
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

            id = R.id.dayPager;
            ViewPager2 dayPager = ViewBindings.findChildViewById(rootView, id);
            if (dayPager == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.plannerHeader;
            View plannerHeader = ViewBindings.findChildViewById(rootView, id);
            if (plannerHeader == null) {
                break missingId;
            }

            id = R.id.primaryFadeView;
            View primaryFadeView = ViewBindings.findChildViewById(rootView, id);
            if (primaryFadeView == null) {
                break missingId;
            }

            id = R.id.secondaryFadeView;
            View secondaryFadeView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryFadeView == null) {
                break missingId;
            }

            id = R.id.weekViewPager;
            ViewPager2 weekViewPager = ViewBindings.findChildViewById(rootView, id);
            if (weekViewPager == null) {
                break missingId;
            }

            id = R.id.dayViewPager;
            View dayViewPager = ViewBindings.findChildViewById(rootView, id);
            if (dayViewPager == null) {
                break missingId;
            }

            id = R.id.todayButton;
            Button todayButton = ViewBindings.findChildViewById(rootView, id);
            if (todayButton == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.dayList;
            AppBarLayout dayList = ViewBindings.findChildViewById(rootView, id);
            if (dayList == null) {
                break missingId;
            }

            id = R.id.pagerContainer;
            FrameLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (pagerContainer == null) {
                break missingId;
            }

            id = R.id.calendarView;
            ViewPager2 calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.tvSelectedDay;
            TextView tvSelectedDay = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedDay == null) {
                break missingId;
            }

            id = R.id.contentMealPlanDay;
            View contentMealPlanDay = ViewBindings.findChildViewById(rootView, id);
            if (contentMealPlanDay == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.dayCard;
            View dayCard = ViewBindings.findChildViewById(rootView, id);
            if (dayCard == null) {
                break missingId;
            }
            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.checkIcon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }
            id = R.id.planCounterText;
            TextView planCounterText = ViewBindings.findChildViewById(rootView, id);
            if (planCounterText == null) {
                break missingId;
            }

            return new MealPlanBuilderBinding((LinearLayout) rootView, pagerCalendar, loaderLayout, toolbarTitle, txtFinish, txtContinue, txtOptions, moveItem, repeatDay, deleteDay, removeItem, allCardDay, mainContainer, imgDate, txtDate, imgIconStatusDay, txtStatusDay, editIcon, editText, btnAddNote, iconEditNote, allDaysCarousel, dayPager, primaryButton, secondaryButton, plannerHeader, primaryFadeView, secondaryFadeView, weekViewPager, dayViewPager, todayButton, pager, dayList, pagerContainer, calendarView, tvSelectedDay, contentMealPlanDay, viewPager, dayCard, statusIcon, checkIcon, planCounterText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
