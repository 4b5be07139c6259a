/*
 * Turns a date picked in a DatePickerDialog into text by building a Calendar from the chosen year,
 * month and day. It writes that date into the activity's dateField, formatted with the activity's
 * dateFormat.
 */
package com.obtavel.littleangel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final HomeWorkActivity activity;

	DateSetListener(HomeWorkActivity homeWorkActivity) {
		activity = homeWorkActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar newDate = Calendar.getInstance();
		// monthOfYear comes zero-based from the picker, as Calendar.set expects, so it is passed
		// unchanged; the time of day stays whatever getInstance gave.
		newDate.set(year, monthOfYear, dayOfMonth);
		activity.dateField.setText(activity.dateFormat.format(newDate.getTime()));
	}

}
