/*
 * Plays the story by pressing keys through its frames. The tests check dialog choices, the clothes
 * mask, jumps that follow an earlier choice, good and missed photos, the Arcade entry after a miss
 * and the pause menu. All tests share one started MIDlet, and each returns to the main menu
 * afterwards.
 */
package comics;

import static comics.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ComicsCanvas;
import unnamed.FrameTable;

public class StoryTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
        toMainMenu(true);
    }

    @After
    public void leave() throws Exception
    {
        Phone.backToMainMenu();
    }

    /**
     * Reads the private current frame through reflection and returns its element number.
     */
    static int frame() throws Exception
    {
        return ((FrameTable) field("currentFrame")).element_num;
    }

    /** Starts the story and presses these keys, waiting for the game screen first. */
    static void play(int... keys) throws Exception
    {
        // Starting from the main menu, the story runs in screen state 10.
        choose("Start");
        waitFor(() -> ComicsCanvas.getScreenState() == 10);
        for(int key : keys) press(key);
    }

    /** Plays this scenario file from the next start on. */
    static void scenario(String file) throws Exception
    {
        cc.config.put("FILE_NAME_SCENARIO", file);
        cc.loadConfiguration();
        cc.loadScenario();
        // A new scenario may hold a different number of frames, so the choice history is replaced
        // with one zeroed slot per frame.
        ComicsCanvas.setChoiceHistory(cc, new int[ComicsCanvas.getFrames(cc).size()]);
    }

    /** The colour of a placeholder picture. */
    static int colour(Image image)
    {
        // Reads the ARGB value of the top-left pixel, enough to tell one single-colour picture
        // from another.
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0];
    }

    /** From this photo frame: picks pose 1 and stops both pointers, held still, at these places. */
    static void photo(int frame, int across, int upDown) throws Exception
    {
        assertEquals(frame, frame());
        press(RIGHT);
        press(FIRE);
        press(FIRE);
        assertEquals(2, ComicsCanvas.getDialogPhase(cc));
        // In pending event 3 the helper presses UP first, before the pointers are placed.
        if(((Integer) field("pendingEvent")).intValue() == 3) press(UP);
        // A step of 0 keeps each pointer where setArrowPos puts it, so each FIRE stops it at
        // exactly that place, first across, then up-down.
        ComicsCanvas.setArrowPosStep(cc, 0);
        for(int place : new int[] {across, upDown})
        {
            ComicsCanvas.setArrowPos(cc, place);
            cc.repaint();
            cc.serviceRepaints();
            press(FIRE);
        }
        assertEquals(4, ComicsCanvas.getDialogPhase(cc));
    }

    @Test
    public void dialogChoiceLeadsToItsFrame() throws Exception
    {
        // Frame 0 goes on to frame 1, where RIGHT selects the second choice and FIRE confirms it
        // in frame mode 2, leading to frame 3.
        play(FIRE);
        assertEquals(1, frame());
        press(RIGHT);
        press(FIRE);
        assertEquals(2, ComicsCanvas.getFrameMode(cc));
        press(FIRE);
        assertEquals(3, frame());
    }

    @Test
    public void clothesFrameSetsItsMask() throws Exception
    {
        play(FIRE, FIRE, FIRE);
        assertEquals(2, frame());
        assertEquals(3, field("clothesMask"));
        assertEquals(Boolean.TRUE, field("showOverlay"));
    }

    @Test
    public void jumpFrameFollowsTheEarlierChoice() throws Exception
    {
        // After the second choice at frame 1, play reaches frame 4, and the choice stays recorded
        // as index 1. Two more presses then jump to frame 7.
        play(FIRE, RIGHT, FIRE, FIRE, FIRE);
        assertEquals(4, frame());
        assertEquals(1, field("choiceIndex"));
        press(FIRE);
        press(FIRE);
        assertEquals(7, frame());
    }

    @Test
    public void goodPhotoGoesOnToTheFinish() throws Exception
    {
        play(FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE);
        // Stops at 1 across and -2 up-down count as a good photo: no blur, and clothes mask 4.
        photo(5, 1, -2);
        assertEquals(Boolean.FALSE, field("useBlurred"));
        assertEquals(4, field("clothesMask"));
        press(FIRE);
        assertEquals(3, field("choiceIndex")); // the line after a good photo
        press(FIRE);
        press(FIRE);
        assertEquals(6, frame());
        press(FIRE);
        waitFor(() -> ComicsCanvas.getScreenState() == 89);
        press(FIRE);
        waitFor(() -> ComicsCanvas.getScreenState() == 3);
        assertEquals("Start", ComicsCanvas.getMenuItems(cc)[0]);
    }

    @Test
    public void missedPhotoIsBlurredAndArcadeReturnsToIt() throws Exception
    {
        play(FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE);
        // Stops at 0 and 3 miss, so the photo is blurred, and play goes on through frame 8 to the
        // finish.
        photo(5, 0, 3);
        assertEquals(Boolean.TRUE, field("useBlurred"));
        assertNotNull((Image) field("blurredImage"));
        press(FIRE);
        assertEquals(8, frame());
        press(FIRE);
        press(FIRE);
        waitFor(() -> ComicsCanvas.getScreenState() == 89);
        press(FIRE);
        waitFor(() -> ComicsCanvas.getScreenState() == 3);
        // After a missed photo the main menu opens with "Arcade", which resumes at photo frame 5
        // in dialog phase 1.
        assertEquals("Arcade", ComicsCanvas.getMenuItems(cc)[0]);
        choose("Arcade");
        waitFor(() -> ComicsCanvas.getScreenState() == 10);
        assertEquals(5, frame());
        assertEquals(1, ComicsCanvas.getDialogPhase(cc));
    }

    @Test
    public void eachPhotoFrameShowsItsOwnPictures() throws Exception
    {
        // The finally block restores the usual scenario so the other tests play the frames they
        // expect.
        scenario("/comics/photos.JUTF");
        try
        {
            // a miss, then a second photo frame with other pictures, missed too
            play(FIRE);
            photo(5, 0, 3);
            press(FIRE);
            // Moving on from the first missed photo clears the blur flag.
            assertEquals(Boolean.FALSE, field("useBlurred"));
            photo(6, 0, 3);
            // The second photo frame's blurred image uses qb.png rather than the first frame's
            // picture.
            assertEquals(colour(Image.createImage("/comics/qb.png")), colour((Image) field("blurredImage")));
            // a good photo, then a frame with the photo frame's own picture
            backToMainMenu();
            play(FIRE);
            photo(5, 1, -2);
            press(FIRE, 3);
            assertEquals(7, frame());
            assertEquals(colour(Image.createImage("/comics/e.png")), colour((Image) field("currentImage")));
        }
        finally
        {
            scenario("/comics/scenario.txt.JUTF");
        }
    }

    @Test
    public void pauseMenuContinuesOrEndsTheStory() throws Exception
    {
        play(FIRE, RIGHT);
        press(RIGHT_SOFT);
        waitFor(() -> ComicsCanvas.getScreenState() == 3);
        assertEquals("Continue", ComicsCanvas.getMenuItems(cc)[0]);
        press(FIRE);
        waitFor(() -> ComicsCanvas.getScreenState() == 10);
        assertEquals(1, frame());
        assertEquals(1, field("choiceIndex"));
        press(RIGHT_SOFT);
        choose("Main menu");
        waitFor(() -> ComicsCanvas.getScreenState() == 3 && ComicsCanvas.getMenuItems(cc).length >= 5);
        // Leaving by "Main menu" drops the current frame, so the next start begins again at frame
        // 0.
        assertNull(field("currentFrame"));
        play();
        assertEquals(0, frame());
    }
}
