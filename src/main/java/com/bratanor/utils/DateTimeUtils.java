package com.bratanor.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bratanor.ClassGlobal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtils {

    private Context context;
    private Activity activity;
    private SetDateTime setDateTime;

    public DateTimeUtils(Context context, Activity activity, SetDateTime setDateTime) {
        this.context = context;
        this.activity = activity;
        this.setDateTime = setDateTime;
    }

    public void getDate(String format) {
        getDate(format, null, null);
    }

    public void getDate(final String format, String minDate, String maxDate) {
        ClassGlobal.hideKeyboard(activity);
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                selected.set(year, month, dayOfMonth);
                setDateTime.setDate(new SimpleDateFormat(format, Locale.getDefault()).format(selected.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            if (minDate != null && !minDate.equals("")) {
                datePickerDialog.getDatePicker().setMinDate(dateFormat.parse(minDate).getTime());
            }
            if (maxDate != null && !maxDate.equals("")) {
                datePickerDialog.getDatePicker().setMaxDate(dateFormat.parse(maxDate).getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePickerDialog.show();
    }

    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static String getDatabaseDateFormat(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    public interface SetDateTime {
        void setDate(String date);

        void setTime(String time);
    }
}
