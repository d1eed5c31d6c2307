/*
 * Three NumberPicker wheels cascade: a province change refills the city and county wheels, a city
 * change refills the county wheel, and every list is read back from the current wheel values
 * through pick. fill turns a list into the names a wheel shows and picks a start value; pick maps
 * a wheel value back to the item, or null for the blank row an empty list leaves. The whole layout
 * is built in code, and the window spans the width at the bottom.
 */
package io.dcloud.chongshi.view.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Province, city and county wheels in a dialog at the bottom; 确定 hands the three (null where a level has none) to
 * onCityPickedListener.
 */
public class CityPickerDialog extends Dialog {
    /**
     * Read again on each refill; the lists nested in it supply the city and county wheels.
     */
    private final List<Province> provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker countyPicker;

    public interface onCityPickedListener {
        void onPicked(Province province, City city, County county);
    }

    /** province, city and county are chosen at first; null chooses the first. */
    public CityPickerDialog(Activity activity, ArrayList<Province> provinces, Province province, City city,
                            County county, onCityPickedListener listener) {
        super(activity);
        this.provinces = provinces;
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button(activity, "取消", Gravity.START);
        TextView sure = button(activity, "确定", Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(activity);
        provincePicker = new NumberPicker(activity);
        cityPicker = new NumberPicker(activity);
        countyPicker = new NumberPicker(activity);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, countyPicker}) {
            // Keeps the wheels' text fields from taking focus and raising the keyboard.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Province first: cities() reads the province wheel, and counties() reads the city wheel.
        fill(provincePicker, provinces, province);
        fillCities(city, county);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(null, null));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties(null));
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            // Items are read from the wheels at the moment of the tap, so a level with no items
            // comes back null.
            Province p = pick(provincePicker, provinces);
            City c = pick(cityPicker, cities());
            listener.onPicked(p, c, pick(countyPicker, counties()));
            dismiss();
        });
    }

    private static TextView button(Activity activity, String text, int gravity) {
        TextView tv = new TextView(activity);
        int pad = (int) (15 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(gravity);
        return tv;
    }

    private List<City> cities() {
        Province p = pick(provincePicker, provinces);
        return p == null || p.getCities() == null ? Collections.<City>emptyList() : p.getCities();
    }

    private List<County> counties() {
        City c = pick(cityPicker, cities());
        return c == null || c.getCounties() == null ? Collections.<County>emptyList() : c.getCounties();
    }

    private void fillCities(City city, County county) {
        fill(cityPicker, cities(), city);
        fillCounties(county);
    }

    private void fillCounties(County county) {
        fill(countyPicker, counties(), county);
    }

    /** Fills the wheel with the names of items and chooses selected's; an empty list shows one blank. */
    private static void fill(NumberPicker picker, List<? extends Area> items, Area selected) {
        String[] names = new String[Math.max(1, items.size())];
        // Covers an empty list; any first name overwrites it.
        names[0] = "";
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getAreaName();
            // Matches by name, and the last equal name wins; with A, B, C and B selected, the
            // wheel starts at 1. No match or a null selected keeps 0.
            if (selected != null && names[i] != null && names[i].equals(selected.getAreaName())) {
                index = i;
            }
        }
        // Clearing the old names first keeps the old array's length from clashing with the new
        // range while min and max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
        picker.setWrapSelectorWheel(false);
    }

    private static <T> T pick(NumberPicker picker, List<T> items) {
        int i = picker.getValue();
        // An empty list shows one blank row at value 0, and 0 is not below size 0, so this returns
        // null.
        return i < items.size() ? items.get(i) : null;
    }
}
