package com.pelsalio.ra.nms.model;

/** The LEChoicenet class holds an element's ChoiceNet settings.
 */
public class LEChoicenet extends LEConfig
{
   public LEChoicenet(LEConnectionFacade fac)
   {
      super(fac);
   }
}
