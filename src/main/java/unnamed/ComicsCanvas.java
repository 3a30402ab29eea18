/*
 * Draws and drives every screen of the game on one full-screen canvas: logo, sliding icon menu,
 * options, help and about text, the comic scenario, the finish screen and the error screen.
 * screenState picks which painter and key handler run, and paint clears keyLocked so only one key
 * press is taken per repaint. Settings move from config into static fields in loadConfiguration,
 * loadScenario parses the scenario resource into frames indexed by frame id, and advanceScenario
 * walks those frames as keys arrive. Animation, sound and screen switches run in CanvasWorker
 * threads, which read and change instance state through the static accessors at the end. Every
 * method but the constructor first compares one integrityCheck value with the same slot of
 * GuardTable.guards and returns a default (nothing, 0, null or false) when they differ.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import comics.Main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class ComicsCanvas extends FullCanvas

{

	/**
	 * Screen ids held in screenState and dispatched by paint and keyPressed; SCN_ABOUT and
	 * SCN_HELP share one painter and one key handler, and openTextScreen always switches to
	 * SCN_HELP.
	 */
	static final byte SCN_LOGO 				= 1;
	static final byte SCN_MENUSLIDE 	= 3;
	static final byte SCN_ABOUT 			= 4;
	static final byte SCN_HELP  			= 5;
	static final byte SCN_OPTIONS  			= 6;
	static final byte SCN_FINISH 			= 89;
	static final byte SCN_GAME 			  	= 10;
	static final byte SCN_ERROR 			= 99;

	/**
	 * Set by openMenu, openPauseMenu and openSoundMenu just before they start the worker with code
	 * 4; workers read it back through getTransitionType.
	 */
	private static final byte TRANSITION_TYPE_MENU 		= 1; //open
	private static final byte TRANSITION_TYPE_PAUSE 	= 2; //close
	private static final byte TRANSITION_TYPE_SOUND_MENU = 3; //1 or 2 toggle

	/**
	 * Resource path from FILE_NAME_SCENARIO; loadScenario opens it with getResourceAsStream and
	 * shows the error screen if it is absent.
	 */
	private static String sceneFileName;
	/**
	 * Position of each clothes layer, indexed by mask bit 0 to 3; paintClothesMask draws
	 * clothesImages[i] at (clothesOffsetX[i], clothesOffsetY[i]).
	 */
	private static final int[] clothesOffsetX = new int[]{38,122,39,124};
	private static final int[] clothesOffsetY = new int[]{55,95,70,96};
	/**
	 * Start values only; loadConfiguration replaces both with the hex strings under COLOR_WHITE
	 * and COLOR_BLACK.
	 */
	private static int colorWhite = 0xffffff;
	private static int colorBlack = 0;
	public static boolean soundChanged = false;	//to indicate change of sound settings (enable / disable)

	/**
	 * advanceScenario takes nextInt() % 13 and % 15 from it; Java's % keeps the sign, so the start
	 * pointer lies in -12..12 or -14..14.
	 */
	public Random random = new Random();
	private Image iconsImage 			= null;
	private Image barImage			= null;
	private Image arrowImage		= null;
	private Image overlayImage		= null;
	private Image flashImage		= null;
	private Image smallIconsImage			= null;
	private Image frameImage		= null;
	/**
	 * Four slots matching the four mask bits; getClothesImages hands out this same array, so a
	 * caller fills it in place.
	 */
	private Image[] clothesImages	= new Image[4];

	/**
	 * Static, so it is shared by all instances; it is -1 only until the constructor sets SCN_LOGO.
	 */
	private static int screenState	= -1;
	/**
	 * Holds Integer screen ids pushed when a pause menu, options or text screen opens; Continue,
	 * the options OK line and FIRE on a text screen pop one to return, so each push needs a
	 * matching pop.
	 */
	private Stack screenStack		= new Stack();
	/**
	 * Key-value strings that every getConfig method reads; a key missing from it shows the error
	 * screen instead of throwing.
	 */
	public Hashtable config			= new Hashtable();

	/**
	 * Element i is the FrameTable whose id is i; ids never read stay null because loadScenario
	 * grows the vector with setSize.
	 */
	private Vector frames			= null;
	/**
	 * Choice index remembered per element_num, given through setChoiceHistory; it must be long
	 * enough for every element_num that advanceScenario records.
	 */
	private int[] choiceHistory;
	// set by runTimedWait, cleared by the worker once the interval has passed
	public static boolean waiting	= false;

	public static int flashInterval;
	public static boolean showPressText = false;
	public static boolean logoDone = false;

	public int fullClipHalfHeight	= -1;
	public int targetClipHalfHeight			= -1;

	/**
	 * Set on each accepted key and cleared at the end of paint, so further presses before the next
	 * repaint are dropped.
	 */
	private boolean keyLocked		= false;
	/**
	 * Flag i is set once hint i (the pendingEvent value) has been shown, so hints 0, 2 and 3
	 * appear once; handleGameKey clears flag 1 each time it raises hint 1.
	 */
	public static boolean[] seenFlags		= new boolean[10];
	/**
	 * Volumes range from 0 to maxVolume; handleOptionsKey passes volume*10 to VolumeControl, so
	 * 0..10 becomes 0..100.
	 */
	public static int maxVolume		= 10;
	public static int musicVolume	= maxVolume/2;
	public static int soundVolume	= maxVolume/2;
	/**
	 * When true the main menu uses the arcade list, which adds the arcade entry at the front.
	 */
	public static boolean useAltMenu = false;
	/**
	 * element_num of the first photo frame reached, or -1 before any; the arcade menu entry starts
	 * play there.
	 */
	public static int lastArcadeFrame= -1;

	/**
	 * Percentage from 0 to 100 set through setLoadProgress; finishLogo acts only when it equals
	 * exactly 100.
	 */
	private int loadProgress				= 0;
	private boolean logoReady 				= false;
	private Image splashImage				= null;
	private Image logoBackImage				= null;
	private Image logoFrontImage			= null;

	private static int brandLogoTime;

	public static boolean soundEnabled = false; //master switch
	public static Player musicPlayer = null;
	public static Player soundPlayer = null;

	private static String loadingText;
	private static String pressText;
	private static int logoBarY;
	private static int logoBarColor;
	private static int logoTextY;
	private static int logoBarWidth;
	private static int logoBarHeight;

	private static int menuFieldHeight;
	private static int menuBorderColor;
	private static int menuTextMargin;
	private static int menuIconsPosition;
	private static int menuAnimBaseInterval;
	private static int menuAnimOpeningSpeed;
	private static int menuAnimClosingSpeed;
	private static int menuAnimOpeningMinSpeed;
	public static Font menuDescriptionFont;
	private static int menuIconsOnScreen;
	private static int menuIconsWidth;
	private static int menuIconsSmallWidth;
	private static int menuArrowSideMargin;
	private static int menuArrowMovementSize;
	private static int menuArrowMovementStep;

	private static String menuStartText;
	private static String menuInstructionsText;
	private static String menuAboutText;
	private static String menuExitText;
	private static String menuContinueText;
	private static String menuOptionsText;
	private static String menuGotoMainText;
	private static String menuArcadeText;
	private static String menuFotoDebugText;
	private static String musicOnText;
	private static String musicOffText;

	/**
	 * Set through setSlideMode; the value 3 stops the small icon row from being drawn and makes
	 * LEFT and RIGHT move selectedIndex at once instead of sliding.
	 */
	private int slideMode = 0;
	private int transitionType = 0;
	private Image currentImage = null;
	/**
	 * selectedIndex is the item drawn in the middle and targetIndex the one key presses aim at;
	 * they differ while the strip slides and may leave 0..length-1, since wrapIndex maps them when
	 * used.
	 */
	private int selectedIndex = 0;
	private int targetIndex = 0;
	/**
	 * -1 means none; otherwise the item index for the opening menu to select, read by workers
	 * through getPendingIndex.
	 */
	private int pendingIndex = -1;
	/**
	 * The painted menu uses menuItems and menuFrameMap, set through setMenuItems and
	 * setMenuFrameMap; the open methods only prepare currentItems and currentItemIcons.
	 */
	private String[] menuItems = null;
	private int[] menuFrameMap = null;
	private String[] currentItems = null;
	private int[] currentItemIcons = null;
	/**
	 * Half height of the visible band centred on the screen; at 0 paintSceneBackground stops after
	 * the background, so no menu or text is drawn.
	 */
	private int clipHalfHeight = 0;
	public static boolean inputLocked = false;
	public static boolean scrolling = false;
	public static boolean exiting = false;
	/**
	 * Gap between neighbouring large icons, computed by openMenu and openSoundMenu from the screen
	 * width.
	 */
	private int slideOffset;
	/**
	 * Horizontal offset of the icon strip while it slides, changed through addScrollX and
	 * subtractScrollX.
	 */
	private int scrollX = 0;
	private int arrowOffset = 0;
	private int arrowOffsetStep;

	private static String[] mainMenuItems;
	private static int[] mainMenuIcons;
	private static String[] mainMenuItemsArcade;
	private static int[] mainMenuIconsArcade;
	private static String[] pauseMenuItems;
	private static int[] pauseMenuIcons;
	private static String[] soundToggleItems;
	private static int[] soundToggleIcons;

//OPTIONS
	private int optionsCursor = 0;
	private static int optionsFieldHeight;
	private static Font optionsFont;
	private static String optionTextMusic;
	private static String optionTextSound;
	private static String optionTextEnableSound;
	private static String optionTextOk;
	private static String optionTextOff;
	private static String optionTextYes;
	private static String optionTextNo;

	private static String[] optionsItems;
	/**
	 * Vertical gap between option rows; see loadConfiguration for how it is derived.
	 */
	private int optionsSpacing;
	public int optionsScrollOffset = 0;

	public int darkColor = 0x202020;
	public int shadowColor = 0x101010;
	/**
	 * Pulsed through addCursorColor by a worker; paintOptions draws the cursor frame in it.
	 */
	private int cursorColor = darkColor;
	private int cursorColorStep = shadowColor;
//HELP
	public static int helpFieldHeight;
	public static Font helpFont;
	public static int helpTextWidth;
	public static String helpText;
//ABOUT
	public static String aboutText;
	private static int aboutFieldHeight;
	private static int helpLineSpacing = 0;

	/**
	 * wrappedLines, textScroll, visibleLines, textTopMargin and textHalfHeight are set together by
	 * openTextScreen and read by paintHelp and handleHelpKey.
	 */
	private String[] wrappedLines=null;
	private int textScroll=0;
	private int visibleLines=0;
	private int textTopMargin=0;
	private int textHalfHeight=0;
//FINISH
	private static int finishFieldHeight;
	private static Font finishTextFont;
	private static Font finishSmallTextFont;
	private static int finishMargin;
	private static String finishEndText;

// CLASSIC
	public static int dialogPlayerLightColor;
	public static int dialogPlayerDarkColor;
	public static int dialogLadyColor;
	public static int dialogInfoColor;
	public static int colorChangeStep;

	private static String arcadeParamText1;
	private static String arcadeParamText2;
	private static int arcadeParamMarginX;
	private static int arcadeParamMarginY;
	private static Font arcadeParamFont;
	private static int arcadeParamColor;
	private static int arrowMovementStep;
	private static int arcadeArrowOffsetX;
	private static int arcadeArrowOffsetY;
	private static int arcadeArrowMovementSize;
	private static int arcadeArrowMovementSpeed;
	private static int arcadeArrowMovementStep;
	private static int winningAreaRadius;
	private static int arcadeClothesInitial;

	/**
	 * paintGame shifts the choice arrows by arrowPhase/100 pixels, so a worker can step it in
	 * hundredths.
	 */
	private int arrowPhase=0;
	private int arrowStep;
	public static boolean resetToMenu = false;

	/**
	 * Background of the dialog panel while the player can switch lines; startPlay starts it at the
	 * light player colour with step -colorChangeStep.
	 */
	private int dialogColor;
	private int dialogColorStep;

	/**
	 * While arrowActive, a worker moves arrowPos; paintGame copies it into arrowPosHorizontal in
	 * phase 2 and arrowPosVertical in phase 3, so each axis keeps the value it stopped at for the
	 * final hit test.
	 */
	private boolean arrowActive=false;
	private int arrowPos=-15;
	private int arrowPosHorizontal=-15;
	private int arrowPosVertical=-15;
	private int arrowPosStep;
	/**
	 * Frame being shown; null means the next advanceScenario starts at the first frame.
	 */
	private FrameTable currentFrame=null;
	private int frameMode=0; //0 nothing, 1 player, 2 -girl, 3 -info

	/**
	 * Which entry of textLines is shown, and for dialogue frames which param slot the next advance
	 * follows.
	 */
	private int choiceIndex=0;
	/**
	 * textLines[i] holds the wrapped lines of text entry i; setTextLines grows it but never
	 * shrinks it.
	 */
	private String[][] textLines=new String[3][];
	/**
	 * True from entering a photo frame ('A') until the shot's result has been handled.
	 */
	private boolean awaitingChoice=false;
	private boolean choiceCorrect=false;
