package com.pelsalio.ra.nms.model;

/** The LESyslog class holds an element's syslog settings.
 */
public class LESyslog extends LEConfig
{
   public LESyslog(LEConnectionFacade fac)
   {
      super(fac);
   }
}
