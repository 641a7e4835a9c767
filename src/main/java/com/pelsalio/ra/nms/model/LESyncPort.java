package com.pelsalio.ra.nms.model;

/** The LESyncPort class is a synchronous port.
 */
public class LESyncPort extends LEPort
{
   public LESyncPort(LEConnectionFacade fac)
   {
      super(fac);
   }
}
