/*
 * One departure at a stop, with Gson fields for the stop id, the time of day and a day offset,
 * plus bus and run fields that have no keys. Both methods compare that time with the current
 * clock.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.utils.AppConstants;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimetableStop
{
	@SerializedName("ID") 	public int   tripStopId   		= -1;
	@SerializedName("DT") 	public String departureTime  	= "";
	@SerializedName("DD")    public int    departureDay      = 0;
    						public int 	busId             = -1;
    						public String plateNumber     = "";
    						public int 	currentTripId     = -1;
    						public String currentTripName = "";
    						public String stopName        = "";
    						public double distanceFromBus = -1;
    						public String runName = "No Allocated Run";


	/**
	 * Formats the current time as HH:mm and parses it back, so both dates hold only an hour and
	 * minute on the same day; the gap in milliseconds divided by 60000 gives minutes. A departure
	 * at 08:45 checked at 08:10 gives 35, a past time gives a negative number, and departureDay is
	 * not used. An unparsable departureTime, such as the empty default, returns -1.
	 */
	public int calcExpectedMinutes()
	{
		DateFormat format = new SimpleDateFormat("HH:mm");
		String strCurrentDate = format.format(new Date());
		try
		{
			Date currentDate = format.parse(strCurrentDate);
			Date stopTime = format.parse(this.departureTime);
			long diff = stopTime.getTime() - currentDate.getTime();
			return (int) (diff / (1000 * 60));
		}
		catch (ParseException e)
		{
			return -1;
		}
	}

	/**
	 * Puts the departure's hour and minute on today's date and shifts it by departureDay days. It
	 * returns true only when that time falls strictly between now minus the backwards minutes and
	 * now plus the forwards minutes. Formatting and reparsing drop the seconds, so a departure on
	 * the exact edge minute falls outside. With both spans at 120, a 09:30 departure checked at
	 * 10:00 passes with departureDay 0 and fails with departureDay 1. An unparsable time returns
	 * false.
	 */
	public boolean isUpcoming()
	{
		Date now = new Date();
		Calendar calendar = Calendar.getInstance();

		// Create future time
		calendar.setTime(now);
		calendar.add(Calendar.MINUTE, AppConstants.TimetableHistoryForwardsMin());
		Date twoHoursForward = calendar.getTime();

		// Create past time
		calendar.setTime(now);
		calendar.add(Calendar.MINUTE, AppConstants.TimetableHistoryBackwardsMin() * -1);
		Date twoHoursBack = calendar.getTime();

		DateFormat format = new SimpleDateFormat("dd-MM-yyy HH:mm");
		DateFormat timeOnly = new SimpleDateFormat("HH:mm");
		String sTwoHoursBack = format.format(twoHoursBack);
		String sTwoHoursForward = format.format(twoHoursForward);

		try
		{
			// Get the stop time converted to the current date/today
			calendar.setTime(timeOnly.parse(this.departureTime));
			int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
			int minuteOfHour = calendar.get(Calendar.MINUTE);
			calendar.setTime(now);
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calendar.set(Calendar.MINUTE, minuteOfHour);

			// Get time from day i.e. -1 for yesterday or 1 for tomorrow etc.
			calendar.add(Calendar.DAY_OF_MONTH, this.departureDay);

			// Stop time on the current date, shifted by the departure day
			String currentStopTimeAsDateTime = format.format(calendar.getTime());

			// Determine if the converted stop time is between the past and future date / time
			return
					format.parse(currentStopTimeAsDateTime).after(format.parse(sTwoHoursBack)) &&
					format.parse(currentStopTimeAsDateTime).before(format.parse(sTwoHoursForward));
		}
		catch (ParseException e)
		{
			e.getLocalizedMessage();
		}

		return false;
	}

}
