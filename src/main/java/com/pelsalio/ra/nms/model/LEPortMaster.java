/*
 * Models one managed device as a tree of configuration sections, each stored under a string key
 * and loaded from the device through the connection facade the first time get asks for it.
 * setConnectionFacade must run first, since most methods use m_facade: it pings to read the
 * version, picks the data spec for the detected platform, then calls checkSMM. checkSMM clears the
 * cache, reads board and host fields from the GLOBAL section, and may open a second connection,
 * swapping it in as the main facade when this board is not the primary. Software version, hardware
 * model and uptime come from parseVersion, from load of GLOBAL, or from determineModel inspecting
 * the loaded sections. createConfig builds the section object that matches each key.
 */
package com.pelsalio.ra.nms.model;

import com.pelsalio.ra.nms.backend.LEDSS;
import com.pelsalio.ra.nms.backend.LEPMCommand;
import com.pelsalio.ra.nms.util.LEDebug;
import com.pelsalio.ra.nms.util.LEStatusManager;
import com.pelsalio.ra.nms.util.LEThreadStatus;
import com.pelsalio.ra.nms.util.LEUpTimeCompare;
import com.pelsalio.ra.nms.util.LEVector;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/** The LEPortMaster class represents a LePort Master system.
 * It contains all the local configuration for a RAS system, and is
 * itself an LEConfig subclass, allowing any LEConfig subclass
 * to be added as an element for individual local configuration items.
 */
public class LEPortMaster extends LEConfig
{
   /**
    * Section keys passed to m_facade.getConfig and matched in createConfig; all are numeric
    * strings except FILTERS.
    */
   public static final String BGP            = "589824";
   public static final String BGP_PEERS      = "1441792";
   public static final String BGP_POLICIES   = "3145728";
   public static final String BOARDS         = "2555904";
   public static final String CHOICENET      = "1507328";
   public static final String DHCP           = "3670032";
   public static final String ETHERNETS      = "720896";
   public static final String FILTERS        = "filter";
   public static final String GLOBAL         = "2162688";
   public static final String HOSTS          = "1245184";
   public static final String IMT            = "3670022";
   public static final String IP_POOLS       = "3670021";
   public static final String LINES          = "131072";
   public static final String LOCAL_IP_ADDRS = "3670023";
   public static final String LOCATIONS      = "1703936";
   public static final String MODEMS         = "196608";
   public static final String NAT_MAPS       = "2686976";
   public static final String OSPF           = "1048576";
   public static final String OSPF_AREAS     = "524288";
   public static final String PORTS          = "262144";
   public static final String RADIUS         = "2228224";
   public static final String ROUTES         = "1310720";
   public static final String SEC_ASSNS      = "2424832";
   public static final String SNMP           = "1376256";
   public static final String SUB_IS         = "2490368";
   public static final String SYSLOG         = "327680";
   public static final String USERS          = "1835008";
   public static final String IPSEC_PROFILES = "3735552";

   public static final String L2TP           = "3473408";
   public static final String NUMPLAN        = "1048577";
   public static final String GATEWAY        = "1048578";

   public static final String DOM_CUST_PLANS = "1048580";
   public static final String INTL_CUST_PLANS = "1048581";
   public static final String PRIVATE_CUST_PLANS = "1048582";

   /**
    * Must equal the number of assignments in GetAllPossibleKeys, which is 34 (31 keys plus the
    * three plan keys); adding a key without raising this overflows the array.
    */
   public static final int KEY_COUNT = 34;

   public static final String DEFAULT_USER = "!root";

