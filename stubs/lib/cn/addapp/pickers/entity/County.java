// Stand-in for AndroidPicker (cn.addapp.pickers.entity.County): a county, as read by Gson.
package cn.addapp.pickers.entity;

public class County extends Area {
}
