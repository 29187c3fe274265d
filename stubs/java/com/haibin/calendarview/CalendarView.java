// Stand-in for haibin's CalendarView (not served): one month of day cells. Tapping a day selects it
// (isClick true); scrollToNext and scrollToCurrent select the next month's first day or today
// (isClick false) and report a change of the shown year.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub builds the month as rows of seven TextView cells, with a Sunday-first header, inside a
 * LinearLayout. The library draws its month views on a canvas inside a pager.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Calendar mToday;
    private Calendar mSelected;
    private OnDateSelectedListener mOnDateSelectedListener;
    private OnYearChangeListener mOnYearChangeListener;

    /**
     * The stub only passes attrs to the superclass and reads none of its own. The library reads
     * its calendar styling attributes from them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = mToday;
        showMonth();
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mOnYearChangeListener = listener;
    }

    public void scrollToNext() {
        int month = mSelected.getMonth() % 12 + 1;
        select(new Calendar(month == 1 ? mSelected.getYear() + 1 : mSelected.getYear(), month, 1), false);
    }

    public void scrollToCurrent() {
        select(mToday, false);
    }

    private void select(Calendar day, boolean isClick) {
        int oldYear = mSelected.getYear();
        mSelected = day;
        showMonth();
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(day, isClick);
        }
        if (oldYear != day.getYear() && mOnYearChangeListener != null) {
            mOnYearChangeListener.onYearChange(day.getYear());
        }
    }

    private void showMonth() {
        removeAllViews();
        LinearLayout row = addRow();
        for (String name : WEEK) {
            addCell(row, name, Color.GRAY, Color.TRANSPARENT);
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mSelected.getYear(), mSelected.getMonth() - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        row = addRow();
        for (int i = 0; i < blanks; i++) {
            addCell(row, "", Color.TRANSPARENT, Color.TRANSPARENT);
        }
        for (int d = 1; d <= days; d++) {
            if ((blanks + d - 1) % 7 == 0 && d > 1) {
                row = addRow();
            }
            final Calendar day = new Calendar(mSelected.getYear(), mSelected.getMonth(), d);
            boolean selected = d == mSelected.getDay();
            boolean today = day.getYear() == mToday.getYear() && day.getMonth() == mToday.getMonth()
                    && d == mToday.getDay();
            TextView cell = addCell(row, String.valueOf(d), selected ? Color.WHITE : today ? Color.rgb(0x21, 0x96, 0xF3) : Color.BLACK,
                    selected ? Color.rgb(0x21, 0x96, 0xF3) : Color.TRANSPARENT);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(day, true);
                }
            });
        }
        while (row.getChildCount() < 7) {
            addCell(row, "", Color.TRANSPARENT, Color.TRANSPARENT);
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView addCell(LinearLayout row, String text, int textColor, int background) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(textColor);
        cell.setBackgroundColor(background);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
