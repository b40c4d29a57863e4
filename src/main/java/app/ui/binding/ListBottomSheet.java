/*
 * Inflates the bottom_sheet_options_list layout and keeps direct references to its option rows,
 * their label texts and the divider lines between them. inflate looks up each required child by ID
 * in a fixed order, nesting one null check per lookup. Only when every lookup succeeds does it
 * pass the root and the found views to the constructor, which copies them into final fields. The
 * ID being searched is tracked so that the first missing view is named in the
 * NullPointerException. Callers read the public fields once inflate has returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * Every field is final and set once by the constructor, and inflate is the only factory in this
 * class.
 */
public final class ListBottomSheet {
    /**
     * The inflated root itself, cast from View in inflate. The cast fails with a
     * ClassCastException if the layout's root is not a LinearLayoutCompat.
     */
    public final LinearLayoutCompat rootLayout;
    /**
     * Filled from R.id.view_line_add_group, the first of the eight divider lookups that follow the
     * eight label texts in inflate.
     */
    public final View dividerView1;
    /**
     * Filled from R.id.view_line_create_new_list, the second of the five divider lookups that
     * close the chain in inflate.
     */
    public final View dividerView10;
    /**
     * Filled from R.id.view_line_detail_add_to_favorites, the third of the final five divider
     * lookups.
     */
    public final View dividerView11;
    /**
     * Filled from R.id.view_line_go_to_journal, the next-to-last lookup in inflate.
     */
    public final View dividerView12;
    /**
     * Filled from R.id.view_line_go_to_list, the very last lookup. If every other view exists but
     * this one, the exception names R.id.view_line_go_to_list.
     */
    public final View dividerView13;
    /**
     * Filled from R.id.view_line_edit_categories. Divider numbers follow the lookup order in
     * inflate, not the order the fields are declared in.
     */
    public final View dividerView2;
    /**
     * Filled from R.id.view_line_edit_group, the third divider lookup.
     */
    public final View dividerView3;
    /**
     * Filled from R.id.view_line_edit_view_history, the fourth divider lookup.
     */
    public final View dividerView4;
    /**
     * Filled from R.id.view_line_list, the fifth divider lookup.
     */
    public final View dividerView5;
    /**
     * Filled from R.id.view_line_review_active_workout, the sixth divider lookup.
     */
    public final View dividerView6;
    /**
     * Filled from R.id.view_line_unlink_from_routine, the seventh divider lookup.
     */
    public final View dividerView7;
    /**
     * Filled from R.id.view_line_view_history, the last of the first eight dividers. The
     * numeric-ID label lookups begin right after it.
     */
    public final View dividerView8;
    /**
     * Filled from R.id.view_line_ask_ai, the first divider looked up after all twenty stored
     * labels have been found.
     */
    public final View dividerView9;
    /**
     * Filled from R.id.bottomSheetLibraryListDeleteText, the first TextView lookup in inflate,
     * made after all sixteen rows have been found.
     */
    public final TextView labelText1;
    /**
     * Filled from the view with numeric ID 2131432088, the second of the raw-number lookups.
     */
    public final TextView labelText10;
    /**
     * Filled from the view with numeric ID 2131432102. It sits between two raw-number lookups
     * whose results are not passed on.
     */
    public final TextView labelText11;
    /**
     * Filled from the view with numeric ID 2131432090.
     */
    public final TextView labelText12;
    /**
     * Filled from the view with numeric ID 2131432091.
     */
    public final TextView labelText13;
    /**
     * Filled from the view with numeric ID 2131432103.
     */
    public final TextView labelText14;
    /**
     * Filled from the view with numeric ID 2131432093.
     */
    public final TextView labelText15;
    /**
     * Filled from the view with numeric ID 2131432094.
     */
    public final TextView labelText16;
    /**
     * Filled from the view with numeric ID 2131432096.
     */
    public final TextView labelText17;
    /**
     * Filled from the view with numeric ID 2131432097.
     */
    public final TextView labelText18;
    /**
     * Filled from the view with numeric ID 2131432098.
     */
    public final TextView labelText19;
    /**
     * Filled from R.id.bottomSheetLibraryListDuplicateText, the second label lookup.
     */
    public final TextView labelText2;
    /**
     * Filled from the view with numeric ID 2131432100, the last label lookup before the final five
     * dividers.
     */
    public final TextView labelText20;
    /**
     * Filled from R.id.bottomSheetLibraryListEditText, the third label lookup.
     */
    public final TextView labelText3;
    /**
     * Filled from R.id.bottomSheetLibraryListShareText, the fourth label lookup.
     */
    public final TextView labelText4;
    /**
     * Filled from R.id.editFavoriteCategoriesText, the fifth label lookup.
     */
    public final TextView labelText5;
    /**
     * Filled from R.id.favorites_options_add_group_text, the sixth label lookup.
     */
    public final TextView labelText6;
    /**
     * Filled from R.id.favorites_options_edit_group_text, the seventh label lookup.
     */
    public final TextView labelText7;
    /**
     * Filled from R.id.favorites_options_edit_text, the eighth and last label found by a named
     * R.id.
     */
    public final TextView labelText8;
    /**
     * Filled from the view with numeric ID 2131432101, the first lookup that uses a raw integer
     * instead of an R.id name.
     */
    public final TextView labelText9;
    /**
     * Filled from R.id.add_to_favorites_layout, the first lookup in inflate and the ID the
     * variable i starts with.
     */
    public final LinearLayout rowLayout1;
    /**
     * Filled from R.id.favorites_options_edit_layout, the tenth row lookup.
     */
    public final LinearLayout rowLayout10;
    /**
     * Filled from R.id.favorites_options_remove_group_layout, the eleventh row lookup.
     */
    public final LinearLayout rowLayout11;
    /**
     * Filled from R.id.goTo_journal_layout, the twelfth row lookup.
     */
    public final LinearLayout rowLayout12;
    /**
     * Filled from R.id.goTo_list_Layout, whose resource name has a capital L. Any reference to
     * that ID has to match it exactly.
     */
    public final LinearLayout rowLayout13;
    /**
     * Filled from R.id.review_active_workout_layout, the fourteenth row lookup.
     */
    public final LinearLayout rowLayout14;
    /**
     * Filled from R.id.unlink_from_routine_layout, the fifteenth row lookup.
     */
    public final LinearLayout rowLayout15;
    /**
     * Filled from R.id.view_history_layout, the sixteenth and last row. The label lookups start
     * right after it.
     */
    public final LinearLayout rowLayout16;
    /**
     * Filled from R.id.ask_ai_layout, the second row lookup.
     */
    public final LinearLayout rowLayout2;
    /**
     * Filled from R.id.bottom_sheet_library_list_delete, the third row lookup.
     */
    public final LinearLayout rowLayout3;
    /**
     * Filled from R.id.bottom_sheet_library_list_duplicate, the fourth row lookup.
     */
    public final LinearLayout rowLayout4;
    /**
     * Filled from R.id.bottom_sheet_library_list_edit, the fifth row lookup.
     */
    public final LinearLayout rowLayout5;
    /**
     * Filled from R.id.bottom_sheet_library_list_share, the sixth row lookup.
     */
    public final LinearLayout rowLayout6;
    /**
     * Filled from R.id.edit_favorite_categories_layout, the seventh row lookup.
     */
    public final LinearLayout rowLayout7;
    /**
     * Filled from R.id.favorites_options_add_group_layout, the eighth row lookup.
     */
    public final LinearLayout rowLayout8;
    /**
     * Filled from R.id.favorites_options_edit_group_layout, the ninth row lookup.
     */
    public final LinearLayout rowLayout9;

