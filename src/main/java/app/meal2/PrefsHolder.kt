package app.meal2

import app.mediacodec.PreferencesHolder

/** The preferences source whose app preferences the account screen writes the dark-mode choice into. */
class PrefsHolder(val source: PreferencesHolder)
