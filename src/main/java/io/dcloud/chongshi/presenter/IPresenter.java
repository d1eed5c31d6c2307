/*
 * Declares the single start() hook that each presenter must implement.
 */
package io.dcloud.chongshi.presenter;

public interface IPresenter {

    /**
     * 定义一个start()方法
     */
    void start();


}
