package com.pelsalio.ra.nms.util;

/** The LEStatusManager class reports what the program is doing.
 */
public class LEStatusManager
{
   /** Reports a status message; an empty one is not logged.
    * @param status the message.
    */
   public static void SetStatus(String status)
   {
      if (status.length() > 0)
         LEDebug.getLog().logln(30, status);
   }

   /** Reports that the current work is complete.
    */
   public static void StatusComplete()
   {
      SetStatus(LEThreadStatus.NO_MESSAGE);
   }
}
