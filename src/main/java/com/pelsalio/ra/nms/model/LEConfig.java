package com.pelsalio.ra.nms.model;

import com.pelsalio.ra.nms.util.LEVector;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/** The LEConfig class is one node of an element's configuration. Each
 * field holds, by name, a String value or another LEConfig.
 */
public class LEConfig
{
   LEConnectionFacade m_facade;
   Hashtable m_fields = new Hashtable();
   Properties m_spec;
   boolean m_smmSupport;

   public LEConfig(LEConnectionFacade fac)
   {
      m_facade = fac;
   }

   /** Sets the connection facade this configuration is read through.
    * @param fac the connection facade to set.
    */
   public void setConnectionFacade(LEConnectionFacade fac)
   {
      m_facade = fac;
   }

   /** Returns the field held under a name.
    * @param key the field's name.
    * @return a String value, an LEConfig, or null.
    */
   public Object get(String key)
   {
      return m_fields.get(key);
   }

   /** Sets the platform data specification.
    * @param spec the description of each key.
    */
   public void setSpec(Properties spec)
   {
      m_spec = spec;
   }

   /** Returns the specification's text for a key, or the key itself without one.
    */
   public String getDescriptionFor(String key)
   {
      if (m_spec == null)
         return key;
      return m_spec.getProperty(key, key);
   }

   /** Returns the key a sub configuration is held under, or null.
    */
   public String getKeyFor(LEConfig sub)
   {
      Enumeration keys = m_fields.keys();

      while (keys.hasMoreElements())
      {
         String key = (String)keys.nextElement();
         if (m_fields.get(key) == sub)
            return key;
      }

      return null;
   }

   /** Records whether the element has a secondary management module.
    */
   public void setSMMSupport(boolean support)
   {
      m_smmSupport = support;
   }

   // Holds one NAME VALUE line of an element's reply.
   void put(String name, String value)
   {
      m_fields.put(name, value);
   }

   /** Adds the commands that rebuild this configuration.
    * @param v receives a "set PATH VALUE" line for every value below this node.
    * @return true.
    */
   public boolean getCommands(LEVector v)
   {
      addCommands(v, "set");
      return true;
   }

   void addCommands(LEVector v, String path)
   {
      Enumeration keys = m_fields.keys();

      while (keys.hasMoreElements())
      {
         String key = (String)keys.nextElement();
         Object value = m_fields.get(key);

         if (value instanceof LEConfig)
            ((LEConfig)value).addCommands(v, path + " " + key);
         else
            v.addElement(path + " " + key + " " + value);
      }
   }
}
