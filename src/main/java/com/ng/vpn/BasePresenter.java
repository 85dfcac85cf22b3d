package com.ng.vpn;

/**
 * Presenter that holds its view while attached (null otherwise).
 */
public class BasePresenter<V> implements Presenter<V> {

    public V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
