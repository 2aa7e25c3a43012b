/*
 * Loads and holds the game's images: the constructor reads menu and interface images at once and
 * cuts sprite sheets into equal horizontal bands, loadNextStage loads one group of match images
 * per call, and run loads the player sprites recoloured for the two sides. Recolouring edits a
 * PNG's raw bytes, swapping matching palette entries for a team palette and rewriting the palette
 * chunk's CRC before decoding, with buildCrcTable, updateCrc and writeBigEndian sharing the crc
 * fields. run fills shotImages, which only the first loadNextStage call creates, so staged loading
 * must reach stage 1 first. Other classes read the public image fields directly.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * run is the Runnable entry point and loads the team-coloured sprites; the other public methods
 * are called directly.
 */
public final class AssetLoader implements Runnable {
    /**
     * CRC-32 lookup table, refilled by buildCrcTable before each palette CRC; entries are longs,
     * but updateCrc casts each result to int, so only their low 32 bits matter.
     */
    private long[] crcTable = new long[256];
    /**
     * Scratch buffer for writeBigEndian; only its first four bytes are ever written and copied
     * into the PNG.
     */
    private byte[] crcBytes = new byte[8];
    /**
     * Running CRC register used by updateCrc; it is reset to -1 before each chunk and inverted at
     * the end, as the PNG CRC requires.
     */
    private int crc = -1;
   private Image countryImage;
    /**
     * Prepended to every name by loadImage; "/" makes names resolve from the root of the resource
     * path.
     */
    private String resourcePrefix;
    
    public Image grass;
    public Image ball;
    public Image logo;
    public Image splash;
    public Image tileMap;
    public Image tossAnim;
    public Image pauseButton;
    public Image playButton;
    public Image homeIcon;
    public Image umpire;
    public Image headCoin;
    public Image tailCoin;
    public Image okButton;
    public Image yellowStrip;
    public Image redStrip;
    public Image blueStrip;
    public Image backButton;
    public Image homeButton;
    public Image hudStrip;
    public final Image dialogue;
    public Image title;
    public Image topBar;
    public Image animText;
    public Image navigButtons;
    public Image scoreMiniBack;
    public Image fontWhite;
    public Image leftKey;
    public Image rightKey;

    /**
     * Counts loadNextStage calls; each call adds one and the new value picks the group to load.
     */
    private int loadStage = 0;
    /**
     * Static, and set only once loadNextStage passes its last sub-stage, so the flag is shared by
     * all instances.
     */
    public static boolean assetsReady;