   /**
    * Model names produced by parseVersion or determineModel and stored in m_hardware; MOD_UNKNOWN,
    * an empty string, marks a model that could not be determined.
    */
   public static final String MOD_IRX_111  = "IRX-111";
   public static final String MOD_IRX_112  = "IRX-112";
   public static final String MOD_IRX_114  = "IRX-114";
   public static final String MOD_IRX_211  = "IRX-211";
   public static final String MOD_LEGEND   = "INA";  // Legend
   public static final String MOD_MSM_RAC  = "MSM-RAC";
   public static final String MOD_OR       = "OR";
   public static final String MOD_OR_AP    = "OR-AP";
   public static final String MOD_OR_HS    = "OR-HS";
   public static final String MOD_OR_LS    = "OR-LS";
   public static final String MOD_OR_M     = "OR-M";
   public static final String MOD_OR_ST    = "OR-ST";
   public static final String MOD_OR_U     = "OR-U";
   public static final String MOD_PM2      = "PM-2";
   public static final String MOD_PM25     = "PM-25";
   public static final String MOD_PM2E     = "PM-2e";
   public static final String MOD_PM2EI    = "PM-2ei";
   public static final String MOD_PM2ER    = "PM-2er";
   public static final String MOD_PM2I     = "PM-2i";
   public static final String MOD_PM2R     = "PM-2r";
   public static final String MOD_PM3      = "PM-3";
   public static final String MOD_PM3VT    = "PM-3VT";
   public static final String MOD_PM4      = "PM-4";
   public static final String MOD_GW1000   = "1000";
   public static final String MOD_SIM      = "Simulator";
   public static final String MOD_UNKNOWN  = "";

   static final String SET_PASSWORD = "set pas";
   /**
    * Prefixes matched with startsWith against global field "146" in determineModel; PM2 and PM25
    * differ after the dot, so "2.5…" never falls into the PM2 branch.
    */
   static final String PM4          = "7.";
   static final String PM3          = "6.";
   static final String IRX          = "4.";
   static final String OR           = "5.";
   static final String PM25         = "2.5";
   static final String PM2          = "2.2";
   /**
    * Values compared with global field "280" to split a version family into models.
    */
   static final String MSM_RAC      = "msm-rac";
   static final String LEGEND       = "legend";
   static final String PM3VT        = "pm3vt";
   static final String GW1000_NAME  = "PacketStar IP Gateway 1000";

   /**
    * Platform names held in m_platform; getPlatformKey maps each to the matching *_KEY used to
    * choose the data spec.
    */
   public static final String PORTMASTER     = "PortMaster";
   public static final String ITS            = "Gateway";
   public static final String RTX            = "Legend";

   public static final String PORTMASTER_KEY = "pm";
   public static final String ITS_KEY        = "its";
   public static final String RTX_KEY        = "rtx";

   /**
    * Built on the first call to GetAllPossibleKeys and shared by every instance; callers receive
    * this same array, so writing into it changes what later callers see.
    */
   static String[] s_keys = null;

   /**
    * Keys whose load has succeeded; get loads only keys not listed here, so a failed load is tried
    * again on the next get, while a successful one is not repeated until purgeCache empties the
    * list.
    */
   Vector m_retrieved = new Vector();
   LEVector m_toc;
   /**
    * Second connection, or null when none exists; set by checkSMM, and cleared by disconnect and
    * at the start of checkSMM.
    */
   LEPMConnectionFacade m_smm;
   /**
    * Board identifiers, either "4" or "5" when derived by checkSMM, or null when the global fields
    * are missing.
    */
   String m_primary;
   String m_secondary;
   String m_software = "";
   /**
    * Null until set; parseVersion and load compute it only while it is null, so a stored
    * MOD_UNKNOWN is kept rather than recomputed.
    */
   String m_hardware;
   String m_uptime   = "";
   String m_hardwareName = "";
   /**
    * Starts as PORTMASTER and is changed only by parseVersion, so before a version is parsed
    * getPlatformKey returns PORTMASTER_KEY.
    */
   String m_platform = PORTMASTER;

