/*
 * Turns a duration in milliseconds into a coarse "N units ago" phrase that uses only the largest
 * unit that fits. A year counts as 365 days and a month as 30.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class DurationFormatter
{
	public static String placeholder = "n";
    private static final List<String> unitNames=Arrays.asList("year", "month", "day", "hour", "minute", "second");
    
    /**
     * These values line up by index with unitNames.
     */
    private static final List<Long> unitMillis =
            Arrays.asList(TimeUnit.DAYS.toMillis(365), TimeUnit.DAYS.toMillis(30),
                          TimeUnit.DAYS.toMillis(1), TimeUnit.HOURS.toMillis(1),
                          TimeUnit.MINUTES.toMillis(1), TimeUnit.SECONDS.toMillis(1));

    public static String formatDuration(long duration)
    {
        StringBuffer sb = new StringBuffer();
		try {
			for (int i=0;i<unitMillis.size();i++) {
				// Units are tried from largest to smallest and the first nonzero quotient wins.
				// For example, 7,200,000 ms gives 0 years, months and days, then 2 hours, so "2
				// hours ago".
				long n = duration / unitMillis.get(i);
				if(n>0) {
					sb.append(n).append(" ").append(unitNames.get(i));
					break;
				}
			}
			// no unit fits, e.g. less than a second
			if("".equals(sb.toString()))
               	return "0 second ago";
			sb.append("s").append(" ago");
		}
		catch(Exception e){
			// A negative duration gives negative quotients, so no unit matches and the empty check
			// returns "0 second ago".
			return "0 second ago";
		}
        return sb.toString();
    }
}
