package app.components

import buttons.Buttons

/**
 * The playlist sheet's delete-all button (PlaylistItemContent): the app's primary button as it is, in its
 * 18-argument compiled form ([Buttons.PrimaryButton]; the font family slot is not read, as there).
 */
val DeleteAllButton = Buttons::PrimaryButton
