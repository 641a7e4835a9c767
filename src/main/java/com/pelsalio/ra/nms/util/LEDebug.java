package com.pelsalio.ra.nms.util;

/** The LEDebug class is the debugging log, printed to System.err.
 */
public class LEDebug
{
   static LEDebug s_log = new LEDebug();

   /** Returns the shared log.
    */
   public static LEDebug getLog()
   {
      return s_log;
   }

   /** Prints a message with its level.
    * @param level the message's level.
    * @param o the message.
    */
   public void logln(int level, Object o)
   {
      System.err.println(level + ": " + o);
   }
}
