package com.pelsalio.ra.nms.model;

/** The LERadius class holds an element's RADIUS settings.
 */
public class LERadius extends LEConfig
{
   public LERadius(LEConnectionFacade fac)
   {
      super(fac);
   }
}
