package com.pelsalio.ra.nms.model;

/** The LEEthernets class holds an element's Ethernet interfaces.
 */
public class LEEthernets extends LEConfig
{
   public LEEthernets(LEConnectionFacade fac)
   {
      super(fac);
   }
}
