package components

import buttons.Buttons

/**
 * The app's primary button under the name the recipe editor's sheet calls it by, in the same
 * compiled form (18 arguments, composer, two change words and defaults mask): [Buttons.PrimaryButton].
 */
val Button = Buttons::PrimaryButton
