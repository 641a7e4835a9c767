package com.pelsalio.ra.nms.model;

/** The LEModems class holds an element's modems.
 */
public class LEModems extends LEConfig
{
   public LEModems(LEConnectionFacade fac)
   {
      super(fac);
   }
}
