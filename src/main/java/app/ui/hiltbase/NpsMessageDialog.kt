package app.ui.hiltbase

import androidx.fragment.app.DialogFragment

/**
 * The message the menu shows after an app rating (MenuActivityCollector kind 0), opened with the
 * rating as its "NPS_VALUE" argument (SwitchAction kind 21 reads it back). Guess: a plain dialog;
 * its content is described nowhere in the tree.
 */
class NpsMessageDialog : DialogFragment()
