// Stand-in for the vizhuo MVP base library (not served): presenter base holding the view it serves.
package com.vizhuo.lib.base;

/**
 * Presenter base. The owning activity or fragment attaches itself as the view when the presenter
 * is created and detaches it on destroy, after which getV() returns null.
 */
public class VBasePresent<V> {

    private V v;

    /**
     * 绑定视图
     */
    public void attachV(V view) {
        this.v = view;
    }

    /**
     * 解绑视图
     */
    public void detachV() {
        this.v = null;
    }

    public V getV() {
        return v;
    }
}
