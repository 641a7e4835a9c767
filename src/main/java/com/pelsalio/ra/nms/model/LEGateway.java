package com.pelsalio.ra.nms.model;

/** The LEGateway class holds an element's gateway settings.
 */
public class LEGateway extends LEConfig
{
   public LEGateway(LEConnectionFacade fac)
   {
      super(fac);
   }
}