//CLothes masks
	private Image blurredImage=null;
	private int lastFrameImageId=-1;
	/**
	 * -1 when not in a photo frame; 1 while the line is chosen, 2 and 3 while the horizontal and
	 * then vertical pointer runs, 4 while the result is shown.
	 */
	private int dialogPhase=-1;
	private boolean useBlurred=false;
	/**
	 * Bit i set draws clothes layer i; only bits 0 to 3 have images.
	 */
	private int clothesMask;
	private boolean showOverlay=false;
	/**
	 * Param slot that the next advance jumps to; -1 or 0 means none, so choiceIndex decides.
	 */
	private int pendingFrame=-1;
	private int textHeight=0;
	/**
	 * When true, paintGame paints only the white background.
	 */
	private boolean hideScene=false;
	/**
	 * bitMasks[i] equals 1 << i, used to test one clothes bit at a time.
	 */
	public static final int[] bitMasks = new int[]{1,2,4,8,16,32,64,128};
	/**
	 * Geometry of the aiming bar in paintGame: arrowSpeed pixels per pointer step, arrowSize as
	 * the bar's base length and arrowThickness as its width.
	 */
	private int arrowSpeed=5;
	private int arrowSide=1;
	private int arrowHalf=1;
	private int arrowSize=6;
	private int arrowThickness=2;
	/**
	 * Hint id for paintHint, -1 for none; the value 3 also makes the next key start the pointer
	 * instead of acting.
	 */
	private int pendingEvent=-1;

	private static String[] hints;
	/**
	 * Horizontal room taken from the screen width when dialogue text is wrapped without choice
	 * arrows.
	 */
	public static int textMargin=12;

	private String errorMessage=null;
	/**
	 * The six preset fonts that getConfigFont returns for the codes sp, sb, mp, mb, lp and lb.
	 */
	private static final Font smallPlainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private static final Font smallBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private static final Font mediumPlainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	private static final Font mediumBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private static final Font largePlainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	private static final Font largeBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	// integrity check values, compared against GuardTable.guards
	public static int integrityCheck0=23963;
	public static int integrityCheck1=26403,integrityCheck2=47691,integrityCheck3=16464,integrityCheck4=975,
			integrityCheck5=3395,integrityCheck6=11235,integrityCheck7=59018;

	public ComicsCanvas()

	{

		super();

		// paint and keyPressed dispatch on this, so the logo screen is the first to draw.
		screenState=SCN_LOGO;

	}



	/**
	 * Copies every setting from config into the static fields; it must run after config has been
	 * filled and before the first paint of any screen that uses them. A missing or malformed key
	 * shows the error screen but reading goes on, so the message of the last failing key remains.
	 */
	public final void loadConfiguration()

	{
		if(ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
			return;}

		sceneFileName			= getConfigString("FILE_NAME_SCENARIO");
		brandLogoTime			= getConfigInt("BRAND_LOGO_DISPLAY_TIME");
		flashInterval			= getConfigInt("FLASH_INTERVAL");
		colorWhite				= getConfigHexInt("COLOR_WHITE");
		colorBlack				= getConfigHexInt("COLOR_BLACK");

		menuFieldHeight			= getConfigInt("MENU_FIELD_HEIGHT");
		menuBorderColor			= getConfigInt("MENU_FIELD_BORDER_COLOR");
		menuTextMargin			= getConfigInt("MENU_TEXT_MARGIN");
		menuIconsPosition		= getConfigInt("MENU_ICONS_POSITION");
		menuAnimBaseInterval	= getConfigInt("MENU_ANIMATION_BASE_INTERVAL");
		menuAnimOpeningSpeed	= getConfigInt("MENU_ANIMATION_OPENING_SPEED");
		menuAnimClosingSpeed	= getConfigInt("MENU_ANIMATION_CLOSING_SPEED");
		menuAnimOpeningMinSpeed = getConfigInt("MENU_ANIMATION_OPENING_MIN_SPEED");
		menuDescriptionFont		= getConfigFont("MENU_DESCRIPTION_FONT");

		menuIconsOnScreen		= getConfigInt("MENU_ICONS_ON_SCREEN");
		menuIconsWidth			= getConfigInt("MENU_ICONS_WIDTH");
		menuIconsSmallWidth		= getConfigInt("MENU_ICONS_SMALL_WIDTH");
		menuArrowSideMargin		= getConfigInt("MENU_ARROW_SIDE_MARGIN");
		menuArrowMovementSize	= getConfigInt("MENU_ARROW_MOVEMENT_SIZE");
		menuArrowMovementStep	= getConfigInt("MENU_ARROW_MOVEMENT_STEP");

		menuStartText			= getConfigString("TEXT_MENU_MAIN_START");
		menuInstructionsText	= getConfigString("TEXT_MENU_INSTRUCTIONS");
		menuAboutText			= getConfigString("TEXT_MENU_ABOUT");
		menuExitText			= getConfigString("TEXT_MENU_EXIT");
		menuContinueText		= getConfigString("TEXT_MENU_CONTINUE");
		menuOptionsText			= getConfigString("TEXT_MENU_OPTIONS");
		menuGotoMainText		= getConfigString("TEXT_MENU_GOTO_MAIN");
		menuArcadeText			= getConfigString("TEXT_MENU_ARCADE");
		menuFotoDebugText			= getConfigString("TEXT_MENU_FOTO_DEBUG");
		musicOnText				= getConfigString("TEXT_MUSIC_ON");
		musicOffText			= getConfigString("TEXT_MUSIC_OFF");
		// These arrays hold the same String objects as the text fields, and handleMenuKey tells
		// items apart with ==, so the references must stay shared. Each icon number picks a frame
		// of the icon strip.
		mainMenuItems			= new String[]{menuStartText,menuOptionsText,menuInstructionsText,menuAboutText,menuExitText};
		mainMenuIcons 			= new int[]{0,3,1,2,5};
		mainMenuItemsArcade			= new String[]{menuArcadeText,menuStartText, menuOptionsText,menuInstructionsText,menuAboutText,menuExitText};
		mainMenuIconsArcade			= new int[]{6,0,3,1,2,5};
		pauseMenuItems			= new String[]{menuContinueText,menuOptionsText, menuInstructionsText,menuAboutText,menuGotoMainText};
		pauseMenuIcons			= new int[]{6,3,1,2,4};

		soundToggleItems		= new String[]{musicOffText,musicOnText};
		soundToggleIcons		= new int[]{8,7};

		//OPTIONS
		optionsFieldHeight		= getConfigInt("OPTIONS_FIELD_HEIGHT");
		optionsFont				= getConfigFont("OPTIONS_FONT");

		optionTextMusic			= getConfigString("OPTION_TEXT_MUSIC");
		optionTextSound			= getConfigString("OPTION_TEXT_SOUND");
		optionTextEnableSound	= getConfigString("OPTION_TEXT_ENABLE_SOUND");
		optionTextOk			= getConfigString("OPTION_TEXT_OK");
		optionTextOff			= getConfigString("OPTION_TEXT_OFF");
		optionTextYes			= getConfigString("OPTION_TEXT_YES");
		optionTextNo			= getConfigString("OPTION_TEXT_NO");
		optionsItems			= new String[]{optionTextOk,optionTextEnableSound,optionTextSound,optionTextMusic};
		// Spreads the option rows evenly over the field of height 2*optionsFieldHeight. For a
		// field height of 40, a font height of 14 and four items: (80 - 56) / 5 = 4 pixels.
		optionsSpacing = (optionsFieldHeight*2- optionsFont.getHeight()*optionsItems.length)/(optionsItems.length+1);

//HELP
		helpFieldHeight			= getConfigInt("HELP_FIELD_HEIGHT");
		helpFont				= getConfigFont("HELP_FONT");
		helpTextWidth			= getConfigInt("HELP_TEXT_WIDTH");
		helpText				= getConfigString("help.text");
//ABOUT
		aboutText				= getConfigString("ABOUT_TEXT");
		aboutFieldHeight		= getConfigInt("ABOUT_FIELD_HEIGHT");

//CLASSIC


		dialogPlayerLightColor		= getConfigHexInt("COLOR_DIALOG_BKG_PLAYER_LIGHT");
		dialogPlayerDarkColor	= getConfigHexInt("COLOR_DIALOG_BKG_PLAYER_DARK");
		dialogLadyColor			= getConfigHexInt("COLOR_DIALOG_BKG_LADY");
		dialogInfoColor			= getConfigHexInt("COLOR_DIALOG_BKG_INFO");
		colorChangeStep			= getConfigHexInt("COLOR_CHANGE_STEP");
		getConfigInt("DIALOG_ARROW_SIDE_MARGIN");
 	    arrowMovementStep		= getConfigInt("DIALOG_ARROW_MOVEMENT_STEP");
		arcadeArrowOffsetX		= getConfigInt("ARCADE_ARROW_OFFSET_X");
		arcadeArrowOffsetY		= getConfigInt("ARCADE_ARROW_OFFSET_Y");
		arcadeArrowMovementSize	= getConfigInt("ARCADE_ARROW_MOVEMENT_SIZE");
		arcadeArrowMovementSpeed= getConfigInt("ARCADE_ARROW_MOVEMENT_SPEED");
		arcadeArrowMovementStep	= getConfigInt("ARCADE_ARROW_MOVEMENT_STEP");
		winningAreaRadius		= getConfigInt("WINNING_AREA_RADIUS");
		arcadeClothesInitial= getConfigInt("ARCADE_CLOTHES_INITIAL");
		arcadeParamMarginX		= getConfigInt("ARCADE_PARAM_MARG_X");
		arcadeParamMarginY		= getConfigInt("ARCADE_PARAM_MARG_Y");
		arcadeParamFont 		= getConfigFont("ARCADE_PARAM_FONT");
		arcadeParamColor		= getConfigHexInt("ARCADE_PARAM_COLOR");
		arcadeParamText1= getConfigString("ARCADE_PARAM_TEXT_1");
		arcadeParamText2= getConfigString("ARCADE_PARAM_TEXT_2");



		// The array is sized by HINTS_COUNT and filled from HINT_TEXT_0 upward; every pendingEvent
		// value that paintHint uses must be below that count.
		int hintCount			= getConfigInt("HINTS_COUNT");
		hints = new String[hintCount];
		for(int i=0;i<hintCount;i++){
			hints[i] = getConfigString("HINT_TEXT_"+i);
		}

		finishFieldHeight = getConfigInt("FINISH_FIELD_HEIGHT");

		finishTextFont = getConfigFont("FINISH_TEXT_FONT");
		finishSmallTextFont = getConfigFont("FINISH_SMALL_TEXT_FONT");
 		finishMargin = getConfigInt("FINISH_MARGIN");
 		finishEndText  = getConfigString("FINISH_END_TEXT");

		loadingText				= getConfigString("LOGO_TEXT_LOADING");
		pressText				= getConfigString("LOGO_TEXT_PRESS");
		logoBarY				= getConfigInt("LOGO_BAR_POS");
		logoBarColor			= getConfigHexInt("LOGO_BAR_COLOR");
		logoTextY				= getConfigInt("LOGO_TEXT_POS");
		logoBarWidth			= getConfigInt("LOGO_BAR_WIDTH");
		logoBarHeight			= getConfigInt("LOGO_BAR_HEIGHT");

	}



	/**
	 * Paints the screen that screenState names; a state with no case draws nothing.
	 */
	public final void paint(Graphics g)

	{
		if(ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
		return;}
		switch(screenState){

			case SCN_LOGO:

						paintLogo(g);
						break;

						case SCN_MENUSLIDE:

							paintMenuScreen(g);

							break;

						case SCN_ABOUT:

							paintHelp(g);

							break;

						case SCN_HELP:

							paintHelp(g);

							break;

						case SCN_OPTIONS:

							paintOptions(g);

							break;

						case SCN_FINISH:

							paintFinish(g);

							break;

						case SCN_GAME:

							paintGame(g);

							break;
						case SCN_ERROR:

							paintError(g);

							break;
					}

					// Runs after every paint, so keyPressed takes one new key per repaint.
					keyLocked = false;

	}



	/**
	 * Drops keys while locked, then locks and hands the key to the current screen's handler. On
	 * the logo screen any key tries to finish the logo, and on the error screen any key ends the
	 * application.
	 */
	public final void keyPressed(int key)

	{
		if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
		return;}
		if(keyLocked || inputLocked){

			return;}

		else

		{

			keyLocked = true;

			switch(screenState){

				case SCN_LOGO:

					finishLogo();

					break;

				case SCN_MENUSLIDE:

					handleMenuKey(key);

					break;

				case SCN_ABOUT:

					handleHelpKey(key);

					break;

				case SCN_HELP:

					handleHelpKey(key);

					break;

				case SCN_OPTIONS:

					handleOptionsKey(key);

					break;

				case SCN_GAME:

					handleGameKey(key);

					break;

					case SCN_FINISH:

					handleFinishKey(key);

				break;

				case SCN_ERROR:

					exitApp();

					break;

			}

		}

	}

	/**
	 * A held key repeats as a press, except while the menu strip is still sliding to a different
	 * item, and except FIRE, so holding FIRE never activates anything twice.
	 */
	public final void keyRepeated(int key)

	{
		if(ComicsCanvas.integrityCheck5!=GuardTable.guards[5]){
		return;}

		if (scrolling&& selectedIndex!=targetIndex) {

			return;}

		if (getGameAction(key)==Canvas.FIRE){

			return;

		}

		keyPressed(key);

	}

	/**
	 * Key code -6 is reported as FIRE in addition to whatever the platform maps to it.
	 */
	public final int getGameAction(int key){
		if ( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
		return 0;}

		if(key == -6){

			return Canvas.FIRE;

		}

		else{

			return super.getGameAction(key);

		}

	}

	/**
	 * Reads record 1 of the "Settings" store as a boolean and two ints, in the order saveSettings
	 * writes them. If the store does not exist, opening without create throws and defaults apply:
	 * sound on, both volumes at maxVolume/2 (5), and the arcade state cleared.
	 */
	public static void loadSettings() {



		if(ComicsCanvas.integrityCheck5!=GuardTable.guards[5]){
		return;}
		try {

			RecordStore recordstore =

				RecordStore.openRecordStore("Settings", false);

			int recordID = 1;

			byte[] settingsData =

				recordstore.getRecord(recordID);

			ByteArrayInputStream bais = new ByteArrayInputStream(settingsData);

			DataInputStream dis = new DataInputStream(bais);

			soundEnabled = dis.readBoolean();

			musicVolume = dis.readInt();
			soundVolume = dis.readInt();

			dis.close();

			recordstore.closeRecordStore();

		} catch (RecordStoreException recordstoreexception) {


			soundEnabled = true;
			useAltMenu = false;
			lastArcadeFrame = -1;

			musicVolume = maxVolume/2;
			soundVolume = maxVolume/2;


		} catch (IOException ioexception) {

			ioexception.printStackTrace();

		}

	}


	/**
	 * Deletes and recreates the store so the single record written lands in a fresh store as
	 * record 1, the id loadSettings reads. Failing to delete a store that is absent only prints
	 * the exception.
	 */
	public static void saveSettings() {

if(ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
return;}

		try {

			RecordStore.deleteRecordStore("Settings");

		} catch (RecordStoreException e) {

			e.printStackTrace();

		}

		try {

			RecordStore recordstore =

				RecordStore.openRecordStore("Settings", true);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			DataOutputStream dos = new DataOutputStream(baos);

			dos.writeBoolean(soundEnabled);

			dos.writeInt(musicVolume);

			dos.writeInt(soundVolume);

			dos.flush();

			recordstore.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);

			dos.close();

			recordstore.closeRecordStore();

		} catch (RecordStoreNotOpenException recordstorenotopenexception) {

			recordstorenotopenexception.printStackTrace();

		} catch (RecordStoreException recordstoreexception) {

			recordstoreexception.printStackTrace();

		} catch (IOException ioexception) {

			ioexception.printStackTrace();

		}

	}



	/**
	 * Starts the worker with code 1 and returns at once.
	 */
	public final void startGame(){if( ComicsCanvas.integrityCheck2!=GuardTable.guards[2]){
	return;}

		new CanvasWorker(this, 1).start();

	}

	/**
	 * Each resource holds readUTF entries "key=value", split at the first '=', so "A=b=c" gives
	 * key "A" with value "b=c". Empty entries and entries without '=' are skipped, and an
	 * IOException leaves that file's remaining entries unread.
	 */
	public final Hashtable loadStrings() {
		if(ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
		return null;}

		String stringEntry = null;

		int delimiter;

		Hashtable stringTable = new Hashtable();



		String[] filenames = new String[] {

			"/comics/lang.txt.JUTF",
			"/comics/conf.txt.JUTF"
		};

		for (int i= 0; i< filenames.length; i++) {

			try {

				DataInputStream in = new DataInputStream(getClass().getResourceAsStream(filenames[i]));

				// readUTF ends the loop by throwing EOFException, the normal end of the file, and
				// the stream is closed after it. The second file is read after the first, so a key
				// present in both takes its value from the later file.
				try {
				while ((stringEntry = in.readUTF()) != null) {

					if (stringEntry.length() > 0) {

						if ((delimiter = stringEntry.indexOf('=')) >= 0) {

							stringTable.put(stringEntry.substring(0, delimiter), stringEntry.substring(delimiter+ 1));

						}

					}

				}
				} catch (EOFException eof) {}

				in.close();

			} catch (IOException e) {}

		}

		return stringTable;

	}


	/**
	 * Any failure, including a missing key (parseInt of null throws NumberFormatException), shows
	 * the error screen and returns 0.
	 */
	private int getConfigInt(Object object){
		if ( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
		return 0;}

		try {

		return Integer.parseInt((String)config.get(object));

		} catch (Exception e) {
			showError("Can't read "+object+" from configuration file. "+e.toString());

		return 0;
		}

	}
	/**
	 * Parses hex without a prefix: "ff8000" gives 16744448, while "0xff8000" fails and returns 0
	 * after the error screen.
	 */
	private int getConfigHexInt(Object object){
		if ( ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
		return 0;}

		try {
		return Integer.parseInt((String)config.get(object),16);
		} catch (Exception e) {
			showError("Can't read "+object+" from configuration file. "+e.toString());

			return 0;
		}

	}
	/**
	 * Returns null for a missing key after showing the error screen.
	 */
	private String getConfigString(Object object){
		if ( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
		return null;}

		String s = ((String)config.get(object));
		if (s==null) showError("Can't read "+object+" from configuration file.");
		return s;
	}
	/**
	 * Maps the two-letter codes sp, sb, mp, mb, lp and lb to the preset fonts. A missing key or
	 * any other code shows the error screen and returns null.
	 */
	private Font getConfigFont(Object object){

		if ( ComicsCanvas.integrityCheck5!=GuardTable.guards[5]){
		return null;}
		String s = ((String)config.get(object));

		if (s==null) {showError("Can't read "+object+" from configuration file."); return null;}
		if(s.compareTo("sp")==0) return smallPlainFont;
		if(s.compareTo("sb")==0) return smallBoldFont;
		if(s.compareTo("mp")==0) return mediumPlainFont;
		if(s.compareTo("mb")==0) return mediumBoldFont;
		if(s.compareTo("lp")==0) return largePlainFont;
		if(s.compareTo("lb")==0) return largeBoldFont;
		showError("Can't read "+object+" from configuration file."+"Inproper font type: "+s);
		return null;
	}

	/**
	 * Parses the scenario resource into frames: one header entry per frame followed by one text
	 * entry per choice. Reading ends normally at EOFException; any parse failure shows the error
	 * screen naming the last entry read, and frames parsed before it stay in the vector.
	 */
	public final void loadScenario()

	{
		if(ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
		return;}
		InputStream istr = getClass().getResourceAsStream(sceneFileName);

		if(istr==null){
			showError("Scenario file "+sceneFileName+" missing!");
			return;
		}

		DataInputStream in = new DataInputStream(istr);

		// Starts with room for 100 frames; setSize grows it further for higher ids.
		frames = new Vector(100);//pre-allocating scenario size

		String buffer = "(begin-of-file)";
		FrameTable frame;
		int param_count;
		int choices;
		int index;

		try {
			while ((buffer = in.readUTF()) != null) {

				if (buffer.length() == 0) {

					continue;

				}
				// Each scenario header is a fixed-column record. Characters 1-3 hold the frame id.
				// Character 5 is the image letter, 6 the text style, and 8 a single-digit choice
				// count. From 10 come 2*choices letters for the index table, then 3-digit params
				// every 4 characters starting at 11 + 2*choices.
				index = Integer.parseInt(buffer.substring(1, 4));
				// A repeated frame id shows the error screen, but parsing continues and the later
				// frame replaces the earlier one.
				if (frames.size() > index && frames.elementAt(index) != null)
					showError("Scenario file broken. The frame ID "+index+" already exists!");


				char image_letter = buffer.charAt(5);
				char text_style = buffer.charAt(6);
				// Only one digit is read, so a frame can list at most 9 choices before style 'A'
				// adds its two extra.
				choices = buffer.charAt(8)-'0';
				param_count=choices;
				// Style 'A' adds two extra choices and 2*choices+1 params. For example, a count
				// digit of 2 becomes choices=4 and param_count=5, with index letters in columns
				// 10-17 and params at 19, 23, 27, 31 and 35. Styles 'C' and 'J' read one param
				// more than the number of choices.
				if(text_style=='A') { param_count=(choices*2)+1; choices+=2;}
				else if(text_style=='C'){ param_count=choices+1;}
				else if(text_style=='J'){ param_count=choices+1;}

				// Arguments are the frame id, image letter, text style, choice count and param
				// count.
				frame = new FrameTable(index, image_letter, text_style, choices, param_count);

				for (int i=0; i<choices*2; i++) {
					// Letters map to 'A'=0, 'B'=1 and so on; a character below 'A', such as '@',
					// gives a negative index, which paintGame treats as no bar picture.
					frame.index[i]=buffer.charAt(10+i)-'A';
				}
				for (int i=0; i<param_count; i++) {
					// For a frame with 2 choices and style 'D', params sit at columns 15-17 and
					// 19-21, right after the index letters in columns 10-13.
					frame.params[i]=Integer.parseInt(buffer.substring(choices*2+11+ i*4, choices*2+11+i*4+3));
				}
					// For styles D, C, A, J and E each line is "text#name" split at the first '#';
					// a line without '#' raises StringIndexOutOfBoundsException and ends parsing
					// with the header error.
					for (int i=0; i<choices; i++){
						String line = in.readUTF();
						if(text_style=='D'||text_style=='C'||text_style=='A'||text_style=='J'||text_style=='E'){
							frame.text[i] = line.substring(0,line.indexOf('#'));
							frame.names[i] = line.substring(line.indexOf('#')+1);
						}else
							frame.text[i] = line;
					}

				// setSize pads with null, so the frame can be stored at its own id even when
				// earlier ids are missing.
				if (frames.size() < index + 1)
					frames.setSize(index+1);

				frames.setElementAt(frame, index);

			}

		}

		catch (EOFException eof) {

			System.out.println("Scenario reading finished. [OK]");
		}
		catch (NumberFormatException nfe){
			nfe.printStackTrace();
			showError("Scenario file "+sceneFileName+" broken!" +
					"Can't parse some n\\umbers at"+buffer);
		}
		catch (StringIndexOutOfBoundsException sio){
			sio.printStackTrace();
			showError("Scenario file "+sceneFileName+" broken!" +
					"Can't parse header at"+buffer);
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			showError("Scenario file "+sceneFileName+" broken!" +
					"Can't read frame at"+buffer);
		}
		catch (Exception e) {
			e.printStackTrace();
			showError("Unknown error."+e.getMessage());
		}

		finally {

			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}



	/**
	 * Before logoReady only the splash image is drawn, centred on white. After it, the two logo
	 * layers are drawn, then either the loading text and progress bar (below 100) or, once loading
	 * is done, the press text whenever showPressText is on.
	 */
	private void paintLogo(Graphics g)

	{
		if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
		return;}

		if (logoReady && logoBackImage != null && logoFrontImage != null) {

			g.drawImage(logoBackImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER| Graphics.HCENTER);

			g.drawImage(logoFrontImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER|Graphics.HCENTER);

			g.setFont(smallPlainFont);

			int screenWidth = getWidth();

			if (loadProgress >= 100) {
				if(showPressText){
				g.setColor(colorWhite);

				drawOutlinedString(g, pressText, screenWidth / 2, getHeight() - logoTextY, Graphics.BOTTOM|Graphics.HCENTER,colorBlack);}

			} else {

				g.setColor(colorWhite);

				drawOutlinedString(g, loadingText, screenWidth/2, getHeight()- logoTextY, Graphics.BOTTOM|Graphics.HCENTER,colorBlack);

				g.setColor(colorBlack);
				// Two outline rectangles one pixel apart frame the bar: the inner one in
				// colorBlack, the outer one in the bar colour.
				g.drawRect(screenWidth / 2- logoBarWidth-1, getHeight()- logoBarY- g.getFont().getHeight()- logoTextY- logoBarHeight-3, (logoBarWidth+2)*2-3, logoBarHeight+1);
				g.setColor(logoBarColor);
				g.drawRect(screenWidth / 2- logoBarWidth-2, getHeight()- logoBarY- g.getFont().getHeight()- logoTextY- logoBarHeight-4, (logoBarWidth+2)*2-1, logoBarHeight+1+2);
				// Fill width is loadProgress*2*logoBarWidth/100; with logoBarWidth 60 at 50
				// percent that is 60 of the 120 pixels.
				g.fillRect(screenWidth / 2- logoBarWidth, getHeight()- logoBarY- g.getFont().getHeight()- logoTextY- logoBarHeight-4+2, loadProgress*2*logoBarWidth/100, logoBarHeight);
			}

		} else {

			if (splashImage != null) {

				g.setColor(colorWhite);

				g.fillRect(0, 0, getWidth(), getHeight());

				g.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER| Graphics.HCENTER);

			}

		}

	}



	/**
	 * Acts only when loading has reached exactly 100 and the logo is ready; a key then drops the
	 * splash image and opens the sound on/off menu rather than the main menu.
	 */
	private void finishLogo()

	{
		if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
		return;}

		if (loadProgress == 100&& logoReady==true) {

				logoDone = true;

				splashImage = null;

				currentImage = logoBackImage;

				openSoundMenu();

		}

	}



	/**
	 * Chooses the plain or arcade item list, sets the icon gap and starts the worker with code 4
	 * toward SCN_MENUSLIDE. For a width of 176, an icon image height of 40 and 3 icons on screen:
	 * (176 - 120) / 3 = 18 pixels of gap.
	 */
	private void openMenu(boolean selectFirst){if( ComicsCanvas.integrityCheck5!=GuardTable.guards[5]){
	return;}

			keyLocked = true;


			currentImage = logoBackImage;

		transitionType=TRANSITION_TYPE_MENU;

		currentItems = useAltMenu?mainMenuItemsArcade:mainMenuItems;
		currentItemIcons = useAltMenu?mainMenuIconsArcade:mainMenuIcons;
		slideOffset = (getWidth()-iconsImage.getHeight()*menuIconsOnScreen)/menuIconsOnScreen;

		useBlurred=false;

		if(selectFirst) pendingIndex=0;

		new CanvasWorker(this, 4, SCN_MENUSLIDE).start();

		keyLocked = false;

	}

	/**
	 * Pushes the current screen so Continue can pop it, and sets resetToMenu; slideOffset is left
	 * as the last menu opening set it.
	 */
	private void openPauseMenu(boolean selectFirst){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return;}

			screenStack.addElement(new Integer(screenState));

		if(selectFirst) pendingIndex=0;



				transitionType=TRANSITION_TYPE_PAUSE;
				currentItems = pauseMenuItems;
				currentItemIcons = pauseMenuIcons;

				resetToMenu=true;

		new CanvasWorker(this, 4, SCN_MENUSLIDE).start();

	}
	/**
	 * Preselects the entry matching the current switch: index 1 is the music-on item and 0 the
	 * music-off item.
	 */
	private void openSoundMenu(){if( ComicsCanvas.integrityCheck5!=GuardTable.guards[5]){
	return;}

		pendingIndex=(soundEnabled?1:0);

		transitionType=TRANSITION_TYPE_SOUND_MENU;
		currentItems = soundToggleItems;
		currentItemIcons = soundToggleIcons;
		slideOffset = (getWidth()-iconsImage.getHeight()*menuIconsOnScreen)/menuIconsOnScreen;

		new CanvasWorker(this, 4, SCN_MENUSLIDE).start();

	}

	/**
	 * Draws a row of small icons behind the large ones (skipped when slideMode is 3), the large
	 * icons clipped to their frame, the selected item's text, a double frame and two side arrows.
	 * Icon frames are read from horizontal strips, so source x is the icon width times the frame
	 * number from menuFrameMap.
	 */
	private void paintMenuScreen(Graphics g)

	{
		if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
		return;}


					if(!paintSceneBackground(g))return;


		// Top of the menu field, menuFieldHeight above the screen centre.
		int menuTopY = getHeight()/2-menuFieldHeight;

		int centerX = getWidth()/2-menuIconsWidth/2;

		int iconY;

		iconY = menuTopY+menuIconsPosition;

		if(slideMode!=3)


		for(int i = -(menuIconsOnScreen/2+1);i<=menuIconsOnScreen/2+1;i++){

			// One extra icon is drawn on each side, so with 3 icons on screen i runs from -2 to 2
			// and the edges stay covered while the strip slides; wrapIndex makes the list wrap
			// around.
			drawImageClipped(g,smallIconsImage,

				centerX-scrollX*85/100+menuIconsWidth/2*25/100+i*(menuIconsSmallWidth+slideOffset*100/80),iconY+5,

				menuIconsSmallWidth,smallIconsImage.getHeight(),

				menuIconsSmallWidth*menuFrameMap[wrapIndex(selectedIndex+i,menuItems.length)],0);

		}

		// Limits large icons to their frame plus 2 pixels and to the open band, so icons do not
		// show outside the band while it opens or closes.
		g.setClip(centerX-2,Math.max(iconY-2,getHeight()/2-clipHalfHeight+1),menuIconsWidth+4,Math.min(iconsImage.getHeight()+4,clipHalfHeight*2-1));

		for(int i = -(menuIconsOnScreen/2);i<=menuIconsOnScreen/2;i++){

			drawImageClipped(g,iconsImage,
					centerX+i*(menuIconsWidth+slideOffset)-scrollX,
					iconY,
					menuIconsWidth,
					iconsImage.getHeight(),
					menuIconsWidth*menuFrameMap[wrapIndex(selectedIndex+i,menuItems.length)],0);

		}
		// Restores the band clip for the text and arrows; drawImageClipped below puts back
		// whatever clip it finds.
		g.setClip(0, getHeight()/2-clipHalfHeight+1,getWidth(),clipHalfHeight*2-1);

		int textY =getHeight()/2+menuFieldHeight-menuTextMargin;

		g.setFont(menuDescriptionFont);

			// Shows the text of targetIndex, so the caption changes as soon as a key is pressed,
			// before the slide ends.
			g.drawString(menuItems[wrapIndex(targetIndex,menuItems.length)],getWidth()/2,textY,Graphics.BOTTOM|Graphics.HCENTER);

			g.drawRect(centerX-4,iconY-4,menuIconsWidth+7,iconsImage.getHeight()+7);
			g.drawRect(centerX-3,iconY-3,menuIconsWidth+5 , iconsImage.getHeight()+5);

			int arrows_y = textY-(menuDescriptionFont.getHeight()/2+arrowImage.getHeight()/4);

		// The left half of the arrow image's top row is the left arrow and the right half the
		// right arrow; arrowOffset moves both inward and outward together.
		drawImageClipped(g,arrowImage,0+menuArrowSideMargin+arrowOffset,arrows_y,arrowImage.getWidth()/2,arrowImage.getHeight()/2,0,0);

		drawImageClipped(g,arrowImage,getWidth()-menuArrowSideMargin-arrowOffset-arrowImage.getWidth()/2,arrows_y,arrowImage.getWidth()/2,arrowImage.getHeight()/2,arrowImage.getWidth()/2,0);

	}


