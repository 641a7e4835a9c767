package com.pelsalio.ra.nms.model;

/** The LEUsers class holds an element's users.
 */
public class LEUsers extends LEConfig
{
   public LEUsers(LEConnectionFacade fac)
   {
      super(fac);
   }
}
