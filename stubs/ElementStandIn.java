/* ElementStandIn: a stand-in for a LePort Master element, not the element itself. It keeps an
 * element's name, capabilities, users, version text and settings from a data file, and answers
 * the element's command protocol on a TCP port, one command a line, each reply ending in a line
 * OK or ERROR. Start it with: java stubs/ElementStandIn.java DATA_FILE PORT
 */
package stubs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ElementStandIn implements Runnable
{
   static final String GLOBAL = "2162688";
   static final String UPTIME = "36";

   String m_name = "";
   String m_caps = "";
   String m_version = "";
   Hashtable m_users = new Hashtable();     // user to "PASSWORD RIGHT..."
   Hashtable m_settings = new Hashtable();  // key to a Vector of "NAME VALUE" lines
   volatile long m_started = System.currentTimeMillis();
   ServerSocket m_server;

   /** Reads the data file and listens on the port (0 for any free one).
    */
   public ElementStandIn(String dataFile, int port) throws IOException
   {
      BufferedReader in = new BufferedReader(new FileReader(dataFile));
      String line;

      while ((line = in.readLine()) != null)
      {
         String word = FirstWord(line);
         String rest = Rest(line);

         if (word.equals("name"))
            m_name = rest;
         else if (word.equals("caps"))
            m_caps = rest;
         else if (word.equals("user"))
            m_users.put(FirstWord(rest), Rest(rest));
         else if (word.equals("version"))
            m_version = rest;
         else if (word.length() > 0)
            set(line);
      }
      in.close();

      m_server = new ServerSocket(port);
   }

   public static void main(String[] args) throws IOException
   {
      ElementStandIn element = new ElementStandIn(args[0], Integer.parseInt(args[1]));
      System.out.println("Element " + element.m_name + " listening on port " + element.getPort());
      element.run();
   }

   public int getPort()
   {
      return m_server.getLocalPort();
   }

   /** Accepts connections, each served by a thread of its own.
    */
   public void run()
   {
      while (true)
      {
         try
         {
            final Socket socket = m_server.accept();
            Thread t = new Thread()
            {
               public void run()
               {
                  serve(socket);
               }
            };
            t.setDaemon(true);
            t.start();
         }
         catch (IOException ioe)
         {
            System.err.println(ioe);
         }
      }
   }

   void serve(Socket socket)
   {
      try
      {
         BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
         Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
         String rights = null;
         String line;

         while ((line = in.readLine()) != null)
         {
            String command = FirstWord(line);
            String rest = Rest(line);
            String reply = null;  // null answers ERROR

            if (command.equals("login"))
            {
               rights = login(FirstWord(rest), Rest(rest));
               if (rights != null)
                  reply = (m_name + " " + m_caps + " " + rights).trim() + "\n";
            }
            else if (rights == null)
               reply = null;
            else if (command.equals("version"))
            {
               if ((" " + m_caps + " ").indexOf(" entities ") >= 0)
                  reply = m_version + " uptime is " + upTime() + " seconds.\n";
            }
            else if (command.equals("show"))
               reply = show(rest);
            else if (command.equals("set"))
               reply = set(rest) ? "" : null;
            else if (command.equals("reboot"))
            {
               out.write("OK\n");
               out.flush();
               m_started = System.currentTimeMillis();
               break;
            }

            out.write(reply == null ? "ERROR\n" : reply + "OK\n");
            out.flush();
         }
         socket.close();
      }
      catch (IOException ioe)
      {
         // the connection broke
      }
   }

   // Returns the user's rights, or null for a wrong user or password.
   String login(String user, String password)
   {
      String entry = (String)m_users.get(user);

      if ((entry == null) || !FirstWord(entry).equals(password))
         return null;
      return Rest(entry);
   }

   long upTime()
   {
      return (System.currentTimeMillis() - m_started) / 1000;
   }

   // Returns a line for each setting held under the key, or null for none.
   String show(String key)
   {
      Vector lines = (Vector)m_settings.get(key);

      if (lines == null)
         return null;

      StringBuffer reply = new StringBuffer();
      synchronized (lines)
      {
         for (int i = 0; i < lines.size(); i++)
            reply.append(lines.elementAt(i)).append('\n');
      }
      if (key.equals(GLOBAL))
         reply.append(UPTIME + " " + upTime() + "\n");
      return reply.toString();
   }

   // Stores "KEY NAME VALUE...", in place of the name's earlier value.
   boolean set(String setting)
   {
      StringTokenizer st = new StringTokenizer(setting);

      if (st.countTokens() < 3)
         return false;

      String key = st.nextToken();
      String line = Rest(setting);
      String name = FirstWord(line) + " ";

      synchronized (m_settings)
      {
         Vector lines = (Vector)m_settings.get(key);
         if (lines == null)
            m_settings.put(key, lines = new Vector());

         synchronized (lines)
         {
            for (int i = 0; i < lines.size(); i++)
               if (((String)lines.elementAt(i)).startsWith(name))
               {
                  lines.setElementAt(line, i);
                  return true;
               }
            lines.addElement(line);
         }
      }
      return true;
   }

   static String FirstWord(String s)
   {
      StringTokenizer st = new StringTokenizer(s);
      return st.hasMoreTokens() ? st.nextToken() : "";
   }

   static String Rest(String s)
   {
      s = s.trim();
      return s.substring(FirstWord(s).length()).trim();
   }
}