/**
 * Paints the current picture (blurred after a missed shot) on white, then the clothes layers,
 * flash and overlay as the dialog phase asks, then the band borders. It sets the clip to the band
 * and draws frameImage; it returns false when there is no picture or the band is closed, and
 * callers then skip their foreground.
 */
private boolean paintSceneBackground(Graphics g)
{
if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
return false;}

	if (currentImage == null) {
		showError("Background image not defined!");
		return false;
	}

	g.setColor(colorWhite);
	g.fillRect(0, 0, getWidth(), getHeight());

	g.setColor(colorBlack);


	// The clothes are drawn while a photo phase is active or showOverlay is set.
	g.drawImage(useBlurred?blurredImage:currentImage, 0, 0, Graphics.TOP|Graphics.LEFT);

		if(dialogPhase!=-1||showOverlay)
			paintClothesMask(g, useBlurred, clothesMask);

	if(dialogPhase==4) g.drawImage(flashImage, 0, 0, 0);

	if(dialogPhase==2 || dialogPhase==3) g.drawImage(overlayImage, 0, 0, Graphics.TOP|Graphics.LEFT);

 	if (clipHalfHeight == 0) {
		return false;
	}

	g.setColor(menuBorderColor);

	int top_y = getHeight()/2-clipHalfHeight;

	int bot_y = getHeight()/2+clipHalfHeight;

	g.drawLine(0, top_y, getWidth(), top_y);

	g.drawLine(0, bot_y, getWidth(), bot_y);

	g.setClip(0, top_y+1,getWidth(),clipHalfHeight*2-1);



	g.drawImage(frameImage, 0, 0, 0);



	return true;
}
	/**
	 * Keys are ignored once selectedIndex and targetIndex are a full list length apart, so queued
	 * scrolling stays under one lap. FIRE acts only when the strip is at rest, and items are told
	 * apart by reference.
	 */
	private void handleMenuKey(int key)

	{if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
return;}
		if (inputLocked) return;

		if(Math.abs(selectedIndex-targetIndex)>=menuItems.length) return;

		switch(getGameAction(key)){

			case LEFT:

				// With slideMode 3 both indexes move together, so the icon changes without
				// sliding.
				if(slideMode==3) targetIndex = --selectedIndex;
				else targetIndex--;

				break;

			case RIGHT:

				if(slideMode==3) targetIndex = ++selectedIndex;
				else targetIndex++;

				break;

			case FIRE:
					if(selectedIndex!=targetIndex) return;

				// Brings both indexes back into range, for example -1 with 5 items becomes 4.
				targetIndex = selectedIndex = wrapIndex(selectedIndex,menuItems.length);

				if (menuItems[selectedIndex] == menuStartText)

				{
					startPlay(true);
					return;
				}
				if(menuItems[selectedIndex] == menuArcadeText)

				{startArcade(lastArcadeFrame); return;}

				if(menuItems[selectedIndex] == menuFotoDebugText)

				{startArcade(91); return;}

				if (menuItems[selectedIndex] == menuContinueText)

				{
					// Returns to the screen that openPauseMenu pushed and also starts the worker
					// with code 6.
					new CanvasWorker(this, 4, ((Integer)screenStack.pop()).intValue()).start();//back to the previous screen

					new CanvasWorker(this, 6).start();

					return;
				}
				if (menuItems[selectedIndex] == menuAboutText)

				{openTextScreen(SCN_ABOUT); return;}

				if (menuItems[selectedIndex] == menuInstructionsText)

				{openTextScreen(SCN_HELP); return;}

				if (menuItems[selectedIndex] == menuOptionsText)

				{openOptions(); return;}

				if (menuItems[selectedIndex] == menuGotoMainText)

					{
						// Clears the game state so the next start begins a fresh scenario, then
						// falls through to reopening the main menu.
						resetToMenu=true;
						currentFrame=null;
						lastFrameImageId=-1;
						awaitingChoice=false;
						frameMode=-1;
						dialogPhase=-1;
						clothesMask=arcadeClothesInitial;
						pendingFrame = -1;
						choiceIndex = 0;

					showOverlay=false;
					useBlurred=false;

					}

					else if (menuItems[selectedIndex] == menuExitText)

					{
						exiting=true;
						// Waits 50 ms after setting exiting before starting the worker with code
						// 99.
						runTimedWait(50);
						new CanvasWorker(this, 99).start();
						return;
					} else if (menuItems[selectedIndex] == musicOffText) {

						// Both music entries belong to the sound menu shown after the logo; they
						// set the switch, mark soundChanged, and fall through to open the main
						// menu.
						soundEnabled = false;
						soundChanged = true;

					} else if (menuItems[selectedIndex] == musicOnText) {

						soundEnabled = true;
						soundChanged = true;

						new CanvasWorker(this, 10).start();

				} else {
					// An item matching no known text leaves the menu as it is.
					break;
				}

					openMenu(true);

				break;

		}

	}