   /**
    * Returns every section key in a fixed order, which is the order getCommands loads them.
    */
   public static String[] GetAllPossibleKeys()
   {
      if (s_keys == null)
      {
         s_keys = new String[KEY_COUNT];
         int index = 0;
         s_keys[index++] = BGP;
         s_keys[index++] = BGP_PEERS;
         s_keys[index++] = BGP_POLICIES;
         s_keys[index++] = BOARDS;
         s_keys[index++] = CHOICENET;
         s_keys[index++] = DHCP;
         s_keys[index++] = ETHERNETS;
         s_keys[index++] = FILTERS;
         s_keys[index++] = GLOBAL;
         s_keys[index++] = HOSTS;
         s_keys[index++] = IMT;
         s_keys[index++] = IP_POOLS;
         s_keys[index++] = LINES;
         s_keys[index++] = LOCAL_IP_ADDRS;
         s_keys[index++] = LOCATIONS;
         s_keys[index++] = MODEMS;
         s_keys[index++] = NAT_MAPS;
         s_keys[index++] = OSPF;
         s_keys[index++] = OSPF_AREAS;
         s_keys[index++] = PORTS;
         s_keys[index++] = RADIUS;
         s_keys[index++] = ROUTES;
         s_keys[index++] = SEC_ASSNS;
         s_keys[index++] = SNMP;
         s_keys[index++] = SUB_IS;
         s_keys[index++] = SYSLOG;
         s_keys[index++] = USERS;
         s_keys[index++] = IPSEC_PROFILES;
         s_keys[index++] = L2TP;
         s_keys[index++] = NUMPLAN;
         s_keys[index++] = GATEWAY;

         s_keys[index++] = DOM_CUST_PLANS;
         s_keys[index++] = INTL_CUST_PLANS;
         s_keys[index++] = PRIVATE_CUST_PLANS;
      }

      return s_keys;
   }

   public LEPortMaster()
   {
      // No facade is supplied here, so setConnectionFacade has to be called before any method that
      // touches m_facade.
      super(null);
   }

   /** Sets the local configuration connection facade, pings the element,
     * loads the platform data specification and checks for an SMM.
     * @param fac the connection facade to set.
     */
   public void setConnectionFacade(LEConnectionFacade fac)
   {
      // Ping comes before setSpec because ping may run parseVersion, which sets m_platform and so
      // decides which spec getPlatformKey selects.
      m_facade = fac;
      ping();

      try
      {
         setSpec(LEDataSpecFactory.GetSpec(getPlatformKey()));
      }
      catch (IOException ioe)
      {
         // A spec that cannot be read is logged at level 20 and the previous spec is kept;
         // checkSMM still runs.
         LEDebug.getLog().logln(20,ioe);
      }

      checkSMM();
   }

   /** Return an indication of current connection state.
    * @return true if there is a current valid connection, and false otherwise.
    */
   public boolean isConnected()
   {
      return m_facade.isConnected();
   }

   /** Disconnects a currently connection, if any.
    */
   public void disconnect()
   {
      // The second connection is closed and dropped as well, so hasSMM returns false afterwards.
      m_facade.disconnect();

      if (m_smm != null)
      {
         m_smm.disconnect();
         m_smm = null;
      }
   }

   /** Reconnects a (presumably) previously connected item to the configuration.
     * @return true if the connection was reestablished.
     */
   public boolean reconnect()
   {
      // Only a successful reconnect re-runs checkSMM, which clears the cached sections and
      // rebuilds the second connection from fresh global data.
      boolean ret_val = m_facade.reconnect();

      if (ret_val)
         checkSMM();

      return ret_val;
   }

   /** Reboot the PortMaster!
    */
   public void reboot()
   {
      m_facade.execute("reboot");
   }

   /** Returns local configuration name, obtained from connection.
    * @return local configuration name.
    */
   public String getResourceID()
   {
      return m_facade.getResourceID();
   }

   /** Returns the description of the element, obtained from connection.
    * @return description string.
    */
   public String getDescription()
   {
      return m_facade.getDescription();
   }

   /** Returns the uptime stamp of the element, or an empty string if uptime has not
    * yet been determined.
    * @return current uptime.
    */
   public String getUpTime()
   {
      return m_uptime;
   }

   /** Returns the software version stamp of the element, or an empty string if software version
    * has not yet been determined.
    * @return current software version.
    */
   public String getSoftwareVersion()
   {
      return m_software;
   }