    /**
     * Takes every view by position and assigns it to a field without checks, so a null argument
     * would be stored as null. inflate never passes null, because it returns only after each
     * lookup has succeeded. Many parameters share a type, so the compiler cannot catch two swapped
     * arguments. The argument order in inflate's new call must stay aligned with this list.
     */
    public ListBottomSheet(
        LinearLayoutCompat linearLayoutCompat,
        LinearLayout linearLayout,
        LinearLayout linearLayout2,
        LinearLayout linearLayout3,
        LinearLayout linearLayout4,
        LinearLayout linearLayout5,
        LinearLayout linearLayout6,
        LinearLayout linearLayout7,
        LinearLayout linearLayout8,
        LinearLayout linearLayout9,
        LinearLayout linearLayout10,
        LinearLayout linearLayout11,
        LinearLayout linearLayout12,
        LinearLayout linearLayout13,
        LinearLayout linearLayout14,
        LinearLayout linearLayout15,
        LinearLayout linearLayout16,
        TextView textView,
        TextView textView2,
        TextView textView3,
        TextView textView4,
        TextView textView5,
        TextView textView6,
        TextView textView7,
        TextView textView8,
        View view,
        View view2,
        View view3,
        View view4,
        View view5,
        View view6,
        View view7,
        View view8,
        TextView textView9,
        TextView textView10,
        TextView textView11,
        TextView textView12,
        TextView textView13,
        TextView textView14,
        TextView textView15,
        TextView textView16,
        TextView textView17,
        TextView textView18,
        TextView textView19,
        TextView textView20,
        View view9,
        View view10,
        View view11,
        View view12,
        View view13
    ) {
        // inflate supplies the root by casting the inflated view to LinearLayoutCompat.
        this.rootLayout = linearLayoutCompat;
        // Parameters linearLayout through linearLayout16 fill rowLayout1 through rowLayout16 in
        // the same order. For example, rowLayout1 receives the add_to_favorites_layout row, which
        // inflate looks up first.
        this.rowLayout1 = linearLayout;
        this.rowLayout2 = linearLayout2;
        this.rowLayout3 = linearLayout3;
        this.rowLayout4 = linearLayout4;
        this.rowLayout5 = linearLayout5;
        this.rowLayout6 = linearLayout6;
        this.rowLayout7 = linearLayout7;
        this.rowLayout8 = linearLayout8;
        this.rowLayout9 = linearLayout9;
        this.rowLayout10 = linearLayout10;
        this.rowLayout11 = linearLayout11;
        this.rowLayout12 = linearLayout12;
        this.rowLayout13 = linearLayout13;
        this.rowLayout14 = linearLayout14;
        this.rowLayout15 = linearLayout15;
        this.rowLayout16 = linearLayout16;
        // The first eight text parameters fill labelText1 to labelText8. The other twelve text
        // parameters come later in the list, after eight View parameters, and fill labelText9 to
        // labelText20.
        this.labelText1 = textView;
        this.labelText2 = textView2;
        this.labelText3 = textView3;
        this.labelText4 = textView4;
        this.labelText5 = textView5;
        this.labelText6 = textView6;
        this.labelText7 = textView7;
        this.labelText8 = textView8;
        // view to view8 fill dividerView1 to dividerView8, which inflate supplies from the
        // view_line_* lookups that follow the named label texts.
        this.dividerView1 = view;
        this.dividerView2 = view2;
        this.dividerView3 = view3;
        this.dividerView4 = view4;
        this.dividerView5 = view5;
        this.dividerView6 = view6;
        this.dividerView7 = view7;
        this.dividerView8 = view8;
        // labelText9 onward receive the views that inflate found by raw numeric ID rather than by
        // R.id name.
        this.labelText9 = textView9;
        this.labelText10 = textView10;
        this.labelText11 = textView11;
        this.labelText12 = textView12;
        this.labelText13 = textView13;
        this.labelText14 = textView14;
        this.labelText15 = textView15;
        this.labelText16 = textView16;
        this.labelText17 = textView17;
        this.labelText18 = textView18;
        this.labelText19 = textView19;
        this.labelText20 = textView20;
        // The last five parameters fill dividerView9 to dividerView13 from the closing group of
        // divider lookups.
        this.dividerView9 = view9;
        this.dividerView10 = view10;
        this.dividerView11 = view11;
        this.dividerView12 = view12;
        this.dividerView13 = view13;
    }

