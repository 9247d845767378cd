/*
 * Registry that keeps presenters in a map under generated string ids. create asks PresenterBuilder
 * for a presenter matching the view's class, gives it a fresh id and stores it; get looks it up by
 * that id, and destroy removes it.
 */
package com.framework.mvp.core;

import java.util.HashMap;

public class DefaultPresenterManager extends PresenterManager {
    private int nextId;

    private HashMap<String, Presenter> idToPresenter = new HashMap<>();

    private String providePresenterId() {
        // Combines a running counter, nanoTime and a random int, giving ids shaped like
        // "0/<nanos>/<random>".
        return (nextId++) + "/" + System.nanoTime() + "/" + (int) (Math.random() * Integer.MAX_VALUE);
    }

    @Override
    public <T extends Presenter> T get(String id) {
        // Unchecked cast: a mismatched T fails at the caller's assignment, and an unknown id
        // returns null.
        return (T) idToPresenter.get(id);
    }

    @Override
    public <T extends Presenter> T create(Object viewInstance) {
        Presenter t = PresenterBuilder.fromViewClass(viewInstance.getClass());
        if (t == null) {
            // Nothing is stored or numbered when the builder yields no presenter for the view
            // class.
            return null;
        } else {
            t.id = providePresenterId();
            idToPresenter.put(t.id, t);
            return (T) t;
        }
    }

    @Override
    public void destroy(String presenterId) {
        idToPresenter.remove(presenterId);
    }
}
