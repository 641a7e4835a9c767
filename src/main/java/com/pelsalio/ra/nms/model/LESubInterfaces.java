package com.pelsalio.ra.nms.model;

/** The LESubInterfaces class holds an element's subinterfaces.
 */
public class LESubInterfaces extends LEConfig
{
   public LESubInterfaces(LEConnectionFacade fac)
   {
      super(fac);
   }
}
