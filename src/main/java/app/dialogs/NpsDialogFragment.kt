package app.dialogs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The NPS survey sheet that the plan and progress screens open with a "NPS_SOURCE" argument
 * (null: no source) at most once every 7 days. Guess: a bottom sheet (PlanFragment.showNpsSheet);
 * the survey's content is described nowhere in the tree.
 */
class NpsDialogFragment : BottomSheetDialogFragment()
