package com.pelsalio.ra.nms.backend;

import java.io.IOException;

/** The LEConnectionManager class opens sessions with elements that
 * listen on one port.
 */
public class LEConnectionManager
{
   int m_port;

   /** @param port the port that elements listen on.
    */
   public LEConnectionManager(int port)
   {
      m_port = port;
   }

   /** Opens a session with an element.
    * @param host the element's host; a host written name:port names its own port.
    * @return the open session.
    */
   public LEDSS connect(String host) throws IOException
   {
      int colon = host.indexOf(':');

      if (colon < 0)
         return new LEDSS(host, m_port);
      else
         return new LEDSS(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
   }
}
