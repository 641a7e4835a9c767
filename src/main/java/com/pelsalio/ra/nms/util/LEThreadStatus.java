package com.pelsalio.ra.nms.util;

/** The LEThreadStatus class holds the status texts of a working thread.
 */
public class LEThreadStatus
{
   public static final String NO_MESSAGE = "";
}
