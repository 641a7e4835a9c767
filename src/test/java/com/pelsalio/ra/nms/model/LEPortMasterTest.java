/*
 * Runs an LEPortMaster against a small element that connect rebuilds before every test. The tests
 * cover the identity values, cached and refetched configuration sections, commands the element
 * accepts or rejects, the set lines it lists, reconnecting after a disconnect, and a refused
 * login.
 */
package com.pelsalio.ra.nms.model;

import static org.junit.Assert.*;

import com.pelsalio.ra.nms.util.LEVector;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/** Connects an LEPortMaster to a PM-3 stand-in and runs its jobs.
 */
public class LEPortMasterTest
{
   LEPortMaster m_pm;
   int m_port;

   @Before
   public void connect() throws IOException
   {
      // listCommands expects each numeric data line back with "set " in front, for example "720896
      // ether0 enabled" gives "set 720896 ether0 enabled".
      m_port = Elements.Start(0,
         "name lab-pm3", "caps entities", "user !root secret passwords secrets",
         "version PortMaster PM-3 ComOS 3.9.1",
         "2162688 145 3.9.1", "2162688 146 6.0.3",
         "720896 ether0 enabled", "1310720 default localhost 1").getPort();
      m_pm = Elements.Connect(m_port, "!root", "secret");
   }

   @Test
   public void connectAndIdentify() throws IOException
   {
      assertTrue(m_pm.isConnected());
      assertEquals("lab-pm3", m_pm.getDescription());
      assertEquals("PM-3", m_pm.getHardwareType());
      assertEquals("pm", m_pm.getPlatformKey());
      assertEquals("3.9.1", m_pm.getSoftwareVersion());
      // The element has just started, so the uptime is expected to be under ten seconds.
      assertTrue(m_pm.getUpTime(), m_pm.getUpTime().matches("0 days, 00:00:0\\d"));
      assertFalse(m_pm.hasSMM());

      // an element that holds no global settings
      int port = Elements.Start(0, "name bare", "caps entities", "user !root secret",
                                "version PortMaster PM-3 ComOS 3.9.1").getPort();
      LEPortMaster bare = Elements.Connect(port, "!root", "secret");
      assertTrue(bare.isConnected());
      assertFalse(bare.hasSMM());
   }

   @Test
   public void readConfiguration()
   {
      LEConfig ethers = (LEConfig)m_pm.get(LEPortMaster.ETHERNETS);
      assertEquals("enabled", ethers.get("ether0"));

      m_pm.execute("set 720896 ether0 disabled");
      // execute does not refresh the cached section: get returns the same object until fetch reads
      // the element again.
      assertSame(ethers, m_pm.get(LEPortMaster.ETHERNETS));
      ethers = (LEConfig)m_pm.fetch(LEPortMaster.ETHERNETS);
      assertEquals("disabled", ethers.get("ether0"));

      m_pm.execute("set 720896 ether0 enabled");
      // Restores the value first, so that after purgeCache the next get rereads "enabled" from the
      // element.
      m_pm.purgeCache();
      assertEquals("enabled", ((LEConfig)m_pm.get(LEPortMaster.ETHERNETS)).get("ether0"));

      // The element holds no BGP section, so get is expected to give null.
      assertNull(m_pm.get(LEPortMaster.BGP));
   }

   @Test
   public void runCommand()
   {
      assertTrue(m_pm.execute("set 327680 loghost localhost").getStatus());
      // A set line with no value is expected to be rejected by the element.
      assertFalse(m_pm.execute("set 327680 loghost").getStatus());
      assertEquals("localhost", ((LEConfig)m_pm.fetch(LEPortMaster.SYSLOG)).get("loghost"));
   }

   @Test
   public void listCommands()
   {
      LEVector v = new LEVector();
      assertTrue(m_pm.getCommands(v));
      assertTrue(v.contains("set 2162688 145 3.9.1"));
      assertTrue(v.contains("set 720896 ether0 enabled"));
      assertTrue(v.contains("set 1310720 default localhost 1"));
   }

   @Test
   public void disconnectAndReconnect()
   {
      m_pm.disconnect();
      assertFalse(m_pm.isConnected());
      // With the session closed, LEDSS.execute returns a failed command without writing.
      assertFalse(m_pm.execute("version").getStatus());

      assertTrue(m_pm.reconnect());
      assertTrue(m_pm.isConnected());
      assertTrue(m_pm.execute("version").getStatus());
   }

   @Test
   public void wrongPassword()
   {
      try
      {
         // The login is refused, so Connect throws before fail can run.
         Elements.Connect(m_port, "!root", "wrong");
         fail("login accepted");
      }
      catch (IOException expected)
      {
      }
   }
}
