package com.pelsalio.ra.nms.model;

/** The LEHosts class holds an element's hosts.
 */
public class LEHosts extends LEConfig
{
   public LEHosts(LEConnectionFacade fac)
   {
      super(fac);
   }
}
