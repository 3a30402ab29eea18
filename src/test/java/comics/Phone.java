package comics;

import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.ComicsCanvas;

/** Starts comics.Main in MicroEmulator's headless host in this JVM and presses its keys. */
final class Phone
{
    /**
     * Key codes as passed to keyPressed; the negative values are the host's codes for the arrows,
     * fire and the right soft key.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;

    static ComicsCanvas cc;

    private static String home;

    /** Starts the MIDlet and waits for the logo with loading done. */
    static ComicsCanvas start() throws Exception
    {
        // the scenario engine's timed waits print in a busy loop
        System.setOut(new PrintStream(new OutputStream() { public void write(int b) {} }));
        // the record stores go to files under a home of this run's own
        if(home == null)
        {
            // Made once per JVM under target, so all tests of a run share the record stores, and
            // settings saved at exit carry into restart().
            home = Files.createTempDirectory(Paths.get("target"), "home").toAbsolutePath().toString();
            System.setProperty("user.home", home);
        }
        // The system class loader makes the MIDlet's classes the same ones the tests read statics
        // from.
        Headless.main(new String[] {"--rms", "file", "--usesystemclassloader", "comics.Main"});
        waitFor(() -> Main.currentMidlet != null && Display.getDisplay(Main.currentMidlet).getCurrent() != null);
        cc = (ComicsCanvas) Display.getDisplay(Main.currentMidlet).getCurrent();
        // State 1 sets 100 even after a load error, so this wait also ends then.
        waitFor(() -> ComicsCanvas.getLoadProgress(cc) == 100);
        return cc;
    }

    /**
     * Starts the MIDlet again, as after Exit. The host would load its classes anew, so the
     * players and the sound-change flag left by the last run are dropped first.
     */
    static ComicsCanvas restart() throws Exception
    {
        // Cleared so start() waits for the new MIDlet instead of finding the one that exited.
        Main.currentMidlet = null;
        ComicsCanvas.musicPlayer = ComicsCanvas.soundPlayer = null;
        ComicsCanvas.soundChanged = false;
        return start();
    }

    /** Leaves the logo with a key once it takes one, waiting for the music on/off menu. */
    static void toMusicMenu() throws Exception
    {
        waitFor(() -> Boolean.TRUE.equals(field("logoReady")));
        press(FIRE);
        waitFor(() -> ComicsCanvas.getScreenState() == 3 && ComicsCanvas.getMenuItems(cc) != null && still());
    }

    /** Picks "Music on" or "Music off" in the music menu, waiting for the main menu. */
    static void toMainMenu(boolean music) throws Exception
    {
        toMusicMenu();
        // In the music menu, index 1 is Music on and index 0 is Music off.
        if(ComicsCanvas.getSelectedIndex(cc) != (music ? 1 : 0)) press(RIGHT);
        press(FIRE);
        waitFor(() -> ComicsCanvas.getMenuItems(cc).length >= 5 && still());
    }

    /** Leaves the story or the pause menu for the main menu, waiting for it to stand still. */
    static void backToMainMenu() throws Exception
    {
        if(ComicsCanvas.getScreenState() == 10) press(RIGHT_SOFT);
        waitFor(() -> ComicsCanvas.getScreenState() == 3 && still());
        // A menu whose first item is Continue is the pause menu.
        if("Continue".equals(ComicsCanvas.getMenuItems(cc)[0])) choose("Main menu");
        waitFor(() -> ComicsCanvas.getScreenState() == 3 && ComicsCanvas.getMenuItems(cc).length >= 5 && still());
    }

    /**
     * Presses a key once the screen is still, the way the host does (on its event thread, in turn
     * with painting), and waits until it is handled and drawn.
     */
    static void press(int key) throws Exception
    {
        waitFor(Phone::still);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
        final boolean[] done = new boolean[1];
        // callSerially runs after the key event in the host's queue, so done means the key was
        // handled.
        Display.getDisplay(Main.currentMidlet).callSerially(() -> done[0] = true);
        // a key that exits leaves no display to run it
        waitFor(() -> done[0] || !(MIDletBridge.getCurrentMIDlet() instanceof Main));
        // Draws any repaint the key asked for before returning.
        cc.serviceRepaints();
    }

    static void press(int key, int times) throws Exception
    {
        for(int i = 0; i < times; i++) press(key);
    }

    /** No screen change or menu slide under way. */
    static boolean still()
    {
        // inputLocked means a state 4 screen change is running.
        return !ComicsCanvas.inputLocked && ComicsCanvas.getSelectedIndex(cc) == ComicsCanvas.getTargetIndex(cc)
            && ComicsCanvas.getScrollX(cc) == 0;
    }

    /** Slides the menu on to the item with this text and picks it. */
    static void choose(String item) throws Exception
    {
        waitFor(() -> ComicsCanvas.getScreenState() == 3 && still());
        for(int i = 0; !item.equals(ComicsCanvas.getMenuItems(cc)[ComicsCanvas.getSelectedIndex(cc)]); i++)
        {
            // The main menu has five items, so six steps cover a full turn.
            assertTrue("no menu item " + item, i < 6);
            press(RIGHT);
            waitFor(Phone::still);
        }
        press(FIRE);
    }

    /** The canvas's private state that no getter shows. */
    static Object field(String name) throws Exception
    {
        Field f = ComicsCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(cc);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception
    {
        // Each wait fails the test after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while(!condition.call())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
