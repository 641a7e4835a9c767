package com.pelsalio.ra.nms.model;

/** The LESNMP class holds an element's SNMP settings.
 */
public class LESNMP extends LEConfig
{
   public LESNMP(LEConnectionFacade fac)
   {
      super(fac);
   }
}
