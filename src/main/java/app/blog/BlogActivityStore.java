/*
 * Deferred supplier returning either the blog activity's ViewModelStore or its default ViewModel
 * creation extras, chosen by classId.
 */
package app.blog;

import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogActivity;

import kotlin.jvm.functions.Function0;

public final class BlogActivityStore implements Function0 {
    public final int classId;
    public final BlogActivity activity;

    public BlogActivityStore(BlogActivity blogActivity, int classId) {
        this.classId = classId;
        this.activity = blogActivity;
    }

    @Override
    public final Object invoke() {
        // classId 0 and 2 give the store; 1 and every other value, for example 3 or -1, give the
        // creation extras.
        switch (this.classId) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            case 2:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
