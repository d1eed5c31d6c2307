/*
 * Nests the base view and presenter interfaces that the presenters here implement.
 */
package io.dcloud.chongshi.presenter;

public interface Contract {

    /**
     * BaseView 接口，用于一些抽象的方法
     */
    interface BaseView extends IView {

    }

    /**
     * 基础的Presenter接口，可以在这里定义常用的方法
     */
    interface BasePresenter extends IPresenter {

    }
}