   /** Returns the hardware type name (e.g., PM-2) of the element,
    * or null if hardware type has not yet been determined.
    * @return hardware type, as defined by PortMaster configuration rules.
    */
   public String getHardwareType()
   {
      return m_hardware;
   }

   /**
    * Get the long name of the hardware, i.e. "PacketStar IP Gateway 1000"
    */
   public String getHardwareName()
   {
      return m_hardwareName;
   }

   /**
    * Get the key of the platform specific data specifications
    */
   public String getPlatformKey()
   {
      // Maps m_platform to its data spec key; null is returned only for a value other than the
      // three platform names, which this class never assigns.
      if (m_platform.equals(PORTMASTER))
         return PORTMASTER_KEY;
      else if (m_platform.equals(ITS))
         return ITS_KEY;
      else if (m_platform.equals(RTX))
         return RTX_KEY;

      return null;
   }

   public LEConnectionFacade getFacade()
   {
      return m_facade;
   }

   public LEDSS getDSS()
   {
      return m_facade.getDSS();
   }

   /**
    * Null when no second connection exists; otherwise the DSS of that connection.
    */
   public LEDSS getSecondaryDSS()
   {
      if (m_smm == null)
         return null;
      else
         return m_smm.getDSS();
   }

   public boolean supportsSMM()
   {
      // Facades of any other type report no SMM support.
      if (m_facade instanceof LEPMConnectionFacade)
         return ((LEPMConnectionFacade)m_facade).supportsSMM();
      else
         return false;
   }

   /** Indicate whether the LEPortMaster has a secondary management
    * connection.
    * @return true if a second connection exists and false otherwise.
    */
   public boolean hasSMM()
   {
      if (m_smm == null)
         return false;
      else
         return true;
   }

   /** Returns charfield designating the actual primary LEBoard instance.
    * @return the LEBoards charfield designating the actual primary LEBoard instance.
    */
   public String getPrimary()
   {
      return m_primary;
   }

   /** Returns charfield designating the actual secondary LEBoard instance.
    * @return the LEBoards charfield designating the actual secondary LEBoard instance.
    */
   public String getSecondary()
   {
      return m_secondary;
   }

   /**
    * Delegates to the facade when it is an LEPMConnectionFacade and returns false for any other
    * facade type.
    */
   public boolean getUserPasswords()
   {
      boolean result = false;

      if (m_facade instanceof LEPMConnectionFacade)
         result = ((LEPMConnectionFacade)m_facade).getUserPasswords();

      return result;
   }

   public boolean getSecrets()
   {
      boolean result = false;

      if (m_facade instanceof LEPMConnectionFacade)
         result = ((LEPMConnectionFacade)m_facade).getSecrets();

      return result;
   }

   /**
    * Returns the cached section, loading it on a miss. For example, the first get(ROUTES) finds
    * nothing, calls load, records ROUTES in m_retrieved and returns the newly stored value; later
    * calls return the cached object without contacting the device.
    */
   public Object get(String key)
   {
      Object ret_val = m_fields.get(key);

      // A key already in m_retrieved is not loaded again even when its value is null, which stops
      // repeated round trips for sections the device left empty.
      if ((ret_val == null) && (!m_retrieved.contains(key)))
         if (load(key))
         {
            m_retrieved.addElement(key);
            ret_val = m_fields.get(key);
         }

      return ret_val;
   }

   /**
    * Reloads a section that is already cached, then returns it through get; an uncached key is
    * loaded by get itself, unless it is already in m_retrieved.
    */
   public Object fetch(String key)
   {
      if (m_fields.containsKey(key))
         load(key);
      return get(key);
   }

   /**
    * The shared thread status is reset to NO_MESSAGE after every command, whether or not it
    * succeeded.
    */
   public LEPMCommand execute(String s)
   {
      LEPMCommand cmd = m_facade.execute(s);
      LEStatusManager.SetStatus(LEThreadStatus.NO_MESSAGE);
      return cmd;
   }

   /**
    * Dereferences m_smm directly, so callers must make sure hasSMM is true first.
    */
   public LEPMCommand executeSMM(String s)
   {
      LEPMCommand cmd = m_smm.execute(s);
      LEStatusManager.SetStatus(LEThreadStatus.NO_MESSAGE);
      return cmd;
   }