private void openOptions(){if( ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
return;}
optionsCursor = 0;
	// Pushed so the OK line can pop back to this screen.
	screenStack.push(new Integer(screenState));

		new CanvasWorker(this, 4, SCN_OPTIONS).start();

		new CanvasWorker(this, 9).start();

	}
/**
 * Draws each option row with its value, then a pulsing double frame around the cursor row and side
 * arrows on every row but OK.
 */
private void paintOptions(Graphics g){if( ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
return;}

			if(!paintSceneBackground(g))return;

		int centerY = getHeight()/2;
		int textY;

		g.setFont(optionsFont);

		for(int i=0;i<optionsItems.length;i++){

			// Rows go bottom up: with optionsFieldHeight 40, spacing 4, font height 14 and centre
			// 100, row 3 is at 100-40+4+2 = 66 and row 0 (OK) at 66+3*18 = 120.
			textY = centerY
			-optionsFieldHeight
			+optionsSpacing+2
			+(optionsItems.length-1-i)*(optionsFont.getHeight()+optionsSpacing);

			String s = optionsItems[i];
			if(optionsItems[i]==optionTextMusic){
				// Volume values are shown only while sound is on; otherwise the off text replaces
				// them.
				s+=": "+(soundEnabled? ""+musicVolume:optionTextOff);

			}else
			if(optionsItems[i]==optionTextSound){
				s+=": "+(soundEnabled?""+soundVolume:optionTextOff);
			}
			else
				if(optionsItems[i]==optionTextEnableSound)
					s+=": "+(soundEnabled?optionTextYes:optionTextNo);

			g.drawString(s,getWidth()/2,textY,Graphics.TOP|Graphics.HCENTER);
		}
		g.setColor(cursorColor);
		// Same row formula without the +2, plus optionsScrollOffset, so the frame sits two pixels
		// above the text.
		int cursorY = centerY
			-optionsFieldHeight
			+optionsSpacing
			+(optionsItems.length-1-optionsCursor)*(optionsFont.getHeight()+optionsSpacing)
			+optionsScrollOffset;

		g.drawRect(3, cursorY-1, getWidth()-6, optionsFont.getHeight()+1);
		g.drawRect(2, cursorY-2, getWidth()-4, optionsFont.getHeight()+3);

		if(optionsCursor>0){drawImageClipped(g,arrowImage,0+menuArrowSideMargin+arrowOffset,cursorY+optionsFont.getHeight()/2-arrowImage.getHeight()/4,arrowImage.getWidth()/2,arrowImage.getHeight()/2,0,0);
		drawImageClipped(g,arrowImage,getWidth()-menuArrowSideMargin-arrowOffset-arrowImage.getWidth()/2,cursorY+optionsFont.getHeight()/2-arrowImage.getHeight()/4,arrowImage.getWidth()/2,arrowImage.getHeight()/2,arrowImage.getWidth()/2,0);
		}
	}
