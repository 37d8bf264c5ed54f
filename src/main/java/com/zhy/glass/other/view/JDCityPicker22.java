/*
 * Loads the whole region tree once in init; each showCityPicker then opens a new dialog over it.
 * The dialog has one list. The click handler tells the level from which of province[0] and city[0]
 * are still null, refills the list with the children of the tapped item and retitles the dialog
 * with the path so far. The third tap closes the dialog and passes all three beans to the
 * listener, while cancelling calls onCancel instead. init must run before showCityPicker, since
 * context and provinces come from it.
 */
package com.zhy.glass.other.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, then one of its districts, in one dialog whose list
 * moves down a level with each tap. The regions come from assets/region.json:
 * [{"name":..,"cityList":[{"name":..,"districtList":[{"name":..}]}]}].
 */
public class JDCityPicker22 {
    private Context context;
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
        // try-with-resources closes the asset stream, and reading it as UTF-8 decodes the Chinese
        // names.
        try (Reader reader = new InputStreamReader(context.getAssets().open("region.json"), "UTF-8")) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            // On a read error, provinces keeps its empty list and the picker opens with no rows.
            e.printStackTrace();
        }
    }

    /**
     * The picker always asks for all three levels (PRO_CITY_DIS), the only setting the app uses.
     */
    public void setConfig(JDCityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final ListView listView = new ListView(context);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("请选择省份")
                .setView(listView)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel();
                    }
                })
                .create();
        // One-element arrays let the anonymous listener record the chosen province and city, since
        // the locals it captures must be final; null means nothing is chosen yet at that level.
        final ProvinceBean[] province = new ProvinceBean[1];
        final CityBean[] city = new CityBean[1];
        for (ProvinceBean p : provinces) {
            adapter.add(p.getName());
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is cleared before each step; on the last step it stays empty while the
                // dialog closes.
                adapter.clear();
                if (province[0] == null) {
                    // position indexes rows that were added in the same order as provinces, so the
                    // row and the bean match; the same holds for cities and districts below.
                    province[0] = provinces.get(position);
                    dialog.setTitle(province[0].getName());
                    for (CityBean c : province[0].getCityList()) {
                        adapter.add(c.getName());
                    }
                } else if (city[0] == null) {
                    city[0] = province[0].getCityList().get(position);
                    dialog.setTitle(province[0].getName() + " " + city[0].getName());
                    for (DistrictBean d : city[0].getDistrictList()) {
                        adapter.add(d.getName());
                    }
                } else {
                    dialog.dismiss();
                    // Example: tapping the 2nd province, its 1st city and then the 3rd district
                    // passes provinces[1], its cityList[0] and that city's districtList[2].
                    listener.onSelected(province[0], city[0], city[0].getDistrictList().get(position));
                }
            }
        });
        // The choice arrays are local, so each call starts again at the province level.
        dialog.show();
    }
}