   /**
    * Facades that support entities are probed with the "version" command, whose output feeds
    * parseVersion; others are probed by loading GLOBAL, which also fills in software, hardware and
    * uptime.
    */
   public boolean ping()
   {
      boolean ret_val = false;

      if (m_facade.supportsEntities())
      {
         LEPMCommand cmd = execute("version");
         if (cmd.getStatus())
         {
            ret_val = true;
            parseVersion(cmd.getResult());
         }
      }
      else
         if (load(GLOBAL))
            ret_val = true;

      return ret_val;
   }

   public void purgeCache()
   {
      // The cached values are cleared with m_retrieved, so get reads every section again through
      // the connection now in use. GLOBAL is reloaded right away through fetch.
      m_toc = null;
      m_retrieved.removeAllElements();
      m_fields.clear();
      fetch(GLOBAL);
   }

   /**
    * Touches every known key so that each section is loaded before the superclass gathers commands
    * from the loaded sections.
    */
   public boolean getCommands(LEVector v)
   {
      String[] keys = GetAllPossibleKeys();

      for (int i = 0; i < keys.length; i++)
         get(keys[i]);

      return super.getCommands(v);
   }

   /**
    * Notifications about any facade other than the current main one, such as the second
    * connection, are ignored.
    */
   void rebooted(LEPMConnectionFacade facade)
   {
      if (facade == m_facade)
         checkSMM();
   }

   void checkSMM()
   {
      // Casts without checking, so this path assumes the main facade is an LEPMConnectionFacade.
      LEPMConnectionFacade facade = (LEPMConnectionFacade)m_facade;

      // Clearing first makes the GLOBAL read below come from the device rather than from the
      // cache.
      purgeCache();

      setSMMSupport(facade.supportsSMM());

      // Resetting here means an early return below leaves no second connection and no board
      // identifiers from a previous check.
      m_smm = null;
      m_primary = null;
      m_secondary = null;

      LEGlobal global = (LEGlobal)get(GLOBAL);
      if (global == null)
         return;
      // Both fields must be present; if either is missing the method stops with m_primary and
      // m_secondary null.
      String primary = (String)global.get("530");
      String a_board = (String)global.get("275");

      if ((primary == null) || (a_board == null))
         return;

      // The board in field "275" is the primary only when field "530" is exactly "Primary". For
      // example, "Primary" with board "4" gives primary "4" and secondary "5", while any other
      // value with board "5" gives secondary "5" and primary "4". Any board value other than "4"
      // pairs with "4".
      if (primary.equals("Primary"))
      {
         m_primary = a_board;
         m_secondary = m_primary.equals("4") ? "5" : "4";
      }
      else
      {
         m_secondary = a_board;
         m_primary = m_secondary.equals("4") ? "5" : "4";
      }

      // Field "529" holds the host of the other board; without it no second connection is
      // attempted.
      String host = (String)global.get("529");

      // no SMM host; just quit now
      if (host == null)
         return;

      LEPMConnectionFacade new_smm = null;

      try
      {
         // The second connection reuses the user name and password of the current facade.
         String user = facade.getUsername();
         String pass = facade.getPassword();

         LEStatusManager.SetStatus("Connecting to " + host);
         new_smm = LEPMFactory.GetFromPM(facade.getConnectionManager(), this,
                                       host, user, pass);

         // if we're primary, the new connection becomes the secondary smm connection facade
         if (primary.equals("Primary"))
            m_smm = new_smm;
         // otherwise, the new connection becomes our main facade and the old one the smm
         else
         {
            // Calls the superclass setter on purpose: this class's override would ping and call
            // checkSMM again, starting another round of connection building.
            super.setConnectionFacade(new_smm);
            m_smm = facade;
         }
         
         // The cache is cleared again so that every section, BOARDS included, is read through the
         // main facade now in use.
         purgeCache();
         ((LEPMConnectionFacade)m_facade).checkForBoards();

         // The board object for m_secondary receives the second connection; a missing BOARDS
         // section or board entry throws, and the catch below only logs it.
         LEBoards boards = (LEBoards)get(BOARDS);           
         LEBoard smm = (LEBoard)boards.get(m_secondary);
         smm.setConnectionFacade(m_smm);
      }
      catch (Exception e)
      {
         // Any failure is logged at level 10; assignments made before the failure, such as m_smm
         // or a swapped facade, are kept.
         LEDebug.getLog().logln(10,e);
      }
   }

