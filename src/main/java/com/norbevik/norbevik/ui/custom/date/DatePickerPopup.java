/*
 * Shows a date chooser with year, month and day wheels. Item indexes map to values by offsets:
 * year index + 1900, and month or day index + 1. Moving the year or month wheel calls updateDays,
 * which rebuilds the day wheel for that month's length and clamps the chosen day into it. Cancel
 * only closes the popup; confirm also reports the three unpadded values to the listener, if one is
 * set.
 */
package com.norbevik.norbevik.ui.custom.date;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbevik.norbevik.R;

import java.util.Calendar;

/**
 * A popup of three wheels (year from 1900 to maxYear, month, day) and a confirm button, which
 * hands the chosen date on as plain numbers ("2024", "3", "7").
 */
public class DatePickerPopup extends PopupWindow implements View.OnClickListener, WheelView.OnWheelChangedListener {
    private static final int MIN_YEAR = 1900;

    private Context context;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private OnDateSelectListener onDateSelectListener;

    public DatePickerPopup(Context context, boolean focusable, String maxYear) {
        super(LayoutInflater.from(context).inflate(R.layout.popupwindow_date_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        this.context = context;
        View view = getContentView();
        wvYear = (WheelView) view.findViewById(R.id.wv_year);
        wvMonth = (WheelView) view.findViewById(R.id.wv_month);
        wvDay = (WheelView) view.findViewById(R.id.wv_day);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_affirm).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        setOutsideTouchable(true);
        // maxYear must parse as an integer. The year wheel runs from 1900 through maxYear, so
        // index 0 is 1900.
        wvYear.setViewAdapter(new NumberAdapter(MIN_YEAR, Integer.parseInt(maxYear), "年"));
        wvMonth.setViewAdapter(new NumberAdapter(1, 12, "月"));
        // Only the year and month wheels report changes, so picking a day never rebuilds the day
        // wheel.
        wvYear.setOnWheelChangedListener(this);
        wvMonth.setOnWheelChangedListener(this);
        // Fills the day wheel before the popup is first shown. Both wheels start at index 0, which
        // gives January 1900 and 31 days.
        updateDays();
    }

    /**
     * Year and month are set before the day. Their change callbacks resize the day wheel first, so
     * the day is clamped against the chosen month. Example: setDate("2023", "2", "31") sets year
     * index 123, then month index 1 (28 days), then day index 30, which is clamped to 27, the
     * 28th.
     */
    public void setDate(String year, String month, String day) {
        wvYear.setCurrentItem(Integer.parseInt(year) - MIN_YEAR);
        wvMonth.setCurrentItem(Integer.parseInt(month) - 1);
        wvDay.setCurrentItem(Integer.parseInt(day) - 1);
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    /**
     * The day wheel holds as many days as the chosen month has.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // The month index is passed as is because Calendar months also count from 0. Day 1 is
        // valid in every month, so the date cannot roll into the next month. Example: year index
        // 124 with month index 1 gives February 2024, which has 29 days.
        calendar.set(MIN_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wvDay.getCurrentItem();
        wvDay.setViewAdapter(new NumberAdapter(1, days, "日"));
        // Keeps the earlier day where it still fits. Example: index 30 (the 31st) becomes 28 (the
        // 29th) in February 2024.
        wvDay.setCurrentItem(Math.min(day, days - 1));
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_affirm && onDateSelectListener != null) {
            onDateSelectListener.onDateSelected(String.valueOf(MIN_YEAR + wvYear.getCurrentItem()),
                    String.valueOf(wvMonth.getCurrentItem() + 1), String.valueOf(wvDay.getCurrentItem() + 1));
        }
        dismiss();
    }

    public interface OnDateSelectListener {
        void onDateSelected(String year, String month, String day);
    }

    /**
     * The numbers min..max, each shown with its unit ("2024年").
     */
    private class NumberAdapter implements WheelView.WheelAdapter {
        private int min;
        private int max;
        private String unit;

        NumberAdapter(int min, int max, String unit) {
            this.min = min;
            this.max = max;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(16);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            textView.setText((min + index) + unit);
            return textView;
        }
    }
}