/**
 * LEFT and RIGHT change the selected volume within 0..maxVolume, only while sound is on, or flip
 * the sound switch and start worker 10 (on) or 11 (off). UP and DOWN wrap the cursor, and FIRE
 * acts only on OK. While sound stays on, every key also applies the volumes and restarts playback
 * to match the row.
 */
private void handleOptionsKey(int key){if( ComicsCanvas.integrityCheck5!=GuardTable.guards[5]){
return;}

		if(inputLocked)return;

		switch(getGameAction(key)){
			case LEFT:
				if(optionsItems[optionsCursor]==optionTextMusic&&(musicVolume>0&&soundEnabled)){
					musicVolume--;
				}if(optionsItems[optionsCursor]==optionTextSound&&(soundVolume>0&&soundEnabled)){
					soundVolume--;
				}
				if(optionsItems[optionsCursor]==optionTextEnableSound){

					soundEnabled = !soundEnabled;
					(soundEnabled ? new CanvasWorker(this, 10) : new CanvasWorker(this, 11)).start();
				}
				repaint();
			break;
			case RIGHT:
				if(optionsItems[optionsCursor]==optionTextMusic&&(musicVolume<maxVolume&&soundEnabled)){
					musicVolume++;
				}if(optionsItems[optionsCursor]==optionTextSound&&(soundVolume<maxVolume&&soundEnabled)){
					soundVolume++;
				}
				if(optionsItems[optionsCursor]==optionTextEnableSound){

					soundEnabled = !soundEnabled;
					(soundEnabled ? new CanvasWorker(this, 10) : new CanvasWorker(this, 11)).start();
				}
				repaint();break;
			// UP raises the index because rows are drawn bottom up, so the cursor moves up the
			// screen.
			case UP:optionsCursor=wrapIndex(++optionsCursor,optionsItems.length); repaint();break;
			case DOWN:optionsCursor=wrapIndex(--optionsCursor,optionsItems.length); repaint();break;
			case FIRE:
			if(optionsItems[optionsCursor]==optionTextOk){
				new CanvasWorker(this, 4, ((Integer)screenStack.pop()).intValue()).start();//back to the previous screen
			};break;
		}
		if(soundEnabled) {
		switch(getGameAction(key)){
			case LEFT:
			case RIGHT:
				// Volumes are applied as volume*10; a player without a VolumeControl, or one that
				// is null, is skipped by the empty catch.
				try {VolumeControl v;

							if ((v=((VolumeControl) musicPlayer.
									getControl("VolumeControl"))) != null) {
								v.setLevel(musicVolume*10);
							}

				} catch (Exception ex) {

						}
				try {VolumeControl v;

							if ((v=((VolumeControl) soundPlayer.
									getControl("VolumeControl"))) != null) {
								v.setLevel(soundVolume*10);
							}

				} catch (Exception ex) {

						}
			}

		// On the sound row, music is stopped and the sound sample played so the new level can be
		// heard; the loop waits until the music player has left STARTED.
		if(optionsItems[optionsCursor]==optionTextSound) {
			try {
				musicPlayer.stop();
			} catch (MediaException e) {

				e.printStackTrace();

			}

			while (musicPlayer.getState() ==Player.STARTED) {}

			try {
				if(soundPlayer.getState()!=Player.STARTED)
				soundPlayer.start();
			} catch (MediaException e) {

				e.printStackTrace();

			}

			return;
		}
		// On any other row, the sample is stopped and music restarted if it is not already
		// running.
		if (musicPlayer.getState() != Player.STARTED) {

			try {

				soundPlayer.stop();

			} catch (MediaException e) {

				e.printStackTrace();

			}
			while (soundPlayer.getState() ==Player.STARTED) {}

			try {

				musicPlayer.start();

			} catch (MediaException e) {

				e.printStackTrace();

			}

		}
		}

	}

//shared with about and help
private void openTextScreen(int screenType){if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
return;}
		screenStack.addElement(new Integer(screenState));

		String text = (screenType==SCN_HELP) ? helpText : aboutText;

		textHalfHeight=(screenType==SCN_HELP) ? helpFieldHeight : aboutFieldHeight;
