/*
 * The constructor builds both pickers inside a scrolling vertical layout and wraps them in an
 * AlertDialog; set24HourFormat and setDate adjust the pickers before showDialog. On Set, the
 * pickers' values are combined into one Calendar and handed to the listener along with the dialog,
 * while Cancel calls onCancel.
 */
package com.dalbenia.drivesafejourney.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with a date picker and a time picker. Set hands the chosen date and time to the
 * listener, broken into its parts; Cancel only closes it.
 */
public class CustomDateTimePicker {

    /**
     * monthNumber is zero-based as in Calendar, so March arrives as 2; sec is always 0.
     */
    public interface ICustomDateTimeListener {
        void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year,
                   String monthFullName, String monthShortName, int monthNumber, int date,
                   String weekDayFullName, String weekDayShortName, int hour24, int hour12,
                   int min, int sec, String AM_PM);

        void onCancel();
    }

    private final ICustomDateTimeListener listener;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final AlertDialog dialog;

    public CustomDateTimePicker(Activity activity, ICustomDateTimeListener customDateTimeListener) {
        listener = customDateTimeListener;
        datePicker = new DatePicker(activity);
        timePicker = new TimePicker(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        // Wrapped in a scroll view so the stacked pickers can be scrolled when they are taller
        // than the dialog.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(layout);
        dialog = new AlertDialog.Builder(activity)
                .setView(scrollView)
                .setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int id) {
                        set();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int id) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    public void set24HourFormat(boolean is24HourView) {
        timePicker.setIs24HourView(is24HourView);
    }

    /**
     * Copies year, month, day, hour and minute from the calendar; neither picker shows its
     * seconds.
     */
    public void setDate(Calendar calendar) {
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    public void showDialog() {
        dialog.show();
    }

    private void set() {
        Calendar selected = Calendar.getInstance();
        // clear() zeroes every field first, so milliseconds and seconds are 0 and the Date marks
        // the exact minute.
        selected.clear();
        selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        // Calendar.HOUR runs 0 to 11, so midnight and noon give 0 and are reported as 12; 15:30
        // gives HOUR 3.
        int hour12 = selected.get(Calendar.HOUR) == 0 ? 12 : selected.get(Calendar.HOUR);
        Date date = selected.getTime();
        // Month and weekday names come from SimpleDateFormat in the device's default locale; a
        // date in March gives "March" and "Mar" in English.
        listener.onSet(dialog, selected, date, selected.get(Calendar.YEAR),
                new SimpleDateFormat("MMMM").format(date), new SimpleDateFormat("MMM").format(date),
                selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                new SimpleDateFormat("EEEE").format(date), new SimpleDateFormat("EEE").format(date),
                selected.get(Calendar.HOUR_OF_DAY), hour12, selected.get(Calendar.MINUTE), 0,
                selected.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
    }
}
