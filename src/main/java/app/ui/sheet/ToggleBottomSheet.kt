package app.ui.sheet

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

/** The bottom sheet whose behaviour ConfiguredBottomSheetDialog (kind 6, host FoodsFragment) expands and locks. */
typealias ToggleBottomSheet = BaseBottomSheet
