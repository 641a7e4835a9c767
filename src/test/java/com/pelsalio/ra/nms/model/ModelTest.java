/*
 * Starts one element per case and checks the hardware type, platform key and specification text
 * that LEPortMaster works out from the version line and the settings sections. Every element logs
 * in as !root with the passwords ability only, and caps and the version line are chosen per case.
 */
package com.pelsalio.ra.nms.model;

import static org.junit.Assert.*;

import com.pelsalio.ra.nms.util.LEUpTimeCompare;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** Works out hardware models and platforms from elements of each kind.
 */
public class ModelTest
{
   static LEPortMaster Connect(String caps, String version, String... settings) throws IOException
   {
      // "2162688 145 3.9" is in every element, so each case differs only in caps, version and the
      // extra settings.
      Vector lines = new Vector(Arrays.asList("name element", "caps " + caps,
                                              "user !root secret passwords", "version " + version,
                                              "2162688 145 3.9"));
      lines.addAll(Arrays.asList(settings));
      int port = Elements.Start(0, (String[])lines.toArray(new String[0])).getPort();
      return Elements.Connect(port, "!root", "secret");
   }

   @Test
   public void modelFromConfiguration() throws IOException
   {
      // Each row gives the expected hardware type, then the settings. An empty expected type means
      // no model should be recognised from those settings.
      String[][] rows = {
         {"PM-3",    "146 6.0"},
         {"PM-3VT",  "146 6.0", "280 pm3vt"},
         {"INA",     "146 6.0", "280 legend"},
         {"PM-4",    "146 7.1"},
         {"MSM-RAC", "146 7.1", "280 msm-rac"},
         {"PM-25",   "146 2.5.2"},
         {"",        "146 4.1"},
         {"IRX-114", "146 4.1", "S4 sync", "S2 sync"},
         {"IRX-112", "146 4.1", "S2 sync"},
         {"IRX-111", "146 4.1", "S1 sync"},
         {"IRX-211", "146 4.1", "S1 sync", "ether ether1 up"},
         {"OR-M",    "146 5.0", "S1 async"},
         {"OR-AP",   "146 5.0", "S1 isdn", "145 3.7AP"},
         {"OR-U",    "146 5.0", "S1 isdn"},
         {"OR-U",    "146 5.0", "S1 isdn", "144 dms100"},
         {"OR-ST",   "146 5.0", "S1 isdn", "144 net3"},
         {"OR-HS",   "146 5.0", "W1 sync"},
         {"OR",      "146 5.0", "S1 other", "W1 async"},
         {"PM-2e",   "146 2.2", "S10 isdn", "P0 async"},
         {"PM-2",    "146 2.2", "P0 async"},
         {"PM-2er",  "146 2.2", "S20 isdn", "W1 sync"},
         {"PM-2r",   "146 2.2", "W1 sync"},
         {"PM-2ei",  "146 2.2", "S10 isdn", "C0 async"},
         {"PM-2i",   "146 2.2", "C0 async"},
         {"PM-2",    "146 2.2", "S10 isdn"},
         {"",        "146 9.0", "S1 async"},
         {"",        "280 pm3"},
      };

      for (int i = 0; i < rows.length; i++)
      {
         String[] settings = new String[rows[i].length - 1];
         for (int j = 1; j < rows[i].length; j++)
         {
            String s = rows[i][j];
            // For example, "S1 sync" becomes PORTS + " S1 sync" and "146 6.0" becomes GLOBAL + "
            // 146 6.0". "ether ether1 up" becomes ETHERNETS + " ether1 up", because substring(5)
            // keeps the leading space.
            settings[j - 1] = s.startsWith("ether ") ? LEPortMaster.ETHERNETS + s.substring(5)
                            : (Character.isDigit(s.charAt(0)) ? LEPortMaster.GLOBAL
                                                              : LEPortMaster.PORTS) + " " + s;
         }
         // Empty caps and an empty version line leave the settings as the only source of the
         // hardware type.
         LEPortMaster pm = Connect("", "", settings);
         // The row's text is the failure message, so it names the case that failed.
         assertEquals(Arrays.toString(rows[i]), rows[i][0], pm.getHardwareType());
      }
   }

   @Test
   public void platformsFromVersion() throws IOException
   {
      LEPortMaster pm = Connect("entities", "PortMaster Simulator ComOS 3.9", "2162688 146 6.0");
      assertEquals("Simulator", pm.getHardwareType());
      assertEquals("global settings", pm.getDescriptionFor(LEPortMaster.GLOBAL));

      pm = Connect("entities", "PortMaster PM-25 ComOS 3.9", "2162688 146 6.0");
      assertEquals("PM-25", pm.getHardwareType());

      // A version line without the "PortMaster ... ComOS" form is expected to select the "its"
      // platform.
      pm = Connect("entities", "Gateway 1000, Release 2.1");
      assertEquals("its", pm.getPlatformKey());
      assertEquals("1000", pm.getHardwareType());
      assertEquals("PacketStar IP Gateway 1000", pm.getHardwareName());
      assertEquals("gateway settings", pm.getDescriptionFor(LEPortMaster.GATEWAY));

      pm = Connect("entities", "PortMaster INA ComOS 3.9", "2162688 146 6.0", "2162688 280 legend");
      assertEquals("INA", pm.getHardwareType());
      assertEquals("rtx", pm.getPlatformKey());
      assertEquals("Legend global settings", pm.getDescriptionFor(LEPortMaster.GLOBAL));

      try
      {
         // A null key concatenates to the resource name "null.properties", which does not exist,
         // so GetSpec throws.
         LEDataSpecFactory.GetSpec(null);
         fail("no specification for an unrecognised platform");
      }
      catch (IOException expected)
      {
      }
   }

   @Test
   public void withoutEntities() throws IOException
   {
      // With empty caps the element lacks "entities". ping and the version and uptime getters must
      // still work, while a plain "version" command fails.
      LEPortMaster pm = Connect("", "PortMaster PM-3 ComOS 3.9", "2162688 146 6.0");

      assertTrue(pm.ping());
      assertFalse(pm.execute("version").getStatus());
      assertEquals("3.9", pm.getSoftwareVersion());
      assertTrue(pm.getUpTime(), pm.getUpTime().matches("0 days, 00:00:0\\d"));
      // 273906 seconds is 3 × 86400 + 4 × 3600 + 5 × 60 + 6, which gives "3 days, 04:05:06".
      assertEquals("3 days, 04:05:06", LEUpTimeCompare.FormatTime(273906));

      // The login line lists "passwords" but not "secrets", so only getUserPasswords is true.
      assertTrue(pm.getUserPasswords());
      assertFalse(pm.getSecrets());
   }
}
