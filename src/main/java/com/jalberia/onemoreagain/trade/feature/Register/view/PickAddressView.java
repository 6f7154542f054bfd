/*
 * Shows four side-by-side single-choice lists for province, city, county and street. setData fills
 * the first column and selects its first row. select records the chosen row in selected, then
 * rebuilds every lower column from names, which walks the tree in beans using the rows already
 * chosen to the left. getText reads the choices back. The selected array is the shared state that
 * keeps each column's contents in step with the columns before it.
 */
package com.jalberia.onemoreagain.trade.feature.Register.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalberia.onemoreagain.trade.feature.Register.model.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区县、街道四级地址选择：四列并排，选中上一级后下一级列出其下属地址
 */
public class PickAddressView extends LinearLayout {

    /**
     * Index 0 is the province column through index 3 for street; selected holds the row chosen in
     * each column.
     */
    private final ListView[] levels = new ListView[4];
    private final int[] selected = new int[4];
    /**
     * Starts empty so names and getText work before setData is called.
     */
    private List<AddressBean> beans = new ArrayList<>();

    public PickAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < levels.length; i++) {
            final int level = i;
            ListView listView = new ListView(context);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // level is a per-iteration final copy, so each column's listener reports its
                    // own column.
                    select(level, position);
                }
            });
            // Zero width with weight 1 gives the four columns equal width.
            addView(listView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            levels[i] = listView;
        }
    }

    public void setData(List<AddressBean> beans) {
        this.beans = beans;
        levels[0].setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, names(0)));
        // Selecting row 0 of the first column also fills the other three with the first province's
        // first city, first county and its streets.
        select(0, 0);
    }

    /**
     * 当前选中的 [省, 市, 区县, 街道]
     */
    public String[] getText() {
        String[] text = new String[4];
        for (int level = 0; level < text.length; level++) {
            List<String> names = names(level);
            // An index past the end of the list gives an empty string. For example, after setData
            // with an empty list, all four entries are empty because names returns nothing at
            // every level.
            text[level] = selected[level] < names.size() ? names.get(selected[level]) : "";
        }
        return text;
    }

    /**
     * 选中某一级的第position项，其下各级回到第一项
     */
    private void select(int level, int position) {
        selected[level] = position;
        levels[level].setItemChecked(position, true);
        // Lower levels are reset in increasing order, so when names(i) reads selected[i-1] it
        // already sees the fresh 0. Example: select(1, 2) picks the third city, then lists that
        // city's counties and the streets of its first county.
        for (int i = level + 1; i < levels.length; i++) {
            selected[i] = 0;
            levels[i].setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, names(i)));
            levels[i].setItemChecked(0, true);
        }
    }

    /**
     * 某一级在当前选择下的地址名称
     */
    private List<String> names(int level) {
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (AddressBean province : beans) {
                names.add(province.getName());
            }
            return names;
        }
        // If the chosen province row does not exist, for instance with no data, every lower level
        // is empty. The later checks do the same for city and county.
        if (selected[0] >= beans.size()) {
            return names;
        }
        List<AddressBean.CityChildsBean> cities = beans.get(selected[0]).getChilds();
        if (level == 1) {
            for (AddressBean.CityChildsBean city : cities) {
                names.add(city.getName());
            }
            return names;
        }
        if (selected[1] >= cities.size()) {
            return names;
        }
        List<AddressBean.CityChildsBean.CountyChildsBean> counties = cities.get(selected[1]).getChilds();
        if (level == 2) {
            for (AddressBean.CityChildsBean.CountyChildsBean county : counties) {
                names.add(county.getName());
            }
            return names;
        }
        if (selected[2] >= counties.size()) {
            return names;
        }
        for (AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean street : counties.get(selected[2]).getChilds()) {
            names.add(street.getName());
        }
        return names;
    }
}
