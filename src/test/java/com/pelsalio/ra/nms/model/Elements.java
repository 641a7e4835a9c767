/*
 * Gives tests a running element built from a few data lines and an LEPortMaster logged in to it.
 * Start writes the lines to a temporary file that an ElementStandIn reads. Connect then reaches
 * that element on localhost through the port the caller passes.
 */
package com.pelsalio.ra.nms.model;

import com.pelsalio.ra.nms.backend.LEConnectionManager;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.ElementStandIn;

/** Starts element stand-ins on small data, and connects LEPortMasters to them.
 */
class Elements
{
   static ElementStandIn Start(int port, String... lines) throws IOException
   {
      File data = File.createTempFile("element", ".txt");
      data.deleteOnExit();
      Files.write(data.toPath(), Arrays.asList(lines));

      ElementStandIn element = new ElementStandIn(data.getPath(), port);
      Thread t = new Thread(element);
      // A daemon thread lets the test JVM exit without stopping each element.
      t.setDaemon(true);
      t.start();
      return element;
   }

   static LEPortMaster Connect(int port, String user, String password) throws IOException
   {
      LEPortMaster pm = new LEPortMaster();
      // GetFromPM throws IOException when the login is refused, and wrongPassword in
      // LEPortMasterTest relies on that.
      pm.setConnectionFacade(LEPMFactory.GetFromPM(new LEConnectionManager(port), pm,
                                                   "localhost", user, password));
      return pm;
   }

   static int FreePort() throws IOException
   {
      // Port 0 lets the system pick an unused port. The socket is closed so the caller can bind
      // that port itself.
      ServerSocket socket = new ServerSocket(0);
      int port = socket.getLocalPort();
      socket.close();
      return port;
   }
}
