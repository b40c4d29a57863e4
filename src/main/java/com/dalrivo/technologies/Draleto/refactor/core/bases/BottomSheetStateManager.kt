/*
 * Tracks whether a bottom sheet is showing and keeps a stack of open sheet tags, fed by paired
 * open and close calls that pass the sheet's fragment.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.Fragment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BottomSheetStateManager() {

    private val _isBottomSheetVisible = MutableStateFlow(false)
    val isBottomSheetVisible: StateFlow<Boolean> get() = _isBottomSheetVisible

    /**
     * The list is changed in place, so the StateFlow does not emit on tag changes;
     * SnapshotStateList lets Compose observe them.
     */
    private val _bottomSheetTagOpeneed = MutableStateFlow(SnapshotStateList<String>())
    val bottomSheetTagOpened: StateFlow<MutableList<String>> get() = _bottomSheetTagOpeneed

    fun isBelderiaCraeteFoodOpen():Boolean {
        val belderiaOpened = _bottomSheetTagOpeneed.value.firstOrNull{ it== "DraletoBelderiaPhoto" }

        return belderiaOpened != null
    }

    fun onBottomSheetOpened(frag: Fragment){
        _isBottomSheetVisible.value = true
        _bottomSheetTagOpeneed.value.add(frag.tag ?: "")
    }

    fun onBottomSheetClosed(frag: Fragment){
        // Visibility clears on any close, even while other tagged sheets remain open.
        _isBottomSheetVisible.value = false
        // Removes the newest matching tag, so duplicate tags are closed last-in first-out; a null
        // tag matches the empty string added on open.
        val indexToRemove = _bottomSheetTagOpeneed.value.indexOfLast{ it== (frag.tag ?: "") }

        if (indexToRemove != -1) {
            _bottomSheetTagOpeneed.value.removeAt(indexToRemove)
        }
    }
}
