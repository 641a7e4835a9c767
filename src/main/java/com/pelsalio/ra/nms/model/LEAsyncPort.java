package com.pelsalio.ra.nms.model;

/** The LEAsyncPort class is an asynchronous port.
 */
public class LEAsyncPort extends LEPort
{
   public LEAsyncPort(LEConnectionFacade fac)
   {
      super(fac);
   }
}
