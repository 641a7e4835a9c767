package com.pelsalio.ra.nms.model;

/** The LESAs class holds an element's security associations.
 */
public class LESAs extends LEConfig
{
   public LESAs(LEConnectionFacade fac)
   {
      super(fac);
   }
}
