package com.pelsalio.ra.nms.model;

import com.pelsalio.ra.nms.backend.LEConnectionManager;
import com.pelsalio.ra.nms.backend.LEDSS;
import com.pelsalio.ra.nms.backend.LEPMCommand;
import com.pelsalio.ra.nms.util.LEDebug;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/** The LEPMConnectionFacade class is the connection of one LEPortMaster
 * to its element, logged in as one user.
 */
public class LEPMConnectionFacade implements LEConnectionFacade
{
   LEConnectionManager m_manager;
   LEPortMaster m_pm;
   String m_host;
   String m_user;
   String m_password;
   LEDSS m_dss;
   String m_description = "";
   // the element's capabilities and the user's rights, from the login reply
   Vector m_abilities = new Vector();

   public LEPMConnectionFacade(LEConnectionManager manager, LEPortMaster pm,
                               String host, String user, String password)
   {
      m_manager = manager;
      m_pm = pm;
      m_host = host;
      m_user = user;
      m_password = password;
   }

   public boolean isConnected()
   {
      return (m_dss != null) && m_dss.isConnected();
   }

   public void disconnect()
   {
      if (m_dss != null)
         m_dss.close();
   }

   /** Opens a new session and logs in.
    * @return true if the element accepted the login.
    */
   public boolean reconnect()
   {
      disconnect();

      try
      {
         m_dss = m_manager.connect(m_host);
      }
      catch (IOException ioe)
      {
         LEDebug.getLog().logln(10, ioe);
         return false;
      }

      LEPMCommand cmd = m_dss.execute("login " + m_user + " " + m_password);
      if (!cmd.getStatus())
      {
         disconnect();
         return false;
      }

      StringTokenizer st = new StringTokenizer(cmd.getResult());
      m_description = st.nextToken();
      m_abilities.removeAllElements();
      while (st.hasMoreTokens())
         m_abilities.addElement(st.nextToken());

      return true;
   }

   /** Runs a command on the element. After a reboot the session logs in
    * again, and the LEPortMaster is told.
    */
   public LEPMCommand execute(String s)
   {
      LEPMCommand cmd = m_dss.execute(s);

      if (cmd.getStatus() && s.equals("reboot") && reconnect())
         m_pm.rebooted(this);

      return cmd;
   }

   public String getResourceID()
   {
      return m_host;
   }

   public String getDescription()
   {
      return m_description;
   }

   public LEDSS getDSS()
   {
      return m_dss;
   }

   public boolean supportsEntities()
   {
      return m_abilities.contains("entities");
   }

   public boolean supportsSMM()
   {
      return m_abilities.contains("smm");
   }

   public boolean getUserPasswords()
   {
      return m_abilities.contains("passwords");
   }

   public boolean getSecrets()
   {
      return m_abilities.contains("secrets");
   }

   /** Reads a section and holds it in the LEPortMaster under its key.
    * @return true if the element holds the section.
    */
   public boolean getConfig(String key)
   {
      LEPMCommand cmd = execute("show " + key);
      if (!cmd.getStatus())
         return false;

      LEConfig config = m_pm.createConfig(key);
      StringTokenizer lines = new StringTokenizer(cmd.getResult(), "\n");

      while (lines.hasMoreTokens())
      {
         String line = lines.nextToken();
         int space = line.indexOf(' ');

         if (space < 0)
            config.put(line, "");
         else
            config.put(line.substring(0, space), line.substring(space + 1));
      }

      m_pm.m_fields.put(key, config);
      return true;
   }

   /** Reads the element's boards section.
    */
   public boolean checkForBoards()
   {
      return getConfig(LEPortMaster.BOARDS);
   }

   public String getUsername()
   {
      return m_user;
   }

   public String getPassword()
   {
      return m_password;
   }

   public LEConnectionManager getConnectionManager()
   {
      return m_manager;
   }
}
