package com.pelsalio.ra.nms.model;

/** The LERoutes class holds an element's routes.
 */
public class LERoutes extends LEConfig
{
   public LERoutes(LEConnectionFacade fac)
   {
      super(fac);
   }
}
