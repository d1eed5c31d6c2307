// Stand-in for AndroidPicker (cn.addapp.pickers.entity.City): a city and its counties, as read by Gson.
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }
}
