package com.pelsalio.ra.nms.model;

/** The LEIPPools class holds an element's IP address pools.
 */
public class LEIPPools extends LEConfig
{
   public LEIPPools(LEConnectionFacade fac)
   {
      super(fac);
   }
}
