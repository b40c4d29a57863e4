package app.articles.loading;

public abstract class HomeScreenState {
    // Composable lambda wrapping HomeScreen under a fixed key.
    public static final f1.e_2 homeTransition;

    static {
        HomeScreen content = HomeScreen.INSTANCE;
        // The key must stay fixed so recomposition matches this lambda to its earlier slot.
        homeTransition = new f1.e_2(content, false, 1565930567);
    }
}
