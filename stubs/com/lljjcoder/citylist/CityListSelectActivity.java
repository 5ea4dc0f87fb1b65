// Stand-in for citypicker's CityListSelectActivity: lists the shipped cities and returns the tapped one as the extra "cityinfo".
package com.lljjcoder.citylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citylist.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CityListSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<CityBean> cities = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ProvinceBean province : ProvinceBean.load(this)) {
            for (CityBean city : province.getCityList()) {
                cities.add(city);
                names.add(province.getName().equals(city.getName()) ? city.getName() : province.getName() + " " + city.getName());
            }
        }
        // This is a plain list of province and city names, while citypicker's own screen adds a
        // search box and a letter index.
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean city = cities.get(position);
                Intent data = new Intent();
                data.putExtra("cityinfo", new CityInfoBean(city.getName(), city.getLatitude(), city.getLongitude()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
    }
}
