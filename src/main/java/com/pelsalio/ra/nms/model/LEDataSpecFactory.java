package com.pelsalio.ra.nms.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The LEDataSpecFactory class loads the data specification of each platform.
 */
public class LEDataSpecFactory
{
   /** Loads the platform's specification, the resource KEY.properties.
    * @param platformKey the platform's key, such as "pm".
    * @return the description of each key the platform has.
    * @throws IOException if the platform has no specification.
    */
   public static Properties GetSpec(String platformKey) throws IOException
   {
      InputStream in = LEDataSpecFactory.class.getResourceAsStream(platformKey + ".properties");
      if (in == null)
         throw new IOException("No data specification for platform " + platformKey);

      Properties spec = new Properties();
      try
      {
         spec.load(in);
      }
      finally
      {
         in.close();
      }
      return spec;
   }
}
