package com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass

/**
 * The look of a progress share card (the streak card, the day's summary card ...) as the share
 * screen draws it; the share actions record it with the event. Null is the default card.
 */
interface ShareCardStyle
