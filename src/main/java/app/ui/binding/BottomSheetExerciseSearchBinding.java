package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of bottom_sheet_exercise_search.xml.
 */
public final class BottomSheetExerciseSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvExerciseStrengthAdvice;

    @NonNull
    public final TextView dumbActivitiesInfo;

    @NonNull
    public final TextView dumbFoodInfo;

    @NonNull
    public final ViewPager2 exerciseViewPager;

    @NonNull
    public final RecyclerView rvSearchView;

    @NonNull
    public final RecyclerView rvSearchResults;

    @NonNull
    public final Group groupBdEjercicioSinResultados;

    @NonNull
    public final Group group;

    public BottomSheetExerciseSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchField, @NonNull EditText searchEditText, @NonNull TabLayout tabLayout, @NonNull TextView tvExerciseStrengthAdvice, @NonNull TextView dumbActivitiesInfo, @NonNull TextView dumbFoodInfo, @NonNull ViewPager2 exerciseViewPager, @NonNull RecyclerView rvSearchView, @NonNull RecyclerView rvSearchResults, @NonNull Group groupBdEjercicioSinResultados, @NonNull Group group) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.searchEditText = searchEditText;
        this.tabLayout = tabLayout;
        this.tvExerciseStrengthAdvice = tvExerciseStrengthAdvice;
        this.dumbActivitiesInfo = dumbActivitiesInfo;
        this.dumbFoodInfo = dumbFoodInfo;
        this.exerciseViewPager = exerciseViewPager;
        this.rvSearchView = rvSearchView;
        this.rvSearchResults = rvSearchResults;
        this.groupBdEjercicioSinResultados = groupBdEjercicioSinResultados;
        this.group = group;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetExerciseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_exercise_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetExerciseSearchBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.search_field;
            EditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_exercise_strength_advice;
            TextView tvExerciseStrengthAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvExerciseStrengthAdvice == null) {
                break missingId;
            }

            id = R.id.dumb_activities_info;
            TextView dumbActivitiesInfo = ViewBindings.findChildViewById(rootView, id);
            if (dumbActivitiesInfo == null) {
                break missingId;
            }

            id = R.id.dumb_food_info;
            TextView dumbFoodInfo = ViewBindings.findChildViewById(rootView, id);
            if (dumbFoodInfo == null) {
                break missingId;
            }

            id = R.id.exercise_view_pager;
            ViewPager2 exerciseViewPager = ViewBindings.findChildViewById(rootView, id);
            if (exerciseViewPager == null) {
                break missingId;
            }

            id = R.id.rv_search_view;
            RecyclerView rvSearchView = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchView == null) {
                break missingId;
            }

            id = R.id.rv_search_results;
            RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchResults == null) {
                break missingId;
            }

            id = R.id.group_bd_ejercicio_sin_resultados;
            Group groupBdEjercicioSinResultados = ViewBindings.findChildViewById(rootView, id);
            if (groupBdEjercicioSinResultados == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            return new BottomSheetExerciseSearchBinding((ConstraintLayout) rootView, searchField, searchEditText, tabLayout, tvExerciseStrengthAdvice, dumbActivitiesInfo, dumbFoodInfo, exerciseViewPager, rvSearchView, rvSearchResults, groupBdEjercicioSinResultados, group);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
