package app.ui.hiltbase

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The prompt to update the app that the menu opens when the plan view model's
 * showBannerUpdatePlans fires (MenuActivityCollector kind 2), with empty arguments. Guess: a
 * bottom sheet, as its name says; its content is described nowhere in the tree.
 */
class UpdateAppBottomSheet : BottomSheetDialogFragment()