   /**
    * Re-reads the section that owns the given child config; a child with no key is ignored.
    */
   void refresh(LEConfig sub)
   {
      String key = getKeyFor(sub);

      if (key != null)
         fetch(key);
   }

   /**
    * Scans the whitespace-separated tokens of the version output. Tokens after "is" form the
    * uptime, and "PortMaster" or "Gateway" set the platform and model from the following token.
    * "Release" or "ComOS" take the next token as the software version.
    */
   void parseVersion(String version)
   {
      if (version == null)
         return;

      StringBuffer result = new StringBuffer();
      StringTokenizer st = new StringTokenizer(version);
      boolean got_upTime = false;

      while (st.hasMoreElements())
      {
         String token = st.nextToken();

         // Once "is" has been seen, every remaining token is taken as uptime text, so tokens such
         // as "Release" after it are never examined.
         if (got_upTime)
         {
            result.append(' ');
            result.append(token);
         }
         else if (token.equals("is"))
         {
            got_upTime = true;
            result.append(st.nextToken());
         }
         else if (token.equals("PortMaster"))
         {
            m_platform = PORTMASTER;

            String name = st.nextToken();

            if (m_hardware == null)
            {
               // MOD_SIM and MOD_PM25 are taken from the output as they are; any other name is
               // resolved by determineModel, which reads the GLOBAL section.
               if (name.equals(MOD_SIM) || name.equals(MOD_PM25))
                   m_hardware = name;
               else
                   m_hardware = determineModel();
            }

            // A model of MOD_LEGEND turns the platform into RTX even though the output named the
            // PORTMASTER platform.
            if (m_hardware.equals(MOD_LEGEND))
            {
               m_platform = RTX;
            }
         }
         else if (token.equals("Gateway"))
         {
            m_platform = ITS;
            String name = st.nextToken();

            // The name is accepted with or without a trailing comma; the hardware is set only if
            // it was still null.
            if ((m_hardware == null) &&
                (name.equals(MOD_GW1000) || name.equals(MOD_GW1000+",")))
            {
               m_hardwareName = GW1000_NAME;
               m_hardware = MOD_GW1000;
            }
         }
         else if (token.equals("Release"))
            m_software = st.nextToken();
         else if (token.equals("ComOS"))
            m_software = st.nextToken();
      }

      // The final character of the collected text is removed. For example, the tokens "is", "3",
      // "days." give "3 days." and then "3 days"; when no "is" is seen the uptime becomes an empty
      // string.
      m_uptime = new String(result);
      int len = m_uptime.length();

      if (len > 0)
         m_uptime = m_uptime.substring(0,len-1);
   }

   /**
    * Fetches one section through the facade while posting a progress status. Only a successful
    * GLOBAL load also refreshes software, hardware and uptime from its fields.
    */
   boolean load(String key)
   {
      LEStatusManager.SetStatus("Getting " +
                                getDescriptionFor(key) +
                                " from " +
                                getDescription());
      boolean ok = m_facade.getConfig(key);

      if (ok && (key.equals(GLOBAL)))
      {
         LEGlobal global = (LEGlobal)get(GLOBAL);

         // Field "145" replaces the software version only when it is non-empty, so a value taken
         // from the version output is otherwise kept.
         String s = (String)global.get("145");
         if ( (s != null) && (s.length() > 0) )
            m_software = s;

         if (m_hardware == null)
            m_hardware = determineModel();

         // Field "36" is a count of seconds formatted by LEUpTimeCompare; a null or non-numeric
         // value throws, is logged at level 20, and leaves m_uptime unchanged.
         String secs    = (String)global.get("36");
         try
         {
            m_uptime       = LEUpTimeCompare.FormatTime(Integer.parseInt(secs));
         }
         catch (Exception e)
         {
            LEDebug.getLog().logln(20, e);
         }
      }

      // StatusComplete runs whether or not the load succeeded.
      LEStatusManager.StatusComplete();
      return ok;
   }

