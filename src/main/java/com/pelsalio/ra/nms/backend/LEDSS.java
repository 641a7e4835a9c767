package com.pelsalio.ra.nms.backend;

import com.pelsalio.ra.nms.util.LEDebug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

/** The LEDSS class is one open command session with an element.
 * Each command is sent as a line; the element answers with its reply
 * lines, then a line OK or ERROR.
 */
public class LEDSS
{
   Socket m_socket;
   BufferedReader m_in;
   Writer m_out;

   /** Opens a session with the element listening on host and port.
    */
   public LEDSS(String host, int port) throws IOException
   {
      m_socket = new Socket(host, port);
      m_in = new BufferedReader(new InputStreamReader(m_socket.getInputStream(), "UTF-8"));
      m_out = new OutputStreamWriter(m_socket.getOutputStream(), "UTF-8");
   }

   /** Runs one command on the element. A broken connection gives a failed
    * command and closes the session.
    * @param s the command line.
    * @return the outcome of the command.
    */
   public synchronized LEPMCommand execute(String s)
   {
      if (!isConnected())
         return new LEPMCommand(false, "");

      try
      {
         m_out.write(s + "\n");
         m_out.flush();

         StringBuffer result = new StringBuffer();
         String line;

         while ((line = m_in.readLine()) != null)
         {
            if (line.equals("OK") || line.equals("ERROR"))
               return new LEPMCommand(line.equals("OK"), result.toString());

            if (result.length() > 0)
               result.append('\n');
            result.append(line);
         }
      }
      catch (IOException ioe)
      {
         LEDebug.getLog().logln(20, ioe);
      }

      close();
      return new LEPMCommand(false, "");
   }

   /** Return an indication of the session's state.
    * @return true while the session is open.
    */
   public boolean isConnected()
   {
      return !m_socket.isClosed();
   }

   /** Closes the session.
    */
   public void close()
   {
      try
      {
         m_socket.close();
      }
      catch (IOException ioe)
      {
         LEDebug.getLog().logln(20, ioe);
      }
   }
}
