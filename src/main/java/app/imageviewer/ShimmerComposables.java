package app.imageviewer;

import f1.e_2;

public abstract class ShimmerComposables {
    /**
     * Holds the placeholder body as a composable lambda under a fixed key.
     */
    public static final e_2 shimmerLoadingContent = new e_2(ShimmerArticleContent.INSTANCE, false, 1360856283);
}
