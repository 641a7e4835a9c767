package com.pelsalio.ra.nms.model;

/** The LEBGPPolicies class holds an element's BGP policies.
 */
public class LEBGPPolicies extends LEConfig
{
   public LEBGPPolicies(LEConnectionFacade fac)
   {
      super(fac);
   }
}
