// Stand-in for AndroidPicker (cn.addapp.pickers.entity.Province): a province and its cities, as read by Gson.
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
