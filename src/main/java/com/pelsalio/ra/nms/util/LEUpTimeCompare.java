package com.pelsalio.ra.nms.util;

/** The LEUpTimeCompare class formats element uptimes.
 */
public class LEUpTimeCompare
{
   /** Formats a count of seconds, e.g. 273906 gives "3 days, 04:05:06".
    * @param seconds the uptime in seconds.
    * @return the formatted uptime.
    */
   public static String FormatTime(int seconds)
   {
      return String.format("%d days, %02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24,
                           seconds / 60 % 60, seconds % 60);
   }
}