    /**
     * Frame file names in play order; the matching Vector holds each image at the same index as
     * its name.
     */
    private static String[] fourFileNames = {"four_1.png", "four_3.png", "four_6.png", "four_9.png"};
    public Vector fourImages;
    private static String[] runOutFiles = {"run_out_1.png", "run_out_2.png", "run_out_3.png", "run_out_4.png", "run_out_5.png"};
    private static String[] lbwFiles = {"lbw_1.png", "lbw_2.png", "lbw_3.png", "lbw_4.png", "lbw_5.png", "lbw_6.png", "lbw_7.png", "lbw_8.png"};
    private static String[] catchOutFiles = {"catch_out_1.png", "catch_out_2.png", "catch_out_3.png", "catch_out_4.png", "catch_out_5.png", "catch_out_6.png"};
    private static String[] sixFileNames = {"six_4.png", "six_7.png", "six_8.png", "six_9.png"};
    public Vector sixImages;
    private static String[] bowledFileNames = {"bowled_2.png", "bowled_3.png", "bowled_4.png", "bowled_5.png", "bowled_6.png"};
    public Vector bowledImages;
    private static String[] duckFileNames = {"duck_1.png", "duck_4.png", "duck_6.png", "duck_7.png"};
    public Vector duckImages;
    /**
     * Eight entries, so the constructor cuts eight flags; getCountryCode returns its codes in this
     * same order.
     */
    private static String[] countryFileNames = {"Australia.png", "England.png", "India.png", "NewZealand.png", "Pakistan.png", "SouthAfrica.png", "SriLanka.png", "WestIndies.png"};
    public Image[] countryFlags;
     /**
      * Thirteen entries, matching the size of shotImages; run loads the first six (13 / 2) in one
      * pass and the remaining seven in the next.
      */
     private static String[] shotFileNames = {"shot1.png", "shot2.png", "shot3.png", "shot4.png", "shot5.png", "shot6.png", "shot7.png", "shot8.png", "shot9.png", "Batman_init.png", "Batsman-waiting.png", "init.png","non_striker.png" };
    public Image shadow;
    public Image bowlerRun;
    public Image allBowlers;
    public Image keeper;
    public Image keeperStand;
    public Image swing;
    public Image ballTip;
    public Image stumpOut;
    public Image stump;
    public Image[] shotImages;
    public final Image buttonFrame2;
    public final Image buttonFrame1;
    public final Image buttonFrame0;
    public final Image exitButton;
    public Image cricketPro;
    public Image cricketLogo;
    public Image batButton;
    public Image ballButton;
    public Image over3Icon;
    public Image over5Icon;
    public Image over10Icon;
    public Image dialogBackground;
    public Image soundOn;
    public Image soundOff;
    private Image buttonSheet;
    private Image countryColor;
    private MatchSetup gameContext;
    private CricketCanvas canvas;
    /**
     * Loop flag for run; run clears it on entry and sets it during its third pass.
     */
    private static boolean loadDone = false;
    /**
     * Advanced once per loadNextStage call at stages 5 through 10, so sub-stages 1 to 4 load the
     * four animation Vectors and sub-stages 5 and 6 set assetsReady.
     */
    private int loadSubStage;
    /**
     * Result of the latest loadRecoloredImage call; reset to null at its start so any failed load
     * returns null.
     */
    private Image decodedImage = null;
    /**
     * Colours sought in a sprite's PNG palette, one red, green, blue row each as signed Java
     * bytes; a match on row j is replaced by row j of the selected team palette.
     */
    private byte[][] sourcePalette = {{16, 10, 80}, {32, 22, 119}, {63, 52, -102}, {41, 44, 51}, {82, 89, 13}, {-107, -93, 24}, {-63, -48, 43}, {119, -126, 19}};
    /**
     * Team palettes for teams 0 to 7 in loadRecoloredImage; each has eight rows lined up with the
     * rows of sourcePalette.
     */
    private byte[][] teamPalette0 = {{-58, -80, 41}, {-36, -49, 79}, {-31, -11, 118}, {38, 84, 84}, {68, 105, 121}, {32, 85, 93}, {30, 60, 62}, {109, -116, -114}};
    private byte[][] teamPalette1 = {{11, 17, 41}, {0, 8, 40}, {24, 43, 83}, {85, 6, 2}, {-97, 4, 8}, {-127, 4, 10}, {-78, 0, 3}, {56, 1, 0}}; 
    private byte[][] teamPalette2 = {{32, 33, -112}, {27, 81, -53}, {47, -108, -28}, {-38, 47, 17}, {-72, 97, 3},{-1, 86, 19}, {-1, -106, 66}, {-86, 94, 5} };
    private byte[][] teamPalette3 = {{0, 0, 0}, {16, 25, 32}, {30, 40, 39}, {94, 98, 99}, {108, 108, 110}, {-127, -121, -121}, {103, 109, 109}, {88, 89, 91}};
    private byte[][] teamPalette4 = {{3, 49, 47}, {29, 72, 63}, {22, 97, 100}, {8, -118, 48}, {79, -29, 79}, {0, -91, 11}, {58, -49, 79}, {0, 107, 75}};
    private byte[][] teamPalette5 = {{18, 57, 39}, {52, 104, 66}, {25, -97, 124}, {15, 56, 48}, {82, 89, 13}, {-107, -93, 24}, {-63, -48, 43}, {119, -126, 19}};
    /**
     * Holds the same values as sourcePalette, so sprites recoloured for team 6 keep their colours.
     */
    private byte[][] teamPalette6 = {{16, 10, 80}, {32, 22, 119}, {63, 52, -102}, {41, 44, 51}, {82, 89, 13}, {-107, -93, 24}, {-63, -48, 43}, {119, -126, 19}};
    private byte[][] teamPalette7 = {{66, 0, 6}, {-121, 26, 49}, {-84, 37, 52}, {73, 1, 12}, {90, 34, 45}, {-44, -86, 68}, {-1, -18, 110}, {-116, 90, 39}};
    /**
     * Palette written into the PNG; it starts as sourcePalette and is replaced on every
     * loadRecoloredImage call, so a team index outside 0 to 7 reuses the previous call's colours.
     */
    private byte[][] selectedPalette;
    public Image highLight;
    private Image countrySingle;
    private Image countrySlice5;
    private Image countrySlice2;
    private Image countrySlice0;
    private Image countrySlice1;
    private Image countrySlice4;
    private Image countrySlice3;
    private Image countrySlice6;
    private Image countrySlice7;
    

