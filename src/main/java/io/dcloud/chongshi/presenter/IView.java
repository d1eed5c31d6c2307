/*
 * Generic view callbacks: onScuess receives parsed data, onFaile an error message.
 */
package io.dcloud.chongshi.presenter;

public interface IView<T> {

    /**
     * 用于在请求数据成功后执行的操作
     */
    void onScuess(T t);


    void onFaile(String s);

}
