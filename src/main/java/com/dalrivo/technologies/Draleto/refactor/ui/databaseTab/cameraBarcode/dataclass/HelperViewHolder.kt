package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.dataclass

import app.food.model.ViewHolderBase

/** The helper row of MultiViewAdapter's mode 3 list (view type 2). Guess: it carries no data of its own. */
class HelperViewHolder : ViewHolderBase()
