package com.pelsalio.ra.nms.model;

/** The LENATMaps class holds an element's NAT maps.
 */
public class LENATMaps extends LEConfig
{
   public LENATMaps(LEConnectionFacade fac)
   {
      super(fac);
   }
}
