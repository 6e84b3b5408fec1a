package tab;

/**
 * A main-screen page told when its bottom tab is selected or left.
 */
public interface TabAware {

    void onTabSelected();

    void onTabUnchecked();
}
