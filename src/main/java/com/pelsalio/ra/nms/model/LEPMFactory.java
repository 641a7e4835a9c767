package com.pelsalio.ra.nms.model;

import com.pelsalio.ra.nms.backend.LEConnectionManager;

import java.io.IOException;

/** The LEPMFactory class makes the connections of LEPortMasters.
 */
public class LEPMFactory
{
   /** Returns a new connection facade for an element, logged in.
    * @throws IOException if the element cannot be reached or refuses the login.
    */
   public static LEPMConnectionFacade GetFromPM(LEConnectionManager manager, LEPortMaster pm,
                                                String host, String user, String password)
      throws IOException
   {
      LEPMConnectionFacade fac = new LEPMConnectionFacade(manager, pm, host, user, password);

      if (!fac.reconnect())
         throw new IOException("Cannot log in to " + host + " as " + user);

      return fac;
   }
}
