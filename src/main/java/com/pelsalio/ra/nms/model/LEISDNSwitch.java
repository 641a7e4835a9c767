package com.pelsalio.ra.nms.model;

/** The LEISDNSwitch class knows the ISDN switch types.
 */
public class LEISDNSwitch
{
   /** Indicates whether a switch type is a North American one.
    * @param type the switch type, such as "5ess".
    * @return true for 5ess, dms100 and ni1.
    */
   public static boolean IsUSSwitch(String type)
   {
      return type.equals("5ess") || type.equals("dms100") || type.equals("ni1");
   }
}
