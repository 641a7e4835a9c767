package com.pelsalio.ra.nms.model;

/** The LELocalIPAddresses class holds an element's local IP addresses.
 */
public class LELocalIPAddresses extends LEConfig
{
   public LELocalIPAddresses(LEConnectionFacade fac)
   {
      super(fac);
   }
}
