package com.framework.mvp.core;

/**
 * Keeps presenters by id so a view recreated with saved state finds its presenter again.
 */
public abstract class PresenterManager {
    private static PresenterManager instance = new DefaultPresenterManager();

    public static PresenterManager getInstance() {
        return instance;
    }

    public static void setInstance(PresenterManager presenterManager) {
        instance = presenterManager;
    }

    public abstract <T extends Presenter> T get(String id);

    /**
     * Builds the presenter named by the view class's RequiresPresenter, or returns null.
     */
    public abstract <T extends Presenter> T create(Object viewInstance);

    public abstract void destroy(String presenterId);
}