   // Returns the LePort Master platform model, derived from other information
   // in the current in-memory configuration.  Returns
   // an empty String if the model cannot be determined.
   String determineModel()
   {
      LEGlobal global = (LEGlobal)get(GLOBAL);
      if (global == null)
         return MOD_UNKNOWN;
      String version = (String)global.get("146");
      if (version == null || version.length()==0)
         return MOD_UNKNOWN;
      // In this family field "280" separates the models; a missing or unmatched value falls back
      // to MOD_PM3.
      if (version.startsWith(PM3))
      {
         String hw_env = (String)global.get("280");
         if ((hw_env != null) && hw_env.equals(LEGEND))
            return MOD_LEGEND;
         else if ((hw_env != null) && hw_env.equals(PM3VT))
            return MOD_PM3VT;
         else
            return MOD_PM3;
      }
      else if (version.startsWith(PM4))
      {
         String hw_env = (String)global.get("280");
         if ((hw_env != null) && hw_env.equals(MSM_RAC))
            return MOD_MSM_RAC;
         else
            return MOD_PM4;
      }
      else if (version.startsWith(PM25))
         return MOD_PM25;
      else
      {
         // The remaining families tell models apart by which ports exist, so they need the PORTS
         // section, which get may load from the device.
         LEPorts ports = (LEPorts)get(PORTS);
         if (ports == null)
            return MOD_UNKNOWN;

         if (version.startsWith(IRX))
         {
            // Checked from the largest port set down: S4 means MOD_IRX_114, otherwise S2 means
            // MOD_IRX_112, otherwise an ether1 entry separates MOD_IRX_211 from MOD_IRX_111.
            if (ports.getPort("S4") != null)
                return MOD_IRX_114;
            else if (ports.getPort("S2") != null)
                return MOD_IRX_112;
            else
            {
               LEEthernets ethers = (LEEthernets)get(ETHERNETS);
               if ((ethers == null) || (ethers.get("ether1") == null))
                  return MOD_IRX_111;
               else
                  return MOD_IRX_211;
            }
         }
         else if (version.startsWith(OR))
         {
            LEPort s1 = ports.getPort("S1");

            // if there's an S1, we're either an ISDN or a async model
            if (s1 != null)
            {
               // if we're first, then we're an async
               if (s1 instanceof LEAsyncPort)
                  return MOD_OR_M;
               // otherwise, we're ISDN; but
               // which one?
               else if (s1 instanceof LEISDNPort)
               {
                  // Field "145" containing "AP" anywhere, for example "3.9AP", selects MOD_OR_AP
                  // before the switch type is consulted.
                  String type = (String)global.get("145");
                  if ((type != null) && (type.indexOf("AP") != -1))
                     return MOD_OR_AP;
                  else
                  {
                     String switch_type = (String)global.get("144");
                     // must be some old kinda release we don't recognize
                     if (switch_type == null)
                        return MOD_OR_U;
                     // else we've got a valid switch and we must
                     // look to see whether it is a US or ST-type first.
                     else
                     {
                        // return OR-U for US
                        if (LEISDNSwitch.IsUSSwitch(switch_type))
                           return MOD_OR_U;
                        // return OR-ST for non-US
                        else
                           return MOD_OR_ST;
                     }
                  }
               }
            }

            // otherwise, it must be one of the sync models
            LEPort w1 = ports.getPort("W1");

            // instanceof is false for null, so a missing W1 yields MOD_OR; an S1 port that is
            // neither async nor ISDN also reaches this check.
            if (w1 instanceof LESyncPort)
               return MOD_OR_HS;
            else
               return MOD_OR;
         }
         else if (version.startsWith(PM2))
         {
            // S10 or S20 marks the extra interface, then the first of P0, W1, C0 found picks the
            // base model. For example, ports S10 and W1 without P0 give MOD_PM2ER, and no P0, W1
            // or C0 at all gives MOD_PM2.
            boolean has_bri = false;

            LEPort p = ports.getPort("S10");
            if (p != null)
               has_bri = true;
            else if (ports.getPort("S20") != null)
               has_bri = true;

            p = ports.getPort("P0");
            if (p != null)
            {
               if (has_bri)
                  return MOD_PM2E;
               else
                  return MOD_PM2;
            }
            p = ports.getPort("W1");
            if (p != null)
            {
               if (has_bri)
                  return MOD_PM2ER;
               else
                  return MOD_PM2R;
            }
            p = ports.getPort("C0");
            if (p != null)
            {
               if (has_bri)
                  return MOD_PM2EI;
               else
                  return MOD_PM2I;
            }

            return MOD_PM2;
         }

         // A version whose prefix matches none of the families gives MOD_UNKNOWN.
         return MOD_UNKNOWN;
      }
   }

