package com.pelsalio.ra.nms.model;

/** The LELines class holds an element's lines.
 */
public class LELines extends LEConfig
{
   public LELines(LEConnectionFacade fac)
   {
      super(fac);
   }
}
