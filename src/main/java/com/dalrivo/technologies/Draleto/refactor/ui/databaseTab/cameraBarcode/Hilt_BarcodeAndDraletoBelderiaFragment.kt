package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode

import app.format.PermissionChecker
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheetRounded
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Hilt's base of BarcodeAndDraletoBelderiaFragment: injects BaseBottomSheetRounded's members
 * (Hilt_BaseBottomSheetRounded) and the field BarcodeAndDraletoBelderiaFragment declares with
 * @Inject (permissionsManager), once, when it is first attached.
 */
abstract class Hilt_BarcodeAndDraletoBelderiaFragment : BaseBottomSheetRounded() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = fragmentComponent().appComponent
            val fragment = this as BarcodeAndDraletoBelderiaFragment
            fragment.permissionsManager = appComponent.permissionCheckerProvider.get() as PermissionChecker
        }
    }

    /**
     * [getMUserViewModel] as the property that the Kotlin callers read (`fragment.mUserViewModel`).
     * Declared on the Kotlin subclasses, not on BaseBottomSheetRounded: there it hid
     * getMUserViewModel() from the subclasses of the Java HiltBaseRoundedBottomSheet.
     */
    val mUserViewModel: User?
        @JvmName("userViewModelProperty") get() = getMUserViewModel()
}