   /**
    * Maps a section key to the class that parses it, bound to the current main facade. The three
    * plan keys, and any key not listed, get a plain LEConfig.
    */
   LEConfig createConfig(String key)
   {
      LEConfig element;

      if (key.equals(BGP))
         element = new LEBGP(m_facade);
      else if (key.equals(BGP_PEERS))
         element = new LEBGPPeers(m_facade);
      else if (key.equals(BGP_POLICIES))
         element = new LEBGPPolicies(m_facade);

      else if (key.equals(GLOBAL))
         element = new LEGlobal(m_facade);

      else if (key.equals(RADIUS))
         element = new LERadius(m_facade);
      else if (key.equals(CHOICENET))
         element = new LEChoicenet(m_facade);
      else if (key.equals(DHCP))
         element = new LEDHCP(m_facade);
      else if (key.equals(FILTERS))
         element = new LEFilters(m_facade);
      else if (key.equals(PORTS))
         element = new LEPorts(m_facade);
      else if (key.equals(USERS))
         element = new LEUsers(m_facade);
      else if (key.equals(LOCATIONS))
         element = new LELocations(m_facade);

      else if (key.equals(ETHERNETS))
         element = new LEEthernets(m_facade);
      else if (key.equals(SYSLOG))
         element = new LESyslog(m_facade);

      else if (key.equals(SNMP))
         element = new LESNMP(m_facade);
      else if (key.equals(OSPF))
         element = new LEOSPF(m_facade);
      else if (key.equals(OSPF_AREAS))
         element = new LEOSPFAreas(m_facade);
      else if (key.equals(ROUTES))
         element = new LERoutes(m_facade);

      else if (key.equals(HOSTS))
         element = new LEHosts(m_facade);
      else if (key.equals(MODEMS))
         element = new LEModems(m_facade);
      else if (key.equals(LINES))
         element = new LELines(m_facade);
      else if (key.equals(SUB_IS))
         element = new LESubInterfaces(m_facade);

      else if (key.equals(BOARDS))
         element = new LEBoards(m_facade);
      else if (key.equals(NAT_MAPS))
         element = new LENATMaps(m_facade);
      else if (key.equals(SEC_ASSNS))
         element = new LESAs(m_facade);
      else if (key.equals(IPSEC_PROFILES))
         element = new LEIPSecProfiles(m_facade);

      else if (key.equals(IP_POOLS))
         element = new LEIPPools(m_facade);
      else if (key.equals(IMT))
         element = new LEIMT(m_facade);
      else if (key.equals(LOCAL_IP_ADDRS))
         element = new LELocalIPAddresses(m_facade);

      else if (key.equals(L2TP))
         element = new LEL2TP(m_facade);

      else if (key.equals(NUMPLAN))
         element = new LENumberingPlan(m_facade);
      else if (key.equals(GATEWAY))
         element = new LEGateway(m_facade);

      else
         element = new LEConfig(m_facade);

      return element;
   }
}
