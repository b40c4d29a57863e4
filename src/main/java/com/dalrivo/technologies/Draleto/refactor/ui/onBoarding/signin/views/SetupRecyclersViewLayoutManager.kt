/*
 * A Flexbox layout manager that always reports vertical scrolling as possible.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.content.Context

import com.google.android.flexbox.FlexboxLayoutManager

class SetupRecyclersViewLayoutManager (context: Context) : FlexboxLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return true
    }
}
