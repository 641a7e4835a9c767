/*
 * Tests that a connection to one board of a two-board chassis also reaches the other board as its
 * SMM. startChassis starts two elements on fresh free ports, each pointing at the other through
 * setting 529, so every test begins with a new pair. Each test then connects to one board and
 * checks what the connection reports about both.
 */
package com.pelsalio.ra.nms.model;

import static org.junit.Assert.*;

import com.pelsalio.ra.nms.backend.LEDSS;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/** Connects an LEPortMaster to the boards of a PM-4 chassis, each the other's SMM.
 */
public class SMMTest
{
   int m_primary;
   int m_secondary;

   @Before
   public void startChassis() throws IOException
   {
      m_primary = Elements.FreePort();
      m_secondary = Elements.FreePort();
      // Both ports are reserved before either element starts, so the primary's 529 setting can
      // already name the secondary's port.
      Elements.Start(m_primary, Board("chassis-a", "4", "Primary", m_secondary));
      Elements.Start(m_secondary, Board("chassis-b", "5", "Secondary", m_primary));
   }

   /**
    * The data lines give the name, capabilities, login user and version text, then "KEY NAME
    * VALUE" settings, with the board number under 275 and the role under 530 of key 2162688.
    */
   static String[] Board(String name, String board, String role, int other)
   {
      return new String[] {"name " + name, "caps entities smm", "user !root secret",
                           "version PortMaster PM-4 ComOS 4.2.1", "2162688 146 7.1.0",
                           "2162688 275 " + board, "2162688 530 " + role,
                           "2162688 529 localhost:" + other, "2555904 4 primary",
                           "2555904 5 secondary"};
   }

   static LEConfig Global(LEPortMaster pm)
   {
      return (LEConfig)pm.get(LEPortMaster.GLOBAL);
   }

   @Test
   public void primaryRole() throws IOException
   {
      LEPortMaster pm = Elements.Connect(m_primary, "!root", "secret");

      assertTrue(pm.supportsSMM());
      assertTrue(pm.hasSMM());
      assertEquals("4", pm.getPrimary());
      assertEquals("5", pm.getSecondary());
      assertTrue(pm.executeSMM("show 2162688").getResult().contains("530 Secondary"));
      assertTrue(pm.getSecondaryDSS().isConnected());
      LEBoard smm = (LEBoard)((LEBoards)pm.get(LEPortMaster.BOARDS)).get("5");
      // Board "5" in the board list must use the same DSS as the connection's secondary link.
      assertSame(pm.getSecondaryDSS(), smm.m_facade.getDSS());

      LEDSS main = pm.getDSS();
      LEDSS secondary = pm.getSecondaryDSS();
      // Disconnecting must close both links and drop the SMM, and reconnect must restore it.
      pm.disconnect();
      assertFalse(main.isConnected() || secondary.isConnected());
      assertFalse(pm.hasSMM());
      assertTrue(pm.reconnect());
      assertTrue(pm.hasSMM());

      // an SMM host that does not answer
      int port = Elements.Start(0, Board("chassis-a", "4", "Primary", Elements.FreePort())).getPort();
      // The SMM port was reserved but nothing listens there, so hasSMM is false while the
      // secondary number and the Primary role are still expected.
      pm = Elements.Connect(port, "!root", "secret");
      assertFalse(pm.hasSMM());
      assertEquals("5", pm.getSecondary());
      assertEquals("Primary", Global(pm).get("530"));
   }

   @Test
   public void secondaryRole() throws IOException
   {
      LEPortMaster pm = Elements.Connect(m_secondary, "!root", "secret");

      assertEquals("chassis-a", pm.getDescription());
      assertEquals("chassis-b", pm.m_smm.getDescription());
      assertEquals("4", pm.getPrimary());
      assertEquals("5", pm.getSecondary());
      // Connecting to the secondary still yields the primary's description and role, with m_smm on
      // chassis-b.
      assertEquals("Primary", Global(pm).get("530"));
      assertSame(pm.m_smm, ((LEBoard)((LEBoards)pm.get(LEPortMaster.BOARDS)).get("5")).m_facade);
   }

   @Test
   public void reboot() throws Exception
   {
      LEPortMaster pm = Elements.Connect(m_primary, "!root", "secret");
      // Waiting over a second lets the uptime taken before the reboot exceed the one after it,
      // which the last assertion needs.
      Thread.sleep(1100);
      pm.purgeCache();
      String before = pm.getUpTime();
      // The old facade is kept to show that reboot replaces it.
      LEPMConnectionFacade smm = pm.m_smm;

      pm.reboot();

      assertTrue(pm.isConnected());
      assertTrue(pm.hasSMM());
      assertNotSame(smm, pm.m_smm);
      assertTrue(before + " then " + pm.getUpTime(), pm.getUpTime().compareTo(before) < 0);
   }
}