    /**
     * Loads the menu images synchronously; loadImage returns null for a missing file, so
     * Country-Single.png, Button.png and country.png must exist or the getHeight and getWidth
     * calls below throw.
     */
    public AssetLoader(MatchSetup gameContext, CricketCanvas canvas) {
        this.selectedPalette = this.sourcePalette;
        this.gameContext = gameContext;
        this.canvas = canvas;
        this.resourcePrefix = "/";
        String[] startupFiles = {"Bowler_run.png", "keeper.png", "allbowlers.png", "keeper_stand.png"};
 
        this.logo = loadImage("logo.png");
        this.splash = loadImage("splash.png");
        this.buttonSheet = loadImage("Button.png");
        this.countryImage = loadImage("country.png");
        this.cricketPro = loadImage("cricket-Pro.png");
        this.cricketLogo = loadImage("cricLogo.png");
        this.countrySingle = loadImage("Country-Single.png");
        this.fontWhite=loadImage("fontWhite.png");
        this.batButton = loadImage("batButton.png");
        this.ballButton = loadImage("ballButton.png");
        this.dialogBackground = loadImage("dialogBG.png");
        this.backButton = loadImage("backButton.png");
        this.homeButton = loadImage("homeButton.png");
        this.highLight = loadImage("highLight.png");
        this.tossAnim = loadImage("toss_ani.png");
        this.umpire = loadImage("umpire.png");
        this.headCoin = loadImage("head.png");
        this.tailCoin = loadImage("tail.png");
        this.leftKey = loadImage("leftKey.png");
        this.rightKey = loadImage("rightKey.png");
        // Country-Single.png holds eight stacked frames, each one eighth of its height; e.g. a
        // 320-pixel sheet gives 40-pixel bands at y 0, 40, 80 and so on, and any remainder of a
        // height not divisible by 8 is left unused at the bottom.
        int sliceOffset = this.countrySingle.getHeight() / 8 ;
        int yPos = 0;
        this.countrySlice0 = cropImage(this.countrySingle, 0, yPos, this.countrySingle.getWidth(), this.countrySingle.getHeight() / 8);
        yPos = yPos + sliceOffset;
        this.countrySlice1 = cropImage(this.countrySingle, 0, yPos, this.countrySingle.getWidth(), this.countrySingle.getHeight() / 8);
        yPos = yPos + sliceOffset;
        this.countrySlice2 = cropImage(this.countrySingle, 0, yPos, this.countrySingle.getWidth(), this.countrySingle.getHeight() / 8);
        yPos = yPos + sliceOffset;
        this.countrySlice3 = cropImage(this.countrySingle, 0, yPos, this.countrySingle.getWidth(), this.countrySingle.getHeight() / 8);
        yPos = yPos + sliceOffset;
        this.countrySlice4 = cropImage(this.countrySingle, 0, yPos, this.countrySingle.getWidth(), this.countrySingle.getHeight() / 8);
        yPos = yPos + sliceOffset;
        this.countrySlice5 = cropImage(this.countrySingle, 0, yPos, this.countrySingle.getWidth(), this.countrySingle.getHeight() / 8);
        yPos = yPos + sliceOffset;
        this.countrySlice7 = cropImage(this.countrySingle, 0, yPos, this.countrySingle.getWidth(), this.countrySingle.getHeight() / 8);
        yPos = yPos + sliceOffset;
        this.countrySlice6 = cropImage(this.countrySingle, 0, yPos, this.countrySingle.getWidth(), this.countrySingle.getHeight() / 8);
        this.dialogue = loadImage("Dialogue.png");
        this.countryFlags = new Image[countryFileNames.length];
        this.okButton = loadImage("ok.png");
        // Button.png is split into four equal bands; i holds the top of the next band, starting
        // one quarter of the way down.
        int i = 0 + (this.buttonSheet.getHeight() / 4);
        this.buttonFrame0 = cropImage(this.buttonSheet, 0, 0, this.buttonSheet.getWidth(), this.buttonSheet.getHeight() / 4);
        this.buttonFrame1 = cropImage(this.buttonSheet, 0, i, this.buttonSheet.getWidth(), this.buttonSheet.getHeight() / 4);
        i += this.buttonSheet.getHeight() / 4;
        this.buttonFrame2 = cropImage(this.buttonSheet, 0, i, this.buttonSheet.getWidth(), this.buttonSheet.getHeight() / 4);
        i += this.buttonSheet.getHeight() / 4;
        cropImage(this.buttonSheet, 0, i, this.buttonSheet.getWidth(), this.buttonSheet.getHeight() / 4);
        i += this.buttonSheet.getHeight() / 4;
        this.exitButton = loadImage("exit.png");
        this.over3Icon = loadImage("over3.png");
        this.over5Icon = loadImage("over5.png");
        this.over10Icon = loadImage("over10.png");
        this.soundOn = loadImage("soundE.png");
        this.pauseButton = loadImage("pause.png");
        this.playButton=loadImage("play.png");
        this.homeIcon = loadImage("home.png");
        this.soundOff = loadImage("soundD.png");
        this.countryColor = loadImage("countrycolor.png");
        // Flag j starts at (j * height) / 8, rounded after multiplying, so a 100-pixel sheet gives
        // flags at y 0, 12, 25, 37 rather than equal steps of 12.
        for (int j = 0; j < countryFileNames.length; ++j) {
            this.countryFlags[j] = cropImage(this.countryImage, 0, (j * this.countryImage.getHeight()) / 8,
                    this.countryImage.getWidth(), (this.countryImage.getHeight()) / 8);
        }
    }
    
