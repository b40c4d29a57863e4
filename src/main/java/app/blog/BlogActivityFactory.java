/*
 * Deferred supplier that returns the held blog activity's default ViewModel provider factory when
 * invoked, not at construction.
 */
package app.blog;

import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogActivity;

import kotlin.jvm.functions.Function0;

public final class BlogActivityFactory implements Function0 {
    public final BlogActivity activity;

    public BlogActivityFactory(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
