/*
 * Acts as a one-argument callback that turns a value into a location-search view model action
 * chosen by `kind`. Kind 0 takes a Uri for a photo, kind 1 takes typed location text, and any
 * other kind takes a chosen autocomplete entry.
 */
package app.ui.content

import android.net.Uri
import app.search.location.SetPhoto as ImportUriAction
import app.search.location.LocationSearchViewModel
import app.search.location.SetPhotoToCrop
import app.search.location.SelectAutocompleteLocation
import app.search.location.SetLocationInput

class ValueChangeHandler(
    private val kind: Int,
    private val viewModel: LocationSearchViewModel
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value or one of another type throws at this cast before any action is
                // sent.
                val uri = value as Uri
                // The picture to crop is cleared first, then the cropped picture is kept.
                viewModel.handleAction(SetPhotoToCrop(null))
                viewModel.handleAction(ImportUriAction(uri))
            }
            // Kinds other than 0 cast to String, so a null or non-string value throws here.
            1 -> viewModel.handleAction(SetLocationInput(value as String))
            else -> viewModel.handleAction(SelectAutocompleteLocation(value as String))
        }
    }
}