    /**
     * Cuts one of eight equal columns from countrycolor.png; e.g. a 160-pixel-wide image gives
     * 20-pixel swatches, and team 3 starts at x 60. A team outside 0 to 7 asks for a region beyond
     * the image, which Image.createImage rejects with IllegalArgumentException.
     */
    public final Image getColorSwatch(int team) {
        int swatchWidth = countryColor.getWidth() / 8;
        return Image.createImage(countryColor, team * swatchWidth, 0, swatchWidth, countryColor.getHeight(), 0);
    }

    /**
     * Loads one group of match images per call. Stages 1 to 4 each load a fixed set; stages 5 to
     * 10 step loadSubStage, loading the duck, bowled, four and six frames in turn and then setting
     * assetsReady; calls after stage 10 load nothing.
     */
    public final void loadNextStage() {
        int fileIndex = 0;

        this.loadStage++;
        if (this.loadStage == 1) {
            // Created here and filled later by run; run and releaseImages index this array, so
            // this stage must come before either of them.
            this.shotImages = new Image[13];
            this.tileMap = loadImage("tile-map.png");
            this.ball = loadImage("ball1.png");
            this.stump = loadImage("stump.png");
            this.stumpOut = loadImage("stump-out.png");
            this.ballTip = loadImage("ballTip.png");
            this.swing = loadImage("swing.png");
            this.scoreMiniBack = loadImage("scoreMiniBack.png");
            this.grass = loadImage("grass.png");
            this.navigButtons = loadImage("navigbuttons.png");
            this.animText = loadImage("animtext.png");
           
        } else if (this.loadStage == 2) {
            this.shadow = loadImage("shadow.png");
            System.gc();
        } else if (this.loadStage == 3) {
            this.blueStrip = loadImage("blue_strip.png");
            this.redStrip = loadImage("red_strip.png");
            this.yellowStrip = loadImage("yellow_strip.png");
            this.hudStrip = loadImage("hud_strip.png");
            Image image = loadImage("sideLogo.png");
 
        } else if (this.loadStage == 4) {
            this.title = loadImage("title.png");
            this.topBar = loadImage("topMin.png");

        } else if (this.loadStage == 10 || this.loadStage == 9 || this.loadStage == 5 || this.loadStage == 6 || this.loadStage == 7 || this.loadStage == 8) {
            ++this.loadSubStage;
            if (this.loadSubStage == 1) {
                Image bowlerRun = loadImage("allbowlers.png");
                // Each Vector gets one image per file name, at that name's index; a missing file
                // stores null in its slot.
                this.duckImages = new Vector(7, 1);
                for (fileIndex = 0; fileIndex < duckFileNames.length; ++fileIndex) {
                    this.duckImages.insertElementAt(loadImage(duckFileNames[fileIndex]), fileIndex);
                }               
            } else if (this.loadSubStage == 2) {
               
                this.bowledImages = new Vector(5, 1);
                for (fileIndex = 0; fileIndex < bowledFileNames.length; ++fileIndex) {
                    this.bowledImages.insertElementAt(loadImage(bowledFileNames[fileIndex]), fileIndex);
                }
            } else if (this.loadSubStage == 3) {
                fourImages = new Vector(5, 1);
                for (fileIndex = 0; fileIndex < fourFileNames.length; ++fileIndex) {
                    fourImages.insertElementAt(loadImage(fourFileNames[fileIndex]), fileIndex);
                }
            } else if (this.loadSubStage == 4) {
                sixImages = new Vector(5, 1);
                for (fileIndex = 0; fileIndex < sixFileNames.length; ++fileIndex) {
                    sixImages.insertElementAt(loadImage(sixFileNames[fileIndex]), fileIndex);
   
                }
            } else {
                // Reached on sub-stages 5 and 6, that is stages 9 and 10, once all four animation
                // Vectors are loaded.
                assetsReady = true;
                 
            }
        }
    }
 
