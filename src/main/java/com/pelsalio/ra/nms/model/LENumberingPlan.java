package com.pelsalio.ra.nms.model;

/** The LENumberingPlan class holds an element's numbering plan.
 */
public class LENumberingPlan extends LEConfig
{
   public LENumberingPlan(LEConnectionFacade fac)
   {
      super(fac);
   }
}