wrappedLines = wrapText(text, helpFont, getWidth()*helpTextWidth/100-arrowImage.getWidth()/2);
		// With a half height of 60, font height 14 and spacing 0: 120/14 = 8 lines and a top
		// margin of (120 - 112)/2 = 4.
		visibleLines = textHalfHeight*2/((helpFont.getHeight()+ helpLineSpacing));
		textTopMargin = (textHalfHeight*2-(helpFont.getHeight()+helpLineSpacing)*visibleLines)/2;

		// A margin below 2 is raised to 2, and the field grows by one pixel to keep room for it.
		if(textTopMargin<2){textTopMargin=2;
		textHalfHeight+=1;}
		textScroll=0;

		new CanvasWorker(this, 4, SCN_HELP).start();

	}

	/**
	 * Draws the visible lines from textScroll down; a line beginning with '*' is drawn bold
	 * without the star. Up and down arrows, from the lower half of the arrow image, appear when
	 * more text lies above or below.
	 */
	private void paintHelp(Graphics g)

	{
		if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
		return;}

		if(!paintSceneBackground(g))return;
		g.setFont(ComicsCanvas.helpFont);

		int line_y;

		for(int i=0;i<visibleLines&&i<wrappedLines.length;i++){
			String s=wrappedLines[i+textScroll];
			Font f=helpFont;

			if(s.length()>0&&s.charAt(0)=='*'){
				s=s.substring(1);
				f=Font.getFont(f.getFace(),Font.STYLE_BOLD,f.getSize());
			}

			g.setFont(f);
			line_y=getHeight()/2-textHalfHeight+textTopMargin + i*(helpFont.getHeight()+helpLineSpacing);
			g.drawString(s, getWidth()/2-arrowImage.getWidth()/4, line_y, Graphics.TOP|Graphics.HCENTER);

		}


		if(textScroll>0) drawImageClipped(g,arrowImage,getWidth()-(arrowImage.getWidth()/2)-2,getHeight()/2-textHalfHeight+arrowOffset/2,arrowImage.getWidth()/2,arrowImage.getHeight()/2,0,arrowImage.getHeight()/2);

		if(textScroll<wrappedLines.length-visibleLines) drawImageClipped(g,arrowImage,getWidth()-(arrowImage.getWidth()/2)-2,getHeight()/2+textHalfHeight-arrowImage.getHeight()/2-arrowOffset/2,arrowImage.getWidth()/2,arrowImage.getHeight()/2,arrowImage.getWidth()/2,arrowImage.getHeight()/2);
		}



	/**
	 * Scrolls one line at a time between 0 and wrappedLines.length - visibleLines; FIRE returns to
	 * the screen that openTextScreen pushed.
	 */
	private void handleHelpKey(int key)

	{if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return;}
		if(inputLocked)return;

		switch(getGameAction(key)){

			case UP:
				if(textScroll>0) textScroll--;
				repaint();
				break;

			case DOWN:
				if(textScroll<wrappedLines.length-visibleLines) textScroll++;
				repaint();
				break;

			case FIRE:

			new CanvasWorker(this, 4, ((Integer)screenStack.pop()).intValue()).start();//back to the previous screen
				break;

		}

	}

	/**
	 * Shows the finish frame's first name entry at the top of the field and the configured end
	 * text at the bottom.
	 */
	private void paintFinish(Graphics g)

		{	if(ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
		return;}

			if(!paintSceneBackground(g))return;
			int topY = getHeight()/2 - finishFieldHeight + finishMargin;
			int bottomY;

			g.setFont(finishTextFont);

			if (currentFrame != null) {

				g.drawString(currentFrame.names[0], getWidth()/2, topY, Graphics.TOP|Graphics.HCENTER);

			}

			g.setFont(finishSmallTextFont);

			bottomY =(getHeight()/2 + finishFieldHeight - finishMargin);

			g.drawString(finishEndText, getWidth()/2, bottomY, Graphics.BOTTOM|Graphics.HCENTER);

		}



	/**
	 * Only FIRE acts: it drops the game state and picture and reopens the main menu with the first
	 * item selected.
	 */
	private void handleFinishKey(int key)

	{	if(ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
	return;}
		if(inputLocked)return;

		switch(getGameAction(key)){


			case FIRE:
				resetToMenu=true;
				currentFrame=null;

				showOverlay=false;
				currentImage=null;
				System.gc();
				openMenu(true);
				break;

		}

	}

	/**
	 * Stops music when the canvas is hidden, but only once soundChanged has been set and sound is
	 * on; showNotify restarts it under the same conditions.
	 */
	public final void hideNotify()

	{	if(  ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return;}

		if (soundChanged && soundEnabled && musicPlayer != null && musicPlayer.getState()==Player.STARTED) {



			try {

				musicPlayer.stop();

			} catch (MediaException e) {

				e.printStackTrace();

			}

		}

	}



	public final void showNotify()

	{	if(  ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return;}

		if (soundChanged && soundEnabled && musicPlayer != null && musicPlayer.getState()!=Player.STARTED) {

			try {

				musicPlayer.start();

			} catch (MediaException e) {

				e.printStackTrace();

			}

		}

	}

	/**
	 * Resets the dialog colour pulse and choice-arrow motion, sets the starting clothes mask,
	 * switches to the game screen and advances once. With newGame the frame is cleared, so that
	 * advance starts from the first frame of the scenario.
	 */
	private void startPlay(boolean newGame)
	{
		if(  ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
		return;}
		   	dialogColor=dialogPlayerLightColor;
			dialogColorStep=-colorChangeStep;
			arrowPhase=0;
			arrowStep=arrowMovementStep;

		clothesMask=arcadeClothesInitial;

		useAltMenu=false;

		new CanvasWorker(this, 4, SCN_GAME).start();

			if(newGame){

				currentFrame = null;
        		frameMode=-1;
        		lastFrameImageId=0;

			}
			advanceScenario();
			new CanvasWorker(this, 6).start();
	}

	/**
	 * Builds a one-param frame of type 'I' pointing at the wanted frame id; startPlay(false) keeps
	 * it, and the advance that follows jumps to frame frame through params[choiceIndex].
	 */
	private void startArcade(int frame){
		if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
		return;}

		currentFrame=new FrameTable(0, 0, 'I', 1, 1);
		currentFrame.params[0]=frame;

		// -1 forces the next loadFrameImage to load the picture even if its letter is unchanged.
		lastFrameImageId=-1;

		startPlay(false);
	}

	/**
	 * Draws the picture, the clothes and flash, the aiming bar during phases 2 and 3, the dialog
	 * panel with its text and choice arrows otherwise, and the pending hint on top.
	 */
	private void paintGame(Graphics g)

	{if(  ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
	return;}

	// Copies the moving pointer into the axis of the current phase, so the axis already stopped
	// keeps its value.
	if(arrowActive&&dialogPhase==2) arrowPosHorizontal=arrowPos;
	else
	if(arrowActive&&dialogPhase==3) arrowPosVertical=arrowPos;

		g.setColor(colorWhite);

		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(0);

		if(hideScene) return;

		g.drawImage(useBlurred?blurredImage:currentImage, 0, 0, Graphics.TOP| Graphics.LEFT);

		if((dialogPhase==4||dialogPhase==2||dialogPhase==3||dialogPhase==1 ||showOverlay))
			paintClothesMask(g, useBlurred, clothesMask);

		if(dialogPhase==4) g.drawImage(flashImage, 0, 0, 0);

		//TEXT FIELD
	textHeight = textLines[choiceIndex].length*(smallPlainFont.getHeight())+(2+2+2);

	int bottom_height = getHeight()-textHeight;

	if(awaitingChoice){

		if(dialogPhase==2||dialogPhase==3){
				g.drawImage(overlayImage, 0, 0, Graphics.TOP|Graphics.LEFT);

		// Bar position from the pointer: with width 176, arrowHalf 1, arrowSide 1, arrowSpeed 5
		// and pointer 4: 88 - 1 - 1 + 20 = 106. Pointer 0 puts it at 87.
		int start = arrowPosHorizontal!=0?
				getWidth()/2-arrowHalf
				-arrowSide*(arrowPosHorizontal/Math.abs(arrowPosHorizontal))
				+arrowPosHorizontal*arrowSpeed
				:getWidth()/2-arrowHalf;


		// The bar grows with distance from centre: pointer 4 gives 6 + 2*((4-1)/2) = 8, and
		// pointer 0 gives 6 because -1/2 is 0 in integer division.
		int areaHeight=arrowSize+2*((Math.abs(arrowPosHorizontal)-1)/2);


		g.setColor(colorBlack);
		g.fillRect(
			start+arcadeArrowOffsetX,getHeight()/2-areaHeight/2+arcadeArrowOffsetY,
			arrowThickness,areaHeight);

				if(dialogPhase==2){
					g.setColor(arcadeParamColor);
					g.setFont(arcadeParamFont);
					g.drawString(arcadeParamText1,getWidth()-arcadeParamMarginX,overlayImage.getHeight()-arcadeParamMarginY,Graphics.BOTTOM|Graphics.RIGHT);
				}

			}
			if(dialogPhase==3){

		int start = arrowPosVertical!=0?
				getHeight()/2-arrowHalf
				-arrowSide*(arrowPosVertical/Math.abs(arrowPosVertical))
				+arrowPosVertical*arrowSpeed
				:getHeight()/2-arrowHalf;

					int areaHeight=arrowSize+2*((Math.abs(arrowPosVertical)-1)/2);


				g.setColor(colorBlack);
				g.fillRect(
				getWidth()/2-areaHeight/2+arcadeArrowOffsetX,start+arcadeArrowOffsetY,
					areaHeight,arrowThickness);

				g.setColor(arcadeParamColor);
				g.setFont(arcadeParamFont);
				g.drawString(arcadeParamText2,getWidth()-arcadeParamMarginX,overlayImage.getHeight()-arcadeParamMarginY,Graphics.BOTTOM|Graphics.RIGHT);

			}

	}

	if(dialogPhase!=2&&dialogPhase!=3)
	{

		boolean choiceArrows = false;

		// Choice arrows appear only while the player picks between several lines. Type 'J' never
		// shows them, because its choice is restored from history.
		if(frameMode==1&&(currentFrame.type=='D'||currentFrame.type=='C'||currentFrame.type=='J')&&currentFrame.length>1) choiceArrows =true;
		if(frameMode==1&&(dialogPhase==1)&&currentFrame.length>3) choiceArrows =true;

		if(frameMode==1&&(currentFrame.type=='J')) choiceArrows=false;


		if(frameMode==1){

			if(currentFrame.index[choiceIndex] >=0){

				drawImageClipped(g, barImage, 5, bottom_height-barImage.getHeight()-1, barImage.getHeight(),barImage.getHeight(),barImage.getHeight()*currentFrame.index[choiceIndex],0);

			}
			g.setColor(choiceArrows?dialogColor:	currentFrame.index[choiceIndex] >=0? dialogPlayerDarkColor:dialogInfoColor);
		}else if(frameMode==2){

				// The second half of the index table, starting at length, holds the bar pictures
				// for the names lines.
				if(currentFrame.index[choiceIndex+currentFrame.length] >=0){

				drawImageClipped(g, barImage, 5, bottom_height-barImage.getHeight()-1, barImage.getHeight(),barImage.getHeight(),barImage.getHeight()*currentFrame.index[choiceIndex+currentFrame.length],0);
				g.setColor(dialogLadyColor);
			}else g.setColor(dialogInfoColor);

		}
			else if(frameMode==3){
	 		g.setColor(dialogInfoColor);
			}


		// The panel fills from the text top to the bottom of the screen, with a white border and a
		// black border just inside it.
		g.fillRoundRect(
				0,
				bottom_height-1,
		 		getWidth()-1,
				 getHeight()-bottom_height ,21,31);
		 g.setColor(colorWhite);

		g.drawRoundRect(
				0,
				bottom_height-1,
			 	getWidth()-1,
				 getHeight()-bottom_height ,21,31);


		g.setColor(colorBlack);

		g.drawRoundRect(
				0+1,
				bottom_height,
			 	getWidth()-3,
				 getHeight()-bottom_height-2 ,21,31);

	//Text
		g.setColor(colorBlack);

		g.setFont(smallPlainFont);

		// Text is centred vertically between the panel top and the screen bottom.
		ComicsCanvas.drawLines(g, textLines[choiceIndex], getWidth() / 2,(getHeight()+bottom_height+0)/ 2,smallPlainFont, true, 0);

	if(choiceArrows){
			// The arrows move inward by arrowPhase/100 pixels on both sides.
			drawImageClipped(g, arrowImage,1+arrowPhase/100, (getHeight()+bottom_height)/2-arrowImage.getHeight()/4-1,arrowImage.getWidth()/2, arrowImage.getHeight()/2,0,0);
			drawImageClipped(g, arrowImage,getWidth()-1-arrowImage.getWidth()/2-0-arrowPhase/100, (getHeight()+bottom_height)/2-arrowImage.getHeight()/4-1,arrowImage.getWidth()/2, arrowImage.getHeight()/2,arrowImage.getWidth()/2,0);
			}

	}
	paintHint(g,pendingEvent);

	}



	private void paintClothesMask(Graphics g,boolean blurred,int mask)
	{
if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
return;}
	if(!blurred){
// Only the lowest four mask bits have clothes images. They are drawn from bit 3 down to bit 0. When
// blurred is true nothing is drawn.
for(int i=3;i>=0;i--){
		if( (mask& bitMasks[i])>0) g.drawImage(clothesImages[i], clothesOffsetX[i] , clothesOffsetY[i] , 0);

	}

	}

	}

	/**
	 * Wraps hint hintId to 90 percent of the width and draws it outlined in white on black around
	 * the screen centre; a negative id draws nothing.
	 */
	private void paintHint(Graphics g,int hintId)
	{if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return;}

		if(hintId>=0){
			String[] text = wrapText(hints[hintId],smallPlainFont,getWidth()*90/100);
			g.setFont(smallPlainFont);
			for(int i=0;i<text.length;i++){
				g.setColor(colorWhite);
				drawOutlinedString(g,text[i],getWidth()/2,getHeight()/2-(text.length*smallBoldFont.getHeight())/2+i*(smallPlainFont.getHeight()),Graphics.HCENTER|Graphics.TOP,colorBlack);
			}
		}

	}

	/**
	 * While hint 3 is pending, the first key only dismisses it and starts the pointer from -100.
	 * Keys 7 and -7 open the pause menu, FIRE advances, LEFT and RIGHT cycle lines on frames that
	 * offer a choice. Keys other than codes 1, 2 and 6 raise hint 1, except on type 'A' frames.
	 */
	private void handleGameKey(int key)

	{if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return;}

		if(pendingEvent==3) {
			arrowPos=-100;
			pendingEvent = -1;
			arrowActive=true;
			return;
		}

		pendingEvent=-1;

			if(key == 7||key ==-7) openPauseMenu(true);
		else if (getGameAction(key)==FIRE)

		{
			advanceScenario();

		}

		else

		{
			int choices=-1;

			// Frames of type 'D' and 'C' cycle through all their lines. Type 'A' excludes its last
			// two entries, which are used for the photo result.
			if((currentFrame.type=='D'||currentFrame.type=='C')&& frameMode==1) choices=currentFrame.length;
			// For length 5 in phase 1, choices is 3, so choiceIndex wraps over 0..2.
			if((currentFrame.type=='A')&&(dialogPhase==1)&& frameMode==1) choices=currentFrame.length-2;

			if(choices>0)
			switch(getGameAction(key)){

				case LEFT:
				choiceIndex=wrapIndex(--choiceIndex,choices);

				repaint();

				return;

				case RIGHT:

				choiceIndex=wrapIndex(++choiceIndex,choices);

				repaint();

				return;
				default: break;
			} if (currentFrame.type=='A') return;

			if(key != 1&&key != 6&&key != 2) {
				seenFlags[1]=false;
				pendingEvent=1;
				repaint();
			}
		}

	}

	/**
	 * Moves the scenario on by one step; the order of the checks below decides what one FIRE does.
	 * A dialogue line first shows its answer (names), a photo frame runs through its aiming and
	 * result phases, and otherwise the next frame is chosen from params and its texts are wrapped
	 * and shown.
	 */
	private void advanceScenario()

	{
		if(ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
		return;}

		// while aiming, only an active pointer lets the frame advance
		if((dialogPhase==2||dialogPhase==3)&&!arrowActive) return;

		// The player's line has been shown, so this press shows the other speaker's line from
		// names; the next press moves to a new frame.
		if(frameMode==1){
			frameMode=2;
			setTextLines(currentFrame.names);
			repaint();
			return;
		}

		if(awaitingChoice){

			if(dialogPhase==1){
				pendingFrame=2*choiceIndex+2;
				clothesMask=currentFrame.params[2*choiceIndex+1];
				arrowPos=random.nextInt()%13;
				dialogPhase=2;
				arrowActive=true;
				// The first time, the pointer waits for hint 3 to be dismissed before it moves.
				if(!seenFlags[3]){
					pendingEvent=3;
					seenFlags[3]=true;
					arrowActive=false;
				}
				frameMode=3;
				repaint();
				return;
			}

			if(dialogPhase==2){
				arrowActive=false;
				// The synchronous repaint lets paintGame copy the stopped pointer into
				// arrowPosHorizontal before the phase changes to 3.
				repaint();serviceRepaints();
				dialogPhase=3;
				arrowActive=true;
				frameMode=3;
				runTimedWait(750);
				arrowPos=random.nextInt()%15;
				setTextLines(new String[]{"To do good photo you must stop the pointer at the center of area!"});
				return;
			}

			if(dialogPhase==3){
				arrowActive=false;
				// Freezes the vertical axis in the same way, then waits before playing the shutter
				// sample.
				repaint();serviceRepaints();

				runTimedWait(500);

				if(soundEnabled) {

				try {

			musicPlayer.stop();
					runTimedWait(20);

	soundPlayer.start();

			// Waits until the sample stops before music resumes.
			while(soundPlayer.getState()==Player.STARTED){}

			hideScene=false;

			runTimedWait(20);
		} catch (MediaException e) {

			e.printStackTrace();

		}
		try {

			musicPlayer.start();

		} catch (MediaException e) {

			e.printStackTrace();

		}
				}

				runTimedWait(150);

				// Both axes must lie within winningAreaRadius: with radius 2, positions 1 and -3
				// miss and switch to the blurred picture.
				if( Math.abs(arrowPosHorizontal)<=winningAreaRadius
						&& Math.abs(arrowPosVertical)<=winningAreaRadius ){

					choiceCorrect=true;
					useBlurred=false;
				}else{

					choiceCorrect=false;
					useBlurred=true;

					if(blurredImage==null){
						try {
							// The blurred picture is named from the first letter of the
							// second-to-last text entry plus "b.png", and stays cached until the
							// next photo frame.
							blurredImage = Image.createImage("/comics/"+currentFrame.text[currentFrame.length-2].charAt(0)+"b.png");
							currentImage = blurredImage;
						} catch (IOException e) {
							e.printStackTrace();
							showError("Can't load blured image!");
						}
				}
			}

			dialogPhase=4;
			frameMode=2;

			// The result uses the second-to-last entry, both for the names line shown and for the
			// picture letter loaded.
			choiceIndex = currentFrame.length-2;
			setTextLines(currentFrame.names);
			loadFrameImage(currentFrame.text[choiceIndex].charAt(0));

			repaint();
			return;
	}

		if(dialogPhase==4){

			// On a hit, the last text line is shown as the player's line and phase 4 is kept, so
			// the next advances show its answer and then jump through pendingFrame.
			if(choiceCorrect){
				 choiceIndex = currentFrame.length-1;
				frameMode=1;
				setTextLines(currentFrame.text);
				awaitingChoice=false;
				useAltMenu = false;
				repaint();
				return;
			}
			// On a miss, pendingFrame is dropped and choiceIndex reset to 0, so the step below
			// follows params[0].
			awaitingChoice=false;

			if(choiceCorrect){dialogPhase=-1;
			clothesMask=0;
			}
			pendingFrame=-1;
			useAltMenu = true;


			choiceIndex = 0;
			frameMode=1;
			}
		}


			if(currentFrame==null){

				// First frame of a new game; its picture is loaded even when its letter is '@'.
				currentFrame = (FrameTable)frames.firstElement();

				frameMode=1;
				useBlurred=false;

				loadFrameImage(currentFrame.img_element);
		}else if(!awaitingChoice){

				if(currentFrame.type=='E'){
				// A type 'E' frame ends play with the finish screen instead of moving on.
				new CanvasWorker(this, 4, SCN_FINISH).start();//goes to finish scene
				return;}

				// Remembers the choice made at this frame by its element number. A later type 'J'
				// frame uses it to branch on that earlier choice.
				choiceHistory[currentFrame.element_num] = choiceIndex;

				// With an earlier choice of 0, the jump goes through params[1]; params[0] names
				// the element whose choice is used.
				if(currentFrame.type=='J')
					pendingFrame = choiceHistory[currentFrame.params[0]]+1;
				if(pendingFrame>0){

					// Follows the remembered slot; leaving a photo frame this way ends phase 4
					// without clearing the clothes mask.
					currentFrame = (FrameTable)frames.elementAt(currentFrame.params[pendingFrame]);
					pendingFrame=-1;
					if(currentFrame.type!='A'&&dialogPhase==4) dialogPhase=-1;
				}else{

					if(!awaitingChoice) if(currentFrame.type!='A'&&dialogPhase==4){
						dialogPhase=-1;
						clothesMask=0;
					}
					// Otherwise follows the slot of the chosen line, which is slot 0 for
					// single-line frames.
					currentFrame = (FrameTable)frames.elementAt(currentFrame.params[choiceIndex]);
				}

				// An image element of '@' keeps the current picture.
				if(currentFrame.img_element!='@')
					loadFrameImage(currentFrame.img_element);

		}
			// Frames outside the dialogue types get the info panel, and the first one raises hint
			// 0; dialogue frames get the player panel, and the first multi-line one other than 'J'
			// raises hint 2.
			if(!awaitingChoice){

			if(!((currentFrame.type=='D'||currentFrame.type=='C'||currentFrame.type=='J')||(currentFrame.type=='A'&&(dialogPhase==1))))
			{frameMode=3;
if(!seenFlags[0]){

			pendingEvent=0;

				seenFlags[0]=true;
}

			}else{
				frameMode=1;
				if(!(currentFrame.type=='J'||seenFlags[2]))
				if(currentFrame.text.length>1){
			pendingEvent=2;
				seenFlags[2]=true;
			}

			}



			// Entering a photo frame starts the choosing phase; the first one reached becomes the
			// arcade start and turns on the arcade menu.
			if(currentFrame.type=='A' ){
			awaitingChoice=true;
			dialogPhase=1;
			frameMode=1;
			// A photo frame shows its own picture. The blurred picture of an earlier miss is
			// released, so a miss here loads this frame's one.
			useBlurred=false;
			blurredImage=null;

				if(lastArcadeFrame<0){
					lastArcadeFrame = currentFrame.element_num;
					useAltMenu = true;
				}

			}
			// Type 'J' shows the line matching the remembered choice. Every other type starts at
			// line 0.
			choiceIndex = currentFrame.type=='J'? choiceHistory[currentFrame.params[0]]:0;

		if(currentFrame.type=='C'){
			// Type 'C' takes its clothes mask from the param just after its choice targets and
			// keeps it drawn.
			clothesMask = currentFrame.params[currentFrame.length];
			showOverlay = true;
		}
	}


	// Wraps every text entry of the frame and repaints.
	setTextLines(currentFrame.text);
	repaint();
}


	/**
	 * image is a character code: 'k' loads /comics/k.png. A different code drops the old picture
	 * and runs gc before decoding the new one; on failure currentImage stays null, the error
	 * screen shows, and the code is still recorded.
	 */
	private void loadFrameImage(int image)

	{
		if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
		return;}

		if (lastFrameImageId != image) {
			currentImage = null;
			System.gc();
			try {

				currentImage = Image.createImage("/comics/"+(char)image+".png");

			} catch (IOException ioe) {
				ioe.printStackTrace();
				showError("Cant load image for this frame!/comics/"+(char)image+".png");

			}

			lastFrameImageId = image;

		}

	}

	private void setTextLines(String[] s){
		if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
		return;}

		if(s.length> textLines.length) textLines=new String[s.length][];

		// choice arrows take part of the width when the player picks between several lines
		int width = frameMode==1&&s.length>1 ? getWidth()-arrowImage.getWidth()-16 : getWidth()-textMargin;

		for(int i=0;i<s.length;i++){

			textLines[i] = wrapText(s[i] ,smallPlainFont,width);

		}

	}

	/**
	 * Switches to the error screen at once; the next key there ends the application.
	 */
	private void showError(String errorString)

	{	if(  ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
	return;}

		screenState=SCN_ERROR;

		errorMessage=errorString;

		repaint();

	}

	/**
	 * Wraps the message to 90 percent of the width and centres it on white.
	 */
	private void paintError(Graphics g)

	{	if(  ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
	return;}

		g.setColor(0xffffff);

		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(0);

		ComicsCanvas.drawLines(g,

			wrapText(errorMessage ,smallPlainFont,getWidth()*9/10),
			getWidth() / 2, getHeight() /2,smallPlainFont,true,0);
	}

	/**
	 * Ends the application through destroyApp(true) on Main.currentMidlet.
	 */
	private static void exitApp()

	{	if(  ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return;}

		Main.currentMidlet.destroyApp(true);

	}

	/**
	 * Splits content into lines no wider than width where possible, checking only at spaces,
	 * dashes, backslashes and the last character. A backslash always starts a new line, and a word
	 * with no earlier break point is cut where the check fails, so it can stay wider than width.
	 * With each character one unit wide and width 3, "ab cd" gives "ab" and "cd".
	 */
	private static String[] wrapText(String content, Font font, int width) {

		if(  ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
		return null;}

		String[] result = null;

		Vector split = new Vector(5);

		int start = 0;
		int wrappable = 0;

		for (int i = 0; i < content.length(); i++) {
			char c = content.charAt(i);
			if ((c == ' ' || c == '-' || c == '\\' || i == content.length() - 1)
					&& font.stringWidth(content.substring(start, i)) > width) {

				// too wide: break at the last space or dash, or right here if there was none
				int end = wrappable;
				if (wrappable == start) {

					end = i;

				}

				split.addElement(content.substring(start, end));

				// Scanning resumes after the break character. The character at the break position
				// (a space or dash) is not copied into either line. A last character that is none
				// of these is kept and starts the next line.
				i = end == i && c != ' ' && c != '-' && c != '\\' ? end : end + 1;
				start = i;
				wrappable = i;

			} else if (c == '\\') {

				split.addElement(content.substring(start, i));

				start = i + 1;
				wrappable = i + 1;

			} else if (c == ' ' || c == '-') {

				wrappable = i;

			}
		}

		// Whatever follows the last break becomes the final line, so an empty string gives one
		// empty line.
		split.addElement(content.substring(start));
		result = new String[split.size()];

		for (int i = 0; i < split.size(); i++) {

		result[i] = (String) split.elementAt(i);

		}

		return result;

	}



	/**
	 * Draws the w×h tile at (sourceX, sourceY) of img at (destX, destY) by narrowing the clip to
	 * the intersection of the target rectangle and the current clip, drawing the whole image
	 * shifted, then restoring the old clip.
	 */
	private static void drawImageClipped (Graphics g, Image img, int destX, int destY, int w, int h, int sourceX, int sourceY)

	{	if(  ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
	return;}

		int pcx = g.getClipX();

		int pcy = g.getClipY();

		int pcw = g.getClipWidth();

		int pch = g.getClipHeight();



		int x2 = Math.max(destX, pcx);

		int y2 = Math.max(destY, pcy);



		int w2 = Math.min(destX + w, pcx + pcw) - x2;

		int h2 = Math.min(destY + h, pcy + pch) - y2;



		g.setClip(x2, y2, w2, h2);

		g.drawImage(img, destX - sourceX, destY - sourceY,Graphics.TOP|Graphics.LEFT);

		g.setClip(pcx, pcy, pcw, pch);

	}

	/**
	 * With centered, lines are spread around centerY: 3 lines of height 12 and interval 0 around
	 * 100 start at 82. Otherwise centerY is the top. The previous font is restored afterwards.
	 */
	public static void drawLines(Graphics g, String[] lines, int centerX,
		int centerY, Font ft,boolean centered,int interval) {



	if( ComicsCanvas.integrityCheck5!=GuardTable.guards[5]) return;

	int topY = centered ? centerY - lines.length * (ft.getHeight() +interval) /2 : centerY;

	Font oldFont = g.getFont();

	g.setFont(ft);

	for (int i = 0; i< lines.length; i++)

	g.drawString(lines[i], centerX, topY+ i * (ft.getHeight()+interval), Graphics.TOP| Graphics.HCENTER);

	g.setFont(oldFont);

}



