package com.pelsalio.ra.nms.model;

/** The LEBoard class is one board of a chassis.
 */
public class LEBoard extends LEConfig
{
   public LEBoard(LEConnectionFacade fac)
   {
      super(fac);
   }
}