    /**
     * Drops the references to the sprites loaded by run and asks for a collection; run must be
     * called again before they are drawn. shotImages must already exist from stage 1 of
     * loadNextStage.
     */
    public final void releaseImages() {
        for (int shotIndex = 0; shotIndex < shotFileNames.length; ++shotIndex) {
            this.shotImages[shotIndex] = null;
        }
        this.bowlerRun = null;
        this.allBowlers = null;
        this.keeperStand = null;
        this.keeper = null;
        System.gc();
    }
    
     /**
      * Resolves name against resourcePrefix; an unreadable resource prints its stack trace and
      * returns null, which each caller must allow for.
      */
     private Image loadImage(String name) {
        try {
            return Image.createImage(this.resourcePrefix + name);
        } catch (final IOException ex) {
            ex.printStackTrace();
            return null;
        }
     }
     
    /**
     * Copies a band of source starting at column 0 with no transform; the band must lie within
     * source or createImage throws IllegalArgumentException.
     */
    private static Image cropImage(Image source, int x, int y, int w, int h) {
        return Image.createImage(source, 0, y, w, h, Sprite.TRANS_NONE);
    }
    
    /**
     * Returns one of the eight Country-Single bands for index 0 to 7, and null for any other
     * index.
     */
    public final Image getCountryFrame(int selectedIndex){
        switch(selectedIndex){
            case 0:{
                return this.countrySlice0;
            }
            case 1:{
                return this.countrySlice1;
            }
            case 2:{
                return this.countrySlice2;
            }
            case 3:{
                return this.countrySlice3;
            }
            case 4:{
                return this.countrySlice4;
            }
            case 5:{
                return this.countrySlice5;
            }
            case 6:{
                return this.countrySlice6;
            }
            case 7:{
                return this.countrySlice7;
            }
                     
        }
        return null;
        
    }

