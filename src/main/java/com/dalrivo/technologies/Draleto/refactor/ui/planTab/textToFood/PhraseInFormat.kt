package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood

/** The way the user phrases the foods for Tallaria; its `name` goes to the analytics of the language button. */
enum class PhraseInFormat {
    SIMPLE_LANGUAGE,
}
