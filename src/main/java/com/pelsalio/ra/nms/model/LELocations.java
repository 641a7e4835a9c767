package com.pelsalio.ra.nms.model;

/** The LELocations class holds an element's locations.
 */
public class LELocations extends LEConfig
{
   public LELocations(LEConnectionFacade fac)
   {
      super(fac);
   }
}
