package com.pelsalio.ra.nms.model;

/** The LEPort class is one port of an element.
 */
public class LEPort extends LEConfig
{
   public LEPort(LEConnectionFacade fac)
   {
      super(fac);
   }
}
