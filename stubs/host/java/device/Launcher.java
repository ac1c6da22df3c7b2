/*
 * Stand-in for the phone's launcher: starts the rewards server stand-in, then the app under Robolectric,
 * and runs the typed steps of -Dsteps (separated by ';'), printing what each one shows.
 * Kept out of the normal test run: mvn -q test -Dtest=Launcher -Dsteps="dump; click main_tab_img#3; dump"
 */
package device;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @BeforeClass
    public static void startServer() {
        Device.startServer();
    }

    @Test
    public void run() throws Exception {
        Device device = Device.start();
        System.out.println("> start\n" + device.step(""));
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                System.out.println("> " + step.trim() + "\n" + device.step(step));
            }
        }
    }
}
