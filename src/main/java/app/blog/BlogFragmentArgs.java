/*
 * Deferred reader of the blog fragment's launch argument from its host activity's intent. classId
 * 0 yields the universal search model and any other classId yields the custom push data. Each
 * branch returns null when the fragment has no activity or the activity has no intent. On API 33
 * and up the read goes through BundleListReader; below that, the untyped getSerializableExtra is
 * used with a type filter.
 */
package app.blog;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.UniversalSearchLearn;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DataPushCustom;
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment;

import java.io.Serializable;

import intentcompat.BundleListReader;
import kotlin.jvm.functions.Function0;

public final class BlogFragmentArgs implements Function0 {
    public final int classId;
    public final BlogFragment fragment;

    public BlogFragmentArgs(BlogFragment blogFragment, int classId) {
        this.classId = classId;
        this.fragment = blogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    // getActivity is null while the fragment is not attached, which leaves
                    // serializable null.
                    Activity activity = fragment.getActivity();
                    Serializable serializable = null;
                    if (activity != null) {
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            Serializable result;
                            if (Build.VERSION.SDK_INT >= 33) {
                                result = BundleListReader.readUniversalSearch(intent);
                            } else {
                                Serializable serializableExtra = intent.getSerializableExtra("ARGS_UNIVERSAL_SEARCH");
                                // The instanceof check turns a missing extra, or one of another
                                // class, into null instead of a ClassCastException at the cast
                                // below.
                                if (serializableExtra instanceof UniversalSearchLearn) {
                                    serializable = serializableExtra;
                                }
                                result = (UniversalSearchLearn) serializable;
                            }
                            serializable = (UniversalSearchLearn) result;
                        }
                    }
                    return serializable;
                }
            default:
                {
                    // Same flow as case 0, but for the ARGS_DATA_CUSTOM extra and the
                    // DataPushCustom type.
                    Activity activity = fragment.getActivity();
                    Serializable serializable = null;
                    if (activity != null) {
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            Serializable result;
                            if (Build.VERSION.SDK_INT >= 33) {
                                result = BundleListReader.readDataPushCustom(intent);
                            } else {
                                Serializable serializableExtra = intent.getSerializableExtra("ARGS_DATA_CUSTOM");
                                // As above, an extra of any other type, or none at all, yields
                                // null.
                                if (serializableExtra instanceof DataPushCustom) {
                                    serializable = serializableExtra;
                                }
                                result = (DataPushCustom) serializable;
                            }
                            serializable = (DataPushCustom) result;
                        }
                    }
                    return serializable;
                }
        }
    }
}
