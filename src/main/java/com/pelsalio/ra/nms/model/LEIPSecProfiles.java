package com.pelsalio.ra.nms.model;

/** The LEIPSecProfiles class holds an element's IPSec profiles.
 */
public class LEIPSecProfiles extends LEConfig
{
   public LEIPSecProfiles(LEConnectionFacade fac)
   {
      super(fac);
   }
}