/**
 * Wraps any index into 0..length-1. For -1 and 5: -1 + 5*(1 - 0) = 4; for -6: -6 + 5*2 = 4; for
 * -5: 5 % 5 = 0.
 */
public static int wrapIndex(int index, int length){
if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
return 0;}
	if(index>=0)
		return index%length;

	return ( index+ length*(1-index/length))%length;//converting negative to positive;
}

	/**
	 * Draws the string eight times, shifted one pixel around, in outlineColor, then once in the
	 * caller's colour on top, which is restored before the last draw.
	 */
	private static void drawOutlinedString(Graphics g,
		String str, int x, int y, int anchor, int outlineColor) {
		if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]) return;
	int oldColor = g.getColor();

	g.setColor(outlineColor);
	g.drawString(str, x+1, y+1, anchor);
	g.drawString(str, x-1, y, anchor);
	g.drawString(str, x+1, y, anchor);
	g.drawString(str, x, y-1, anchor);
	g.drawString(str, x, y+1, anchor);
	g.drawString(str, x-1, y-1, anchor);
	g.drawString(str, x-1, y+1, anchor);
	g.drawString(str, x+1, y-1, anchor);
	g.drawString(str, x+1, y+1, anchor);
	g.setColor(oldColor);

	g.drawString(str, x, y, anchor);


	}

		/**
		 * Blocks the calling thread until the worker started with code 8 clears waiting; called
		 * from advanceScenario, it holds the thread that delivered the key for the whole interval.
		 */
		private void runTimedWait(int interval)

	{if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return;}

		waiting = true;

		new CanvasWorker(this, 8, interval).start();

		// busy-waits until the worker clears the flag
		while(waiting){
			System.out.println("sleeping");
		}

	}

	/**
	 * The static accessors below let workers and other classes read or change private state;
	 * setters and add methods return the new value, and each returns 0, null or false when its
	 * guard check fails.
	 */
	public static int getClipHalfHeight(ComicsCanvas inst){if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
	return 0;}return inst.clipHalfHeight;}

	public static int getMenuFieldHeight(){if( ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
	return 0;}return ComicsCanvas.menuFieldHeight;}

	public static int getTextHalfHeight(ComicsCanvas inst){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return 0;}return inst.textHalfHeight;}

	public static int getOptionsFieldHeight(){if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
	return 0;}return optionsFieldHeight;}

	public static int getFinishFieldHeight(){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return 0;}return ComicsCanvas.finishFieldHeight;}

	public static void reportError(ComicsCanvas inst,String error){

		if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
		return;}inst.showError(error);}

	public static Image setSplashImage(ComicsCanvas inst, Image value){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return null;}return inst.splashImage = value;}

	public static Image setLogoBackImage(ComicsCanvas inst,Image value){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return null;}return inst.logoBackImage = value;}

	public static Image setLogoFrontImage(ComicsCanvas inst,Image value){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return null;}return inst.logoFrontImage = value;}

		public static int setLoadProgress(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return 0;}return inst.loadProgress = value;}

	/**
	 * Must be given before the first advance that leaves a frame, since advanceScenario writes
	 * into this array.
	 */
	public static int[] setChoiceHistory(ComicsCanvas inst,int[] value){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return null;}return inst.choiceHistory = value;}

	public static Vector getFrames(ComicsCanvas inst){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return null;}return inst.frames;}

	public static Image setBarImage(ComicsCanvas inst,Image value){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return null;}return inst.barImage = value;}

	public static Image setIconsImage(ComicsCanvas inst,Image value){

		if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
		return null;}return inst.iconsImage = value;}

	public static Image setSmallIconsImage(ComicsCanvas inst,Image value){if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
	return null;}return inst.smallIconsImage = value;}

	public static Image setArrowImage(ComicsCanvas inst,Image value){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return null;}return inst.arrowImage = value;}

 	public static Image setOverlayImage(ComicsCanvas inst,Image value){if( ComicsCanvas.integrityCheck2!=GuardTable.guards[2]){
	return null;}return inst.overlayImage = value;}

	public static Image setFlashImage(ComicsCanvas inst,Image value){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return null;}return inst.flashImage = value;}

	/**
	 * Returns the array itself, so slots filled by the caller are the images paintClothesMask
	 * draws.
	 */
	public static Image[] getClothesImages(ComicsCanvas inst){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return null;}return inst.clothesImages;}

	public static Image setFrameImage(ComicsCanvas inst,Image value){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return null;}return inst.frameImage = value;}

			public static int getLoadProgress(ComicsCanvas inst){if( ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
			return 0;}return inst.loadProgress;}

	public static int getBrandLogoTime(){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return 0;}return ComicsCanvas.brandLogoTime;}

	public static boolean setLogoReady(ComicsCanvas inst,boolean value){if( ComicsCanvas.integrityCheck2!=GuardTable.guards[2]){
	return false;}return inst.logoReady = value;}

	public static int getScreenState(){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return 0;}return screenState;}
	/**
	 * Changes the screen without any transition; paint and keyPressed use it from the next call.
	 */
	public static int setScreenState(int value){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return 0;}screenState=value;return value;}

			public static int getPendingIndex(ComicsCanvas inst){if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
			return 0;}return inst.pendingIndex;}

	public static int setSelectedIndex(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return 0;}return inst.selectedIndex = value;}

	public static int setTargetIndex(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return 0;}return inst.targetIndex = value;}

	public static int setPendingIndex(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return 0;}return inst.pendingIndex = value;}

	public static String[] setMenuItems(ComicsCanvas inst,String[] value){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return null;}return inst.menuItems = value;}

	public static String[] getCurrentItems(ComicsCanvas inst){if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
	return null;}return inst.currentItems;}

	public static int[] setMenuFrameMap(ComicsCanvas inst,int[] value){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return null;}return inst.menuFrameMap = value;}

	public static int[] getCurrentItemIcons(ComicsCanvas inst){if( ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
	return null;}return inst.currentItemIcons;}

	public static int setSlideMode(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck5!=GuardTable.guards[5]){
	return 0;}return inst.slideMode = value;}

			public static int getTransitionType(ComicsCanvas inst){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
			return 0;}return inst.transitionType;}

	public static int setArrowOffsetStep(ComicsCanvas inst,int value){

		if( ComicsCanvas.integrityCheck5!=GuardTable.guards[5]){
		return 0;}return inst.arrowOffsetStep = value;}

	public static int getArrowMovementStep(){if( ComicsCanvas.integrityCheck2!=GuardTable.guards[2]){
	return 0;}return menuArrowMovementStep;}

	public static int setArrowOffset(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck5!=GuardTable.guards[5]){
	return 0;}return inst.arrowOffset = value;}

			public static int getTargetIndex(ComicsCanvas inst){if( ComicsCanvas.integrityCheck2!=GuardTable.guards[2]){
			return 0;}return inst.targetIndex;}
			public static int getSelectedIndex(ComicsCanvas inst){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
			return 0;}return inst.selectedIndex;}
			public static int getScrollX(ComicsCanvas inst){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
			return 0;}return inst.scrollX;}

	public static int getMenuIconsWidth(){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return 0;}return menuIconsWidth;}

	public static int getSlideOffset(ComicsCanvas inst){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return 0;}return inst.slideOffset;}

	/**
	 * Adds to scrollX and returns the new offset; subtractScrollX moves the other way.
	 */
	public static int addScrollX(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck2!=GuardTable.guards[2]){
	return 0;}return inst.scrollX+=value;}

	public static int addSelectedIndex(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return 0;}return inst.selectedIndex+=value;}

	public static int subtractScrollX(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return 0;}return inst.scrollX-=value;}

	public static String[] getMenuItems(ComicsCanvas inst){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return null;}return inst.menuItems;}

	public static int setScrollX(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return 0;}return inst.scrollX = value;}

	public static int addArrowOffset(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
	return 0;}return inst.arrowOffset+=value;}

	public static int getArrowOffsetStep(ComicsCanvas inst){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return 0;}return inst.arrowOffsetStep;}

	public static int addCursorColor(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return 0;}return inst.cursorColor+=value;}

	public static int getCursorColorStep(ComicsCanvas inst){if( ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
	return 0;}return inst.cursorColorStep;}

	public static int getArrowOffset(ComicsCanvas inst){if( ComicsCanvas.integrityCheck5!=GuardTable.guards[5]){
	return 0;}return inst.arrowOffset;}

	public static int getArrowMovementSize(){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return 0;}return menuArrowMovementSize;}

	public static int setCursorColorStep(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return 0;}return inst.cursorColorStep = value;}

	public static int getAnimationBaseInterval(){if( ComicsCanvas.integrityCheck2!=GuardTable.guards[2]){
	return 0;}return menuAnimBaseInterval;}

	public static int setArrowPosStep(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return 0;}return inst.arrowPosStep = value;}

	public static int getArcadeArrowMovementStep(){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return 0;}return arcadeArrowMovementStep;}

	public static int getFrameMode(ComicsCanvas inst){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return 0;}return inst.frameMode;}

	public static int addDialogColor(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return 0;}return inst.dialogColor+=value;}

	public static int getDialogColorStep(ComicsCanvas inst){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return 0;}return inst.dialogColorStep;}

	public static int addArrowPhase(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return 0;}return inst.arrowPhase+=value;}

	public static int getArrowStep(ComicsCanvas inst){if( ComicsCanvas.integrityCheck2!=GuardTable.guards[2]){
	return 0;}return inst.arrowStep;}

	public static int getDialogColor(ComicsCanvas inst){if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
	return 0;}return inst.dialogColor;}

	public static int setDialogColor(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return 0;}return inst.dialogColor = value;}

	public static int setDialogColorStep(ComicsCanvas inst,int value){

		if( ComicsCanvas.integrityCheck1!=GuardTable.guards[1]){
		return 0;}return inst.dialogColorStep = value;}

	public static int setArrowStep(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
	return 0;}return inst.arrowStep = value;}

	public static int getDialogPhase(ComicsCanvas inst){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return 0;}return inst.dialogPhase;}

	/**
	 * Moves the pointer by value and returns the new position; paintGame copies it to the axis of
	 * the current phase.
	 */
	public static int addArrowPos(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return 0;}return inst.arrowPos+=value;}

	public static int getArrowPosStep(ComicsCanvas inst){if( ComicsCanvas.integrityCheck2!=GuardTable.guards[2]){
	return 0;}return inst.arrowPosStep;}

	public static int getArrowPos(ComicsCanvas inst){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return 0;}return inst.arrowPos;}

	public static int getArcadeArrowMovementSize(){if( ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
	return 0;}return arcadeArrowMovementSize;}

	public static int setArrowPos(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return 0;}return inst.arrowPos = value;}

	public static int getArcadeArrowMovementSpeed(){if( ComicsCanvas.integrityCheck4!=GuardTable.guards[4]){
	return 0;}return arcadeArrowMovementSpeed;}

	public static int getAnimOpeningSpeed(){if( ComicsCanvas.integrityCheck3!=GuardTable.guards[3]){
	return 0;}return menuAnimOpeningSpeed;}

	public static int getAnimOpeningMinSpeed(){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return 0;}return menuAnimOpeningMinSpeed;}

	/**
	 * Opens or closes the band by value; at 0 paintSceneBackground stops drawing the foreground.
	 */
	public static int addClipHalfHeight(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck7!=GuardTable.guards[7]){
	return 0;}return inst.clipHalfHeight+=value;}

	public static int setClipHalfHeight(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck2!=GuardTable.guards[2]){
	return 0;}return inst.clipHalfHeight = value;}

	public static int getAnimClosingSpeed(){if( ComicsCanvas.integrityCheck6!=GuardTable.guards[6]){
	return 0;}return menuAnimClosingSpeed;}

	public static int subtractClipHalfHeight(ComicsCanvas inst,int value){if( ComicsCanvas.integrityCheck0!=GuardTable.guards[0]){
	return 0;}return inst.clipHalfHeight-=value;}


}
