/*
 * Keeps one Calendar, selected, in step with five wheels. Each wheel's pick goes through select,
 * which sets that field and, for year or month, rebuilds the day wheel. The wheels show two-digit
 * text, and months count from 1 on screen but from 0 in Calendar, so values are shifted by one in
 * both directions. Start and end bound only the year wheel; confirm clamps the result to them.
 */
package com.norbevik.norbevik.utlis;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.DatePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A bottom dialog of five wheels (year, month, day, hour, minute) for a time between start and
 * end ("yyyy-MM-dd HH:mm"). It opens on the start time as soon as it is built; confirming hands the
 * chosen time on, kept within start and end.
 */
public class CustomDatePicker {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private Dialog dialog;
    private DatePickerView[] pickers;
    private Calendar start = Calendar.getInstance();
    private Calendar end = Calendar.getInstance();
    private Calendar selected = Calendar.getInstance();
    private boolean canShowAnim;

    public CustomDatePicker(Context context, final OnTimeSelectListener listener, String startTime, String endTime) {
        try {
            // Both times must match "yyyy-MM-dd HH:mm"; any other text becomes an
            // IllegalArgumentException.
            start.setTime(format.parse(startTime));
            end.setTime(format.parse(endTime));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        selected.setTime(start.getTime());
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_date_picker);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickers = new DatePickerView[]{(DatePickerView) dialog.findViewById(R.id.year_pv), (DatePickerView) dialog.findViewById(R.id.month_pv),
                (DatePickerView) dialog.findViewById(R.id.day_pv), (DatePickerView) dialog.findViewById(R.id.hour_pv), (DatePickerView) dialog.findViewById(R.id.minute_pv)};
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A time before start gives start, and one after end gives end. The reported time
                // is one of these Calendars, formatted.
                Calendar time = selected.before(start) ? start : selected.after(end) ? end : selected;
                listener.onTimeSelected(format.format(time.getTime()));
                dialog.dismiss();
            }
        });
        // Months always run from 1 to 12, and days follow selected's month, whatever start and end
        // allow. This is why confirm clamps.
        int[][] ranges = {{start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12}, {1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            // Copied into a final local so each listener below keeps its own field.
            final int field = FIELDS[i];
            pickers[i].setData(numbers(ranges[i][0], ranges[i][1]));
            // Example: March is MONTH 2 and shows as "03"; picking "03" sends 2 back to select.
            pickers[i].setSelected(String.format(Locale.CHINA, "%02d", selected.get(field) + (field == Calendar.MONTH ? 1 : 0)));
            pickers[i].setOnSelectListener(new DatePickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    select(field, Integer.parseInt(text) - (field == Calendar.MONTH ? 1 : 0));
                }
            });
        }
        // The dialog is shown before the constructor returns, so no further call is needed to open
        // it.
        dialog.show();
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    public void setIsLoop(boolean isLoop) {
        for (DatePickerView picker : pickers) {
            picker.setIsLoop(isLoop);
        }
    }

    /**
     * A day past the end of a newly chosen month becomes its last day; the day wheel then holds
     * that month's days.
     */
    private void select(int field, int value) {
        // The day is dropped to 1 before the field changes so a lenient Calendar can't roll into
        // the next month. Example: on Jan 31 2023, picking February gives Feb 1, then min(31, 28)
        // gives Feb 28 instead of early March.
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        if (field == Calendar.DAY_OF_MONTH) {
            // A picked day comes from the day wheel, which is built for the current month, so no
            // clamp is needed.
            return;
        }
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Hour and minute picks leave the day unchanged; only year and month can change the
        // month's length.
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            DatePickerView dayPicker = pickers[2];
            dayPicker.setData(numbers(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            dayPicker.setSelected(String.format(Locale.CHINA, "%02d", selected.get(Calendar.DAY_OF_MONTH)));
            // Off unless setCanShowAnim(true) is called. A 200 ms fade and a 1.3x pulse mark the
            // day wheel as rebuilt.
            if (canShowAnim) {
                ObjectAnimator.ofPropertyValuesHolder(dayPicker, PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f), PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f)).setDuration(200).start();
            }
        }
    }

    private List<String> numbers(int min, int max) {
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            // Example: numbers(1, 3) gives "01", "02", "03"; four-digit years are unchanged.
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String time);
    }
}
