package com.pelsalio.ra.nms.model;

/** The LEPorts class holds an element's ports, each by its name.
 */
public class LEPorts extends LEConfig
{
   public LEPorts(LEConnectionFacade fac)
   {
      super(fac);
   }

   // Holds a port of the kind the value names.
   void put(String name, String value)
   {
      LEPort port;

      if (value.equals("async"))
         port = new LEAsyncPort(m_facade);
      else if (value.equals("isdn"))
         port = new LEISDNPort(m_facade);
      else if (value.equals("sync"))
         port = new LESyncPort(m_facade);
      else
         port = new LEPort(m_facade);

      m_fields.put(name, port);
   }

   /** Returns the port of a name, or null.
    */
   public LEPort getPort(String name)
   {
      return (LEPort)m_fields.get(name);
   }
}
