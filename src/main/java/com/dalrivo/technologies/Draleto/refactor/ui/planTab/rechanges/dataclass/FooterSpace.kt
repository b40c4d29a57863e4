package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import java.util.Date

/** The blank row closing a list of bookmarks; callers filter it out of the saved ones. */
class FooterSpace : RegularItemBookmark {
    override var uniqueId: String = "footer_space"
    override var isSaved: Boolean = false
    override var date: Date = Date(0)
}
