package com.pelsalio.ra.nms.model;

/** The LEOSPFAreas class holds an element's OSPF areas.
 */
public class LEOSPFAreas extends LEConfig
{
   public LEOSPFAreas(LEConnectionFacade fac)
   {
      super(fac);
   }
}
