// Stand-in for AndroidPicker's address entities (cn.addapp.pickers.entity), not served by any registry: the fields Gson fills
// from assets/addresses.txt.
package cn.addapp.pickers.entity;

public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
