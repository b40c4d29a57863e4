/*
 * Deferred supplier that looks up the held blog activity's default ViewModel provider factory only
 * when invoke is called.
 */
package app.blog;

import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogActivity;

import kotlin.jvm.functions.Function0;

public final class BlogActivityFactoryProvider implements Function0 {
    public final BlogActivity activity;

    public BlogActivityFactoryProvider(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