    /**
     * Builds a team-coloured sprite by editing PNG bytes before decoding: it picks the palette for
     * teamIndex, finds the PLTE chunk, swaps each palette entry equal to a sourcePalette row for
     * the team row at the same position, then rewrites the chunk CRC so the decoder accepts the
     * edited file. Any failure, including a missing resource, is printed and yields null.
     */
    private Image loadRecoloredImage(String fileName, int teamIndex) {
        this.decodedImage = null;
            byte[][] targetPalette;
            switch(teamIndex){
                case 0:{
                    targetPalette=teamPalette0;
                    break;
                }
                case 1:{
                    targetPalette=teamPalette1;
                    break;
                }
                case 2:{
                    targetPalette=teamPalette2;
                    break;
                }
                case 3:{
                    targetPalette=teamPalette3;
                    break;
                }
                case 4:{
                    targetPalette=teamPalette4;
                    break;
                }
                case 5:{
                    targetPalette=teamPalette5;
                    break;
                   
                }
                case 6:{
                    targetPalette=teamPalette6;
                    break;
                }
                case 7:{
                    targetPalette=teamPalette7;
                    break;
                }
                default:
                    targetPalette=selectedPalette;
            }
            // Stored in the field because the replacement loop below reads selectedPalette, not
            // the local; the default branch keeps the previous palette.
            selectedPalette=targetPalette;
            
        try {
            DataInputStream dis = new DataInputStream(this.getClass().getResourceAsStream( new StringBuffer().append("/").append(fileName).toString()));
            
            // The buffer is sized from available(), so the file is read only up to that many
            // bytes.
            byte[] imageData = new byte[dis.available()];
                int bytesRead = 0;
                int position = bytesRead;
                     // Reads until the buffer is full or the stream ends; each read starts after
                     // the bytes read so far.
                     while (position < imageData.length && (bytesRead = dis.read(imageData, position, imageData.length - position)) != -1) {
                position += bytesRead; // update position for next read start point
            }
                        int plteStart = 0;
                        int plteLength = 0;
                        int firstIDAT = 0;
                        int i = 0;
                        // Looks for the PLTE and IDAT chunk types; the last PLTE match before the
                        // first IDAT wins, and the scan stops at IDAT because the PNG standard
                        // puts the palette before the image data.
                        while (i < imageData.length - 1) {
                            if (imageData[i] == (byte) 80 && imageData[i + 1] == (byte) 76 && imageData[i + 2] == (byte) 84 && imageData[i + 3] == (byte) 69) {
                                plteStart = i;
                            }
                            if (imageData[i] == (byte) 73 && imageData[i + 1] == (byte) 68 && imageData[i + 2] == (byte) 65 && imageData[i + 3] == (byte) 84) {
                                firstIDAT = i;
                                break;
                            }
                            i++;
                        }
                        // A chunk's length is the big-endian 32-bit value in the four bytes before
                        // its type. If no PLTE was found, plteStart is 0 and j is -4, so this read
                        // throws and the catch below turns it into a null result.
                        int j = plteStart - 4; //to get the length
                        plteLength = ((0xFF & imageData[j]) << 24)
                                | ((0xFF & imageData[j + 1]) << 16)
                                | ((0xFF & imageData[j + 2]) << 8)
                                | (0xFF & imageData[j + 3]);
                        System.out.println(new StringBuffer().append("PLTE Chunk Length = ").append(plteLength).toString());

                        /*
                         * Chunk-Structure 'PLTE': 4 bytes length 4 bytes chunk-type n
                         * bytes data (n should be divided by 3 as the length is in bytes
                         * but each palette entry has 3 bytes in PLTE (red, green, blue)) 4
                         * bytes CRC
                         */
                        i = plteStart;
                        if (imageData[i] == (byte) 80 && imageData[i + 1] == (byte) 76
                                && imageData[i + 2] == (byte) 84 && imageData[i + 3] == (byte) 69) {
                            i = i + 4; // skip "chunk-type"
                            // Steps three bytes at a time from just after the type to plteStart +
                            // 4 + plteLength, where the CRC begins; e.g. a 24-byte palette gives
                            // eight entries.
                            while (i < plteStart + 4 + plteLength) { // up to the CRC
                                // Only the first matching source row is applied; entries that
                                // match no row keep their colour.
                                for (j = 0; j < this.sourcePalette.length; j++) {
                                    if (imageData[i] == this.sourcePalette[j][0]
                                            && imageData[i + 1] == this.sourcePalette[j][1]
                                            && imageData[i + 2] == this.sourcePalette[j][2]) {
                                        imageData[i] = this.selectedPalette[j][0];
                                        imageData[i + 1] = this.selectedPalette[j][1];
                                        imageData[i + 2] = this.selectedPalette[j][2];
                                        break;
                                    }
                                }
                                i += 3; // go to next palette entry
                            }

                            // The table is rebuilt on each call; the register starts at -1 and its
                            // final value is inverted, which is how the PNG CRC-32 is defined.
                            this.buildCrcTable();
                            this.crc = -1;                              
                            this.writeBigEndian(plteLength);
                            this.updateCrc(imageData, plteStart, plteLength + 4); // PLTE chunk type & data
                            this.writeBigEndian(this.crc ^ -1);

                            // The new CRC goes big-endian straight after the palette data, in
                            // place of the old one.
                            imageData[plteStart + 4 + plteLength] = this.crcBytes[0];     // re-set the CRC in the image
                            imageData[plteStart + 4 + plteLength + 1] = this.crcBytes[1];
                            imageData[plteStart + 4 + plteLength + 2] = this.crcBytes[2];
                            imageData[plteStart + 4 + plteLength + 3] = this.crcBytes[3];

                            // Decoded only when the PLTE check passed; otherwise decodedImage
                            // stays null.
                            this.decodedImage = Image.createImage(imageData,0, imageData.length);
                        }
            dis.close();
            dis = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this.decodedImage;
    }

    /**
     * Builds a lookup table [0 .. 255] where each entry is a CRC derived from
     * the remainder of a byte, the CRC-32 constant (polynomial reversed i.e.
     * 0xEDB88320L) and the CRC algorithm.
     */
    private void buildCrcTable() {
        int j;
        long c;
        for (int n = 0; n < 256; n++) {
            c = n;
            for (j = 0; j < 8; j++) {
                // Each of the eight steps shifts right one bit and XORs in the reversed polynomial
                // when the dropped bit was 1, so entry n is the CRC of the single byte n.
                if ((c & 1) == 1) {
                    c = (0xEDB88320L ^ (c >> 1));
                } else {
                    c = c >> 1;
                }
            }
            this.crcTable[n] = c;
        }
    }

    /**
     * Appends data to a given CRC value by updating all CRC bits which are
     * enclosed in the 'buffer'.
     */
    private void updateCrc(byte[] buffer, int offset, int length) {
        // Table-driven CRC-32: the low byte of crc XOR the data byte picks a table entry, which is
        // XORed with crc shifted right 8 without sign; callers set crc to -1 first and XOR the
        // result with -1.
        for (int n = offset;
                n < offset + length; n++) {
            this.crc = (int) (this.crcTable[(this.crc ^ buffer[n]) & 0xFF] ^ (this.crc >>> 8));
        }
    }

    /**
     * Splits number into four bytes, most significant first, in crcBytes[0] to crcBytes[3], the
     * byte order PNG uses for lengths and CRCs.
     */
    private void writeBigEndian(int number) {
        this.crcBytes[ 0] = (byte) (number >> 24) ;
        this.crcBytes[ 1] = (byte) (number >> 16) ;
        this.crcBytes[2] = (byte) (number >> 8) ;
        this.crcBytes[3] = (byte) (number);

    }
    /**
     * No range check: an index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public final Image getCountryFlag(int countryIndex) {
        return this.countryFlags[countryIndex];
    }

    /**
     * Short codes in the same order as countryFileNames; any other index gives null.
     */
    public static String getCountryCode(int countryIndex) {
        switch (countryIndex) {
            case 0: {
                return "AUS";
            }
            case 1: {
                return "ENG";
            }
            case 2: {
                return "IND";
            }
            case 3: {
                return "NZ";
            }
            case 4: {
                return "PAK";
            }
            case 5: {
                return "SA";
            }
            case 6: {
                return "SL";
            }
            case 7: {
                return "WI";
            }
        }
        return null;
    }

    /**
     * Loads the player sprites in three passes: pass 0 recolours bowler and keeper sprites for the
     * bowling side, and passes 1 and 2 recolour the batting shots in two halves. It sets
     * CricketCanvas.state to 7 while loading, then starts play, or sets state 10 when the canvas
     * is in screen mode 10.
     */
    @Override
    public final void run() {
        System.out.println("run start");
        int iterationCount = 0;
        CricketCanvas.state = 7;
        loadDone = false;
        while (!loadDone) {
            // Team indices are read again on every pass, so a change of sides during loading
            // affects the later passes.
            int battingTeamIndex = MatchSetup.indexOfTeam(this.gameContext.getBattingSide());
            int bowlerTeamIndex = MatchSetup.indexOfTeam(this.gameContext.getBowlingSide());
            System.out.println("loadPlaye");
            if (iterationCount == 0) {
                this.bowlerRun = loadRecoloredImage("Bowler_run.png", bowlerTeamIndex);
                this.keeperStand = loadRecoloredImage("keeper_stand.png", bowlerTeamIndex);
                this.keeper = loadRecoloredImage("keeper.png", bowlerTeamIndex);
                this.allBowlers = loadRecoloredImage("allbowlers.png", bowlerTeamIndex);
            } else if (iterationCount == 1) {
                // 13 / 2 is 6, so this pass loads shots 0 to 5 and the next pass loads 6 to 12.
                for (int j = 0; j < this.shotFileNames.length / 2; ++j) {
                    this.shotImages[j] = loadRecoloredImage(this.shotFileNames[j], battingTeamIndex);
                }
            } else if (iterationCount == 2) {
                for (int j = this.shotFileNames.length / 2; j < this.shotFileNames.length; ++j) {
                    this.shotImages[j] = loadRecoloredImage(this.shotFileNames[j], battingTeamIndex);
                }
                loadDone = true;
            }
            ++iterationCount;
        }
        // Without a canvas the sprites are still loaded, but no state change follows.
        if (this.canvas != null) {
            if (this.canvas.getScreenMode() != 10) {
                this.canvas.startGamePlay();
            } else if (this.canvas != null) {
                CricketCanvas.state = 10;
            }
        }
        
    }
}
