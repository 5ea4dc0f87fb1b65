// Stand-in for citypicker's CityPicker: a bottom dialog with province / city / district wheels over the shipped city list.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.List;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    /**
     * textSize, textColor, visibleItemsCount and itemPadding style the library's own wheel; a
     * NumberPicker takes none of them before API 29, so they are accepted and not applied.
     */
    public static class Builder {
        private final Context context;
        private String title = "选择地区";
        private int backgroundPop = 0xA0000000;
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#000000";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean onlyShowProvinceAndCity) {
            this.onlyShowProvinceAndCity = onlyShowProvinceAndCity;
            return this;
        }

        public Builder textSize(int textSize) {
            return this;
        }

        public Builder textColor(int textColor) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder config;
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    private CityPicker(Builder config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = config.context;
        provinces = ProvinceBean.load(context);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        districtPicker = new NumberPicker(context);
        fill(provincePicker, provinces, config.province, config.provinceCyclic);
        showCities(config.city, config.district);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                showCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                showDistricts(null);
            }
        });
        if (config.onlyShowProvinceAndCity) {
            districtPicker.setVisibility(View.GONE);
        }

        TextView cancel = textView("取消", config.cancelTextColor);
        TextView confirm = textView("确定", config.confirmTextColor);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        titleBar.addView(cancel);
        titleBar.addView(textView(config.title, config.titleTextColor), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(titleBar);
        root.addView(wheels);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the alpha byte of backgroundPop is used, as the dim of the screen behind the
        // dialog; the library paints the whole colour behind its popup.
        window.setDimAmount(Color.alpha(config.backgroundPop) / 255f);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityBean city = selectedCity();
                DistrictBean district = config.onlyShowProvinceAndCity ? null : city.getDistrictList().get(districtPicker.getValue());
                listener.onSelected(provinces.get(provincePicker.getValue()), city, district);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private CityBean selectedCity() {
        return provinces.get(provincePicker.getValue()).getCityList().get(cityPicker.getValue());
    }

    private void showCities(String city, String district) {
        fill(cityPicker, provinces.get(provincePicker.getValue()).getCityList(), city, config.cityCyclic);
        showDistricts(district);
    }

    private void showDistricts(String district) {
        fill(districtPicker, selectedCity().getDistrictList(), district, config.districtCyclic);
    }

    /** Shows the names of the items, with the one named selected (else the first). */
    private static void fill(NumberPicker picker, List<?> items, String selected, boolean cyclic) {
        String[] names = new String[items.size()];
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
            if (names[i].equals(selected)) {
                index = i;
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
        picker.setWrapSelectorWheel(cyclic);
    }

    private TextView textView(String text, String color) {
        TextView view = new TextView(config.context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        view.setPadding(30, 30, 30, 30);
        return view;
    }
}
