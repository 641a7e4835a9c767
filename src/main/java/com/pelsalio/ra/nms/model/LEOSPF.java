package com.pelsalio.ra.nms.model;

/** The LEOSPF class holds an element's OSPF settings.
 */
public class LEOSPF extends LEConfig
{
   public LEOSPF(LEConnectionFacade fac)
   {
      super(fac);
   }
}
