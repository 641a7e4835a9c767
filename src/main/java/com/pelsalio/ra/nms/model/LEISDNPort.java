package com.pelsalio.ra.nms.model;

/** The LEISDNPort class is an ISDN port.
 */
public class LEISDNPort extends LEPort
{
   public LEISDNPort(LEConnectionFacade fac)
   {
      super(fac);
   }
}
