package comics;

import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

import unnamed.ComicsCanvas;

/** Starts comics.Main in MicroEmulator's headless host in this JVM and presses its keys. */
final class Phone
{
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;

    static ComicsCanvas cc;

    /** Starts the MIDlet and waits for the logo with loading done. */
    static ComicsCanvas start() throws Exception
    {
        // the scenario engine's timed waits print in a busy loop
        System.setOut(new PrintStream(new OutputStream() { public void write(int b) {} }));
        Headless.main(new String[] {"--usesystemclassloader", "comics.Main"});
        waitFor(() -> Main.currentMidlet != null && Display.getDisplay(Main.currentMidlet).getCurrent() != null);
        cc = (ComicsCanvas) Display.getDisplay(Main.currentMidlet).getCurrent();
        waitFor(() -> ComicsCanvas.getLoadProgress(cc) == 100);
        return cc;
    }

    /** Leaves the logo and picks "Music on" or "Music off", waiting for the main menu. */
    static void toMainMenu(boolean music) throws Exception
    {
        // the logo takes a key once the brand logo's time is over
        waitFor(() -> {
            cc.keyPressed(FIRE);
            cc.serviceRepaints();
            return ComicsCanvas.getScreenState() == 3 && ComicsCanvas.getMenuItems(cc) != null;
        });
        if(ComicsCanvas.getSelectedIndex(cc) != (music ? 1 : 0)) press(RIGHT);
        press(FIRE);
        waitFor(() -> ComicsCanvas.getMenuItems(cc).length >= 5);
    }

    /** Presses a key once the screen is still, then lets it be drawn. */
    static void press(int key) throws Exception
    {
        waitFor(() -> !ComicsCanvas.inputLocked && ComicsCanvas.getSelectedIndex(cc) == ComicsCanvas.getTargetIndex(cc)
                && ComicsCanvas.getScrollX(cc) == 0);
        cc.keyPressed(key);
        Thread.sleep(100);
        cc.repaint();
        cc.serviceRepaints();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        while(!condition.call())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
