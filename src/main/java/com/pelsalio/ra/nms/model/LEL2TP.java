package com.pelsalio.ra.nms.model;

/** The LEL2TP class holds an element's L2TP settings.
 */
public class LEL2TP extends LEConfig
{
   public LEL2TP(LEConnectionFacade fac)
   {
      super(fac);
   }
}
