package com.pelsalio.ra.nms.model;

import com.pelsalio.ra.nms.backend.LEDSS;
import com.pelsalio.ra.nms.backend.LEPMCommand;

/** The LEConnectionFacade interface is the connection a configuration is
 * read and changed through.
 */
public interface LEConnectionFacade
{
   public boolean isConnected();

   public void disconnect();

   /** @return true if the connection was reestablished. */
   public boolean reconnect();

   public LEPMCommand execute(String s);

   public String getResourceID();

   public String getDescription();

   public LEDSS getDSS();

   public boolean supportsEntities();

   /** Reads one configuration section into the configuration.
    * @return true if the element holds the section.
    */
   public boolean getConfig(String key);
}
