package com.pelsalio.ra.nms.model;

/** The LEDHCP class holds an element's DHCP settings.
 */
public class LEDHCP extends LEConfig
{
   public LEDHCP(LEConnectionFacade fac)
   {
      super(fac);
   }
}
