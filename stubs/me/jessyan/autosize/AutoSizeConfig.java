package me.jessyan.autosize;

/** Stand-in for AndroidAutoSize's AutoSizeConfig (not served): keeps the custom-fragment flag; nothing is resized. */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean customFragment;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }
}
