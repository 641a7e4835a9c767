package com.pelsalio.ra.nms.model;

/** The LEGlobal class holds an element's global settings.
 */
public class LEGlobal extends LEConfig
{
   public LEGlobal(LEConnectionFacade fac)
   {
      super(fac);
   }
}
