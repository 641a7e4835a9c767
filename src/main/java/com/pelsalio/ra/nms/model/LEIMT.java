package com.pelsalio.ra.nms.model;

/** The LEIMT class holds an element's IMT settings.
 */
public class LEIMT extends LEConfig
{
   public LEIMT(LEConnectionFacade fac)
   {
      super(fac);
   }
}
