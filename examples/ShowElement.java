/*
 * Logs in to one element, prints the identity values its LEPortMaster reports, then prints every
 * command line that getCommands collects and closes the session. The arguments are host, port,
 * user and password, in that order, and a missing or non-numeric port ends the run with an
 * exception.
 */
import com.pelsalio.ra.nms.backend.LEConnectionManager;
import com.pelsalio.ra.nms.model.LEPMFactory;
import com.pelsalio.ra.nms.model.LEPortMaster;
import com.pelsalio.ra.nms.util.LEVector;

import java.io.IOException;

/** Connects to an element, identifies it and lists the commands that rebuild its configuration.
 * Run as: java -cp target/classes examples/ShowElement.java HOST PORT USER PASSWORD
 */
public class ShowElement
{
   public static void main(String[] args)
   {
      LEPortMaster pm = new LEPortMaster();
      // This port is used only when the host argument has no :port suffix of its own, because
      // LEConnectionManager.connect splits "host:2000" and uses 2000.
      LEConnectionManager manager = new LEConnectionManager(Integer.parseInt(args[1]));

      try
      {
         // GetFromPM opens the session and sends the login at once. An unreachable element or a
         // refused login throws here, and the exit stops the prints below from running against a
         // master with no facade.
         pm.setConnectionFacade(LEPMFactory.GetFromPM(manager, pm, args[0], args[2], args[3]));
      }
      catch (IOException ioe)
      {
         System.out.println(ioe.getMessage());
         System.exit(1);
      }

      System.out.println("Description:      " + pm.getDescription());
      System.out.println("Hardware type:    " + pm.getHardwareType());
      System.out.println("Platform key:     " + pm.getPlatformKey());
      System.out.println("Software version: " + pm.getSoftwareVersion());
      System.out.println("Uptime:           " + pm.getUpTime());
      System.out.println("Has SMM:          " + pm.hasSMM());

      LEVector commands = new LEVector();
      pm.getCommands(commands);
      for (int i = 0; i < commands.size(); i++)
         System.out.println(commands.elementAt(i));

      pm.disconnect();
   }
}
