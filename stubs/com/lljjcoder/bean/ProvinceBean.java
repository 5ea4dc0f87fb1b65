// Stand-in for citypicker's ProvinceBean: a province and its cities, read from res/raw/citypicker_citylist.json.
package com.lljjcoder.bean;

import android.content.Context;

import com.norbevik.norbevik.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class ProvinceBean {

    private final String name;
    private final List<CityBean> cityList;

    public ProvinceBean(String name, List<CityBean> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }

    /** All provinces of the shipped list, in its order. */
    public static List<ProvinceBean> load(Context context) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.citypicker_citylist), "UTF-8");
        try {
            JSONArray provinces = new JSONArray(scanner.useDelimiter("\\A").next());
            List<ProvinceBean> result = new ArrayList<>();
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                JSONArray cities = province.getJSONArray("cities");
                List<CityBean> cityList = new ArrayList<>();
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    JSONArray districts = city.getJSONArray("districts");
                    List<DistrictBean> districtList = new ArrayList<>();
                    for (int k = 0; k < districts.length(); k++) {
                        districtList.add(new DistrictBean(districts.getString(k)));
                    }
                    cityList.add(new CityBean(city.getString("name"), city.getString("lat"), city.getString("lon"), districtList));
                }
                result.add(new ProvinceBean(province.getString("name"), cityList));
            }
            return result;
        } catch (JSONException e) {
            throw new IllegalStateException("citypicker_citylist.json is not a province list", e);
        } finally {
            scanner.close();
        }
    }
}
