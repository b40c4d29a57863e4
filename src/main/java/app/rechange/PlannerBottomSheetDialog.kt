package app.rechange

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The dialog that the planner's bottom-sheet fragments return from onCreateDialog: a
 * [BottomSheetDialog] in the fragment's [theme]. [sheetId] tells the sheet that created it apart
 * (1 RechangeSavedDialog, 3 DietTypeDialogFragment, 4 IntensityDialogFragment, 6
 * ShareBottomSheetFragment, 7 ShoppingListFragment, 10 NutritionComposeDialog); the callers'
 * show listeners ([DialogShowListener]) expand the sheet.
 */
class PlannerBottomSheetDialog(
    context: Context,
    theme: Int,
    val sheetId: Int = 0,
) : BottomSheetDialog(context, theme)
