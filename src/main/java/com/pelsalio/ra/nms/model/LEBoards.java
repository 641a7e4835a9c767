package com.pelsalio.ra.nms.model;

/** The LEBoards class holds the boards of a chassis, each by its name.
 */
public class LEBoards extends LEConfig
{
   public LEBoards(LEConnectionFacade fac)
   {
      super(fac);
   }

   // Holds a new board under the board's name.
   void put(String name, String value)
   {
      m_fields.put(name, new LEBoard(m_facade));
   }
}