    /**
     * Inflates the layout and builds the binding, or throws a NullPointerException naming the
     * first required child that is missing. Each step sets i to the ID about to be searched and
     * nests the rest of the work inside a non-null check. A failed lookup therefore skips past all
     * remaining braces to the throw at the end, with i still holding that ID. Example: if
     * add_to_favorites_layout and ask_ai_layout are found but bottom_sheet_library_list_delete is
     * not, i equals R.id.bottom_sheet_library_list_delete and the message ends with that resource
     * name.
     */
    public static ListBottomSheet inflate(LayoutInflater layoutInflater) {
        // With a null root and attachToRoot false, the inflated tree is added to no parent and
        // gets no parent-derived LayoutParams. The caller decides where to attach it.
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_options_list, null, false);
        // i starts at the first ID and must be reassigned before every lookup. A lookup added
        // without updating i would make a failure report the previous ID.
        int i = R.id.add_to_favorites_layout;
        // findChildViewById returns null when no view in the tree has the ID, and that null sends
        // control to the throw. The result is cast to the local's declared type, so a view of
        // another class with this ID fails with a ClassCastException instead.
        LinearLayout addToFavoritesLayout = ViewBindings.findChildViewById(inflate, R.id.add_to_favorites_layout);
        if (addToFavoritesLayout != null) {
            i = R.id.ask_ai_layout;
            LinearLayout askAiLayout = ViewBindings.findChildViewById(inflate, R.id.ask_ai_layout);
            if (askAiLayout != null) {
                i = R.id.bottom_sheet_library_list_delete;
                LinearLayout bottomSheetLibraryListDelete = ViewBindings.findChildViewById(inflate, R.id.bottom_sheet_library_list_delete);
                if (bottomSheetLibraryListDelete != null) {
                    i = R.id.bottom_sheet_library_list_duplicate;
                    LinearLayout bottomSheetLibraryListDuplicate = ViewBindings.findChildViewById(inflate, R.id.bottom_sheet_library_list_duplicate);
                    if (bottomSheetLibraryListDuplicate != null) {
                        i = R.id.bottom_sheet_library_list_edit;
                        LinearLayout bottomSheetLibraryListEdit = ViewBindings.findChildViewById(inflate, R.id.bottom_sheet_library_list_edit);
                        if (bottomSheetLibraryListEdit != null) {
                            i = R.id.bottom_sheet_library_list_share;
                            LinearLayout bottomSheetLibraryListShare = ViewBindings.findChildViewById(inflate, R.id.bottom_sheet_library_list_share);
                            if (bottomSheetLibraryListShare != null) {
                                i = R.id.edit_favorite_categories_layout;
                                LinearLayout editFavoriteCategoriesLayout = ViewBindings.findChildViewById(inflate, R.id.edit_favorite_categories_layout);
                                if (editFavoriteCategoriesLayout != null) {
                                    i = R.id.favorites_options_add_group_layout;
                                    LinearLayout favoritesOptionsAddGroupLayout = ViewBindings.findChildViewById(inflate, R.id.favorites_options_add_group_layout);
                                    if (favoritesOptionsAddGroupLayout != null) {
                                        i = R.id.favorites_options_edit_group_layout;
                                        LinearLayout favoritesOptionsEditGroupLayout = ViewBindings.findChildViewById(inflate, R.id.favorites_options_edit_group_layout);
                                        if (favoritesOptionsEditGroupLayout != null) {
                                            i = R.id.favorites_options_edit_layout;
                                            LinearLayout favoritesOptionsEditLayout = ViewBindings.findChildViewById(inflate, R.id.favorites_options_edit_layout);
                                            if (favoritesOptionsEditLayout != null) {
                                                i = R.id.favorites_options_remove_group_layout;
                                                LinearLayout favoritesOptionsRemoveGroupLayout = ViewBindings.findChildViewById(inflate, R.id.favorites_options_remove_group_layout);
                                                if (favoritesOptionsRemoveGroupLayout != null) {
                                                    i = R.id.goTo_journal_layout;
                                                    LinearLayout goToJournalLayout = ViewBindings.findChildViewById(inflate, R.id.goTo_journal_layout);
                                                    if (goToJournalLayout != null) {
                                                        i = R.id.goTo_list_Layout;
                                                        LinearLayout goToListLayout = ViewBindings.findChildViewById(inflate, R.id.goTo_list_Layout);
                                                        if (goToListLayout != null) {
                                                            i = R.id.review_active_workout_layout;
                                                            LinearLayout reviewActiveWorkoutLayout = ViewBindings.findChildViewById(inflate, R.id.review_active_workout_layout);
                                                            if (reviewActiveWorkoutLayout != null) {
                                                                i = R.id.unlink_from_routine_layout;
                                                                LinearLayout unlinkFromRoutineLayout = ViewBindings.findChildViewById(inflate, R.id.unlink_from_routine_layout);
                                                                if (unlinkFromRoutineLayout != null) {
                                                                    i = R.id.view_history_layout;
                                                                    LinearLayout viewHistoryLayout = ViewBindings.findChildViewById(inflate, R.id.view_history_layout);
                                                                    if (viewHistoryLayout != null) {
                                                                        // The chain now looks up the eight label TextViews
                                                                        // that become labelText1 to labelText8. They come in
                                                                        // the same relative order as the rows they sit in
                                                                        // above.
                                                                        i = R.id.bottomSheetLibraryListDeleteText;
                                                                        TextView bottomSheetLibraryListDeleteText = ViewBindings.findChildViewById(inflate, R.id.bottomSheetLibraryListDeleteText);
                                                                        if (bottomSheetLibraryListDeleteText != null) {
                                                                            i = R.id.bottomSheetLibraryListDuplicateText;
                                                                            TextView bottomSheetLibraryListDuplicateText = ViewBindings.findChildViewById(inflate, R.id.bottomSheetLibraryListDuplicateText);
                                                                            if (bottomSheetLibraryListDuplicateText != null) {
                                                                                i = R.id.bottomSheetLibraryListEditText;
                                                                                TextView bottomSheetLibraryListEditText = ViewBindings.findChildViewById(inflate, R.id.bottomSheetLibraryListEditText);
                                                                                if (bottomSheetLibraryListEditText != null) {
                                                                                    i = R.id.bottomSheetLibraryListShareText;
                                                                                    TextView bottomSheetLibraryListShareText = ViewBindings.findChildViewById(inflate, R.id.bottomSheetLibraryListShareText);
                                                                                    if (bottomSheetLibraryListShareText != null) {
                                                                                        i = R.id.editFavoriteCategoriesText;
                                                                                        TextView editFavoriteCategoriesText = ViewBindings.findChildViewById(inflate, R.id.editFavoriteCategoriesText);
                                                                                        if (editFavoriteCategoriesText != null) {
                                                                                            i = R.id.favorites_options_add_group_text;
                                                                                            TextView favoritesOptionsAddGroupText = ViewBindings.findChildViewById(inflate, R.id.favorites_options_add_group_text);
                                                                                            if (favoritesOptionsAddGroupText != null) {
                                                                                                i = R.id.favorites_options_edit_group_text;
                                                                                                TextView favoritesOptionsEditGroupText = ViewBindings.findChildViewById(inflate, R.id.favorites_options_edit_group_text);
                                                                                                if (favoritesOptionsEditGroupText != null) {
                                                                                                    i = R.id.favorites_options_edit_text;
                                                                                                    TextView favoritesOptionsEditText = ViewBindings.findChildViewById(inflate, R.id.favorites_options_edit_text);
                                                                                                    if (favoritesOptionsEditText != null) {
                                                                                                        // Eight divider lookups follow and feed dividerView1
                                                                                                        // to dividerView8. They are typed as plain View, so
                                                                                                        // a view of any class with these IDs is accepted.
                                                                                                        i = R.id.view_line_add_group;
                                                                                                        View viewLineAddGroup = ViewBindings.findChildViewById(inflate, R.id.view_line_add_group);
                                                                                                        if (viewLineAddGroup != null) {
                                                                                                            i = R.id.view_line_edit_categories;
                                                                                                            View viewLineEditCategories = ViewBindings.findChildViewById(inflate, R.id.view_line_edit_categories);
                                                                                                            if (viewLineEditCategories != null) {
                                                                                                                i = R.id.view_line_edit_group;
                                                                                                                View viewLineEditGroup = ViewBindings.findChildViewById(inflate, R.id.view_line_edit_group);
                                                                                                                if (viewLineEditGroup != null) {
                                                                                                                    i = R.id.view_line_edit_view_history;
                                                                                                                    View viewLineEditViewHistory = ViewBindings.findChildViewById(inflate, R.id.view_line_edit_view_history);
                                                                                                                    if (viewLineEditViewHistory != null) {
                                                                                                                        i = R.id.view_line_list;
                                                                                                                        View viewLineList = ViewBindings.findChildViewById(inflate, R.id.view_line_list);
                                                                                                                        if (viewLineList != null) {
                                                                                                                            i = R.id.view_line_review_active_workout;
                                                                                                                            View viewLineReviewActiveWorkout = ViewBindings.findChildViewById(inflate, R.id.view_line_review_active_workout);
                                                                                                                            if (viewLineReviewActiveWorkout != null) {
                                                                                                                                i = R.id.view_line_unlink_from_routine;
                                                                                                                                View viewLineUnlinkFromRoutine = ViewBindings.findChildViewById(inflate, R.id.view_line_unlink_from_routine);
                                                                                                                                if (viewLineUnlinkFromRoutine != null) {
                                                                                                                                    i = R.id.view_line_view_history;
                                                                                                                                    View viewLineViewHistory = ViewBindings.findChildViewById(inflate, R.id.view_line_view_history);
                                                                                                                                    if (viewLineViewHistory != null) {
                                                                                                                                        // From here, IDs are written as raw integers rather
                                                                                                                                        // than R.id names. If no view in the tree has the
                                                                                                                                        // number, the chain stops as with any other lookup.
                                                                                                                                        // getResourceName at the end then needs the number
                                                                                                                                        // to be a known resource ID; otherwise it throws
                                                                                                                                        // Resources.NotFoundException instead of building
                                                                                                                                        // the message.
                                                                                                                                        i = 2131432101;
                                                                                                                                        TextView labelText9 = ViewBindings.findChildViewById(inflate, 2131432101);
                                                                                                                                        if (labelText9 != null) {
                                                                                                                                            i = 2131432088;
                                                                                                                                            TextView labelText10 = ViewBindings.findChildViewById(inflate, 2131432088);
                                                                                                                                            if (labelText10 != null) {
                                                                                                                                                i = 2131432089;
                                                                                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131432089)) != null) {
                                                                                                                                                    i = 2131432102;
                                                                                                                                                    TextView labelText11 = ViewBindings.findChildViewById(inflate, 2131432102);
                                                                                                                                                    if (labelText11 != null) {
                                                                                                                                                        i = 2131432090;
                                                                                                                                                        TextView labelText12 = ViewBindings.findChildViewById(inflate, 2131432090);
                                                                                                                                                        if (labelText12 != null) {
                                                                                                                                                            i = 2131432091;
                                                                                                                                                            TextView labelText13 = ViewBindings.findChildViewById(inflate, 2131432091);
                                                                                                                                                            if (labelText13 != null) {
                                                                                                                                                                i = 2131432092;
                                                                                                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131432092)) != null) {
                                                                                                                                                                    i = 2131432103;
                                                                                                                                                                    TextView labelText14 = ViewBindings.findChildViewById(inflate, 2131432103);
                                                                                                                                                                    if (labelText14 != null) {
                                                                                                                                                                        i = 2131432093;
                                                                                                                                                                        TextView labelText15 = ViewBindings.findChildViewById(inflate, 2131432093);
                                                                                                                                                                        if (labelText15 != null) {
                                                                                                                                                                            i = 2131432094;
                                                                                                                                                                            TextView labelText16 = ViewBindings.findChildViewById(inflate, 2131432094);
                                                                                                                                                                            if (labelText16 != null) {
                                                                                                                                                                                i = 2131432095;
                                                                                                                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131432095)) != null) {
                                                                                                                                                                                    i = 2131432096;
                                                                                                                                                                                    TextView labelText17 = ViewBindings.findChildViewById(inflate, 2131432096);
                                                                                                                                                                                    if (labelText17 != null) {
                                                                                                                                                                                        i = 2131432097;
                                                                                                                                                                                        TextView labelText18 = ViewBindings.findChildViewById(inflate, 2131432097);
                                                                                                                                                                                        if (labelText18 != null) {
                                                                                                                                                                                            i = 2131432098;
                                                                                                                                                                                            TextView labelText19 = ViewBindings.findChildViewById(inflate, 2131432098);
                                                                                                                                                                                            if (labelText19 != null) {
                                                                                                                                                                                                i = 2131432099;
                                                                                                                                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131432099)) != null) {
                                                                                                                                                                                                    i = 2131432100;
                                                                                                                                                                                                    TextView labelText20 = ViewBindings.findChildViewById(inflate, 2131432100);
                                                                                                                                                                                                    if (labelText20 != null) {
                                                                                                                                                                                                        // The last five lookups are dividers that become
                                                                                                                                                                                                        // dividerView9 to dividerView13. They come after all
                                                                                                                                                                                                        // the labels, even though their fields are numbered
                                                                                                                                                                                                        // after dividerView8.
                                                                                                                                                                                                        i = R.id.view_line_ask_ai;
                                                                                                                                                                                                        View viewLineAskAi = ViewBindings.findChildViewById(inflate, R.id.view_line_ask_ai);
                                                                                                                                                                                                        if (viewLineAskAi != null) {
                                                                                                                                                                                                            i = R.id.view_line_create_new_list;
                                                                                                                                                                                                            View viewLineCreateNewList = ViewBindings.findChildViewById(inflate, R.id.view_line_create_new_list);
                                                                                                                                                                                                            if (viewLineCreateNewList != null) {
                                                                                                                                                                                                                i = R.id.view_line_detail_add_to_favorites;
                                                                                                                                                                                                                View viewLineDetailAddToFavorites = ViewBindings.findChildViewById(inflate, R.id.view_line_detail_add_to_favorites);
                                                                                                                                                                                                                if (viewLineDetailAddToFavorites != null) {
                                                                                                                                                                                                                    i = R.id.view_line_go_to_journal;
                                                                                                                                                                                                                    View viewLineGoToJournal = ViewBindings.findChildViewById(inflate, R.id.view_line_go_to_journal);
                                                                                                                                                                                                                    if (viewLineGoToJournal != null) {
                                                                                                                                                                                                                        i = R.id.view_line_go_to_list;
                                                                                                                                                                                                                        View viewLineGoToList = ViewBindings.findChildViewById(inflate, R.id.view_line_go_to_list);
                                                                                                                                                                                                                        if (viewLineGoToList != null) {
                                                                                                                                                                                                                            // Reached only when every lookup above has returned
                                                                                                                                                                                                                            // non-null. The arguments go by position: sixteen
                                                                                                                                                                                                                            // rows, eight named labels, eight dividers, twelve
                                                                                                                                                                                                                            // numerically found labels, then five dividers,
                                                                                                                                                                                                                            // matching the constructor's parameter order.
                                                                                                                                                                                                                            return new ListBottomSheet((LinearLayoutCompat) inflate, addToFavoritesLayout, askAiLayout, bottomSheetLibraryListDelete, bottomSheetLibraryListDuplicate, bottomSheetLibraryListEdit, bottomSheetLibraryListShare, editFavoriteCategoriesLayout, favoritesOptionsAddGroupLayout, favoritesOptionsEditGroupLayout, favoritesOptionsEditLayout, favoritesOptionsRemoveGroupLayout, goToJournalLayout, goToListLayout, reviewActiveWorkoutLayout, unlinkFromRoutineLayout, viewHistoryLayout, bottomSheetLibraryListDeleteText, bottomSheetLibraryListDuplicateText, bottomSheetLibraryListEditText, bottomSheetLibraryListShareText, editFavoriteCategoriesText, favoritesOptionsAddGroupText, favoritesOptionsEditGroupText, favoritesOptionsEditText, viewLineAddGroup, viewLineEditCategories, viewLineEditGroup, viewLineEditViewHistory, viewLineList, viewLineReviewActiveWorkout, viewLineUnlinkFromRoutine, viewLineViewHistory, labelText9, labelText10, labelText11, labelText12, labelText13, labelText14, labelText15, labelText16, labelText17, labelText18, labelText19, labelText20, viewLineAskAi, viewLineCreateNewList, viewLineDetailAddToFavorites, viewLineGoToJournal, viewLineGoToList);
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any null check fails. i holds the ID of the lookup that returned null,
        // because it was assigned just before that lookup. getResourceName gives that ID's full
        // package:type/entry name.
        String missingId = inflate.getResources().getResourceName(i);
        // Throwing instead of returning null means callers get either a complete binding or an
        // exception, never a partly filled object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
