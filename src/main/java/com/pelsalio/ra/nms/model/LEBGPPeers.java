package com.pelsalio.ra.nms.model;

/** The LEBGPPeers class holds an element's BGP peers.
 */
public class LEBGPPeers extends LEConfig
{
   public LEBGPPeers(LEConnectionFacade fac)
   {
      super(fac);
   }
}
