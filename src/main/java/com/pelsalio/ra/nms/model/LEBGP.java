package com.pelsalio.ra.nms.model;

/** The LEBGP class holds an element's BGP settings.
 */
public class LEBGP extends LEConfig
{
   public LEBGP(LEConnectionFacade fac)
   {
      super(fac);
   }
}
