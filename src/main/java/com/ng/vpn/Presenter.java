package com.ng.vpn;

/**
 * A screen's presenter: the screen attaches itself as the view when it is created and detaches
 * when it goes away.
 */
public interface Presenter<V> {

    void attachView(V view);

    void detachView();
}
