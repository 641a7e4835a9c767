package com.pelsalio.ra.nms.model;

/** The LEFilters class holds an element's filters.
 */
public class LEFilters extends LEConfig
{
   public LEFilters(LEConnectionFacade fac)
   {
      super(fac);
   }
}
