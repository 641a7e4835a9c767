package com.pelsalio.ra.nms.backend;

/** The LEPMCommand class holds the outcome of one command run on an element.
 */
public class LEPMCommand
{
   boolean m_status;
   String m_result;

   public LEPMCommand(boolean status, String result)
   {
      m_status = status;
      m_result = result;
   }

   /** Indicates whether the element accepted the command.
    * @return true if the element answered OK.
    */
   public boolean getStatus()
   {
      return m_status;
   }

   /** Returns the lines of the element's reply, joined by newlines.
    * @return the reply text.
    */
   public String getResult()
   {
      return m_result;
   }
}
