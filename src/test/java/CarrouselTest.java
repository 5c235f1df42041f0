/*
 * Drives the Carrousel game end to end: start launches the MIDlet headlessly before each test and
 * waits for its canvas, then each test passes key codes straight to keyPressed and checks the
 * game's static fields and ball grid. Keys 49 to 57 are the MIDP codes of number keys 1 to 9. The
 * helpers read and write the disc object's private grid, look up soft commands and sample the
 * painted screen, and assertTurned compares two board snapshots.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Each test starts CarrouselMain in MicroEmulator's headless host and plays it with key codes, as
 * listed in ../shared/JOBS.md. The system class loader lets the test read the game's static state.
 */
public class CarrouselTest{
  CarrouselMain midlet;
  CarrouselCanvas canvas;

  @Before
  public void start() throws InterruptedException{
    Headless.main(new String[]{"--rms","memory","--appclassloader","system","CarrouselMain"});
    // The cast expects CarrouselMain to be current; canvas stays null if it never shows within the
    // 100 polls of 20 ms below, about 2 seconds.
    midlet=(CarrouselMain)MIDletBridge.getCurrentMIDlet();
    // startApp's setCurrent reaches the display a moment after main returns.
    for(int i=0;i<100&&canvas==null;i++){
      Thread.sleep(20);
      canvas=(CarrouselCanvas)Display.getDisplay(midlet).getCurrent();
    }
  }

  @Test
  public void startShowsTheChooserWithExitAndReset() throws Exception{
    assertTrue(CarrouselCanvas.setupDisk);
    // A white top-left pixel marks the chooser; the game board paints 0xC8C8FF there instead.
    assertEquals(0xFFFFFF,pixel());
    assertNotNull(command("Exit"));
    assertNotNull(command("Reset"));
  }

  @Test
  public void choosingOpensAnUnmovedShuffledGameAndOtherKeysDoNothing(){
    // Key 1 and the -5 key are ignored on the chooser; key 3 then opens a three-disk game.
    canvas.keyPressed(49);
    canvas.keyPressed(-5);
    assertTrue(CarrouselCanvas.setupDisk);
    assertFalse(CarrouselCanvas.showAbout);
    canvas.keyPressed(51);
    assertFalse(CarrouselCanvas.setupDisk);
    assertEquals(3,CarrouselCanvas.discNumber);
    assertEquals(0,CarrouselCanvas.movements);
    assertEquals(0xC8C8FF,pixel());
    int[][] before=board();
    int[] count=new int[8];
    for(int[] row:before)
      for(int ball:row)
        count[ball]++;
    // Three disks give eight balls each of colours 0, 1 and 2, and none of any other.
    assertArrayEquals(new int[]{8,8,8,0,0,0,0,0},count);
    // Selection starts on disk 0, so key 1 turns it.
    canvas.keyPressed(49);
    assertTurned(before,0);
  }

  @Test
  public void turningADiskCountsAMoveAndTheOtherWayUndoesIt(){
    canvas.keyPressed(50);
    int[][] before=board();
    // The -2 key turns the selected disk like key 1, and -1 turns it back; the board returns but
    // both turns count.
    canvas.keyPressed(-2);
    assertTurned(before,0);
    canvas.keyPressed(-1);
    assertArrayEquals(before,board());
    assertEquals(2,CarrouselCanvas.movements);
  }

  @Test
  public void selectionWrapsAtBothEndsWithoutCounting(){
    canvas.keyPressed(52);
    // With four disks, -3 from disk 0 wraps to disk 3; later -4 wraps back to disk 0 and key 6
    // steps to disk 1.
    canvas.keyPressed(-3);
    int[][] before=board();
    canvas.keyPressed(49);
    assertTurned(before,3);
    canvas.keyPressed(-4);
    canvas.keyPressed(54);
    before=board();
    canvas.keyPressed(49);
    assertTurned(before,1);
    assertEquals(2,CarrouselCanvas.movements);
  }

  @Test
  public void barTurnMovesEveryBarBallAlongTheBarAndBack(){
    canvas.keyPressed(52);
    int[][] before=board();
    canvas.keyPressed(57);
    int[][] after=board();
    // Order along the bar: d0.6, d0.2, d1.6, d1.2, ... and the last disk's slot 2 wraps to d0.6.
    for(int i=0;i<8;i++){
      int from=(i+7)%8;
      assertEquals(before[from/2][from%2==0?6:2],after[i/2][i%2==0?6:2]);
    }
    // Slot 0 is off the bar and stays put.
    for(int x=0;x<4;x++)
      assertEquals(before[x][0],after[x][0]);
    canvas.keyPressed(55);
    assertArrayEquals(before,board());
    assertEquals(2,CarrouselCanvas.movements);
  }

  @Test
  public void finishShowsWhenEveryDiskHoldsOneColour() throws Exception{
    canvas.keyPressed(52);
    // The first four disks are one colour each, so the board starts solved; the counter-clockwise
    // bar turn breaks it and key 9 restores it, setting finish with one counted move.
    setBoard(new int[][]{{0,0,0,0,0,0,0,0},{1,1,1,1,1,1,1,1},{2,2,2,2,2,2,2,2},{3,3,3,3,3,3,3,3},{1,2,3,0,1,2,3,0}});
    assertTrue(CarrouselCanvas.disk.checkOrderedBalls());
    CarrouselCanvas.disk.barRotateCounterClockWise();
    assertFalse(CarrouselCanvas.disk.checkOrderedBalls());
    canvas.keyPressed(-4);
    assertFalse(CarrouselCanvas.finish);
    canvas.keyPressed(57);
    assertTrue(CarrouselCanvas.finish);
    assertEquals(1,CarrouselCanvas.movements);
    assertEquals(0xFFFFFF,pixel());
  }

  @Test
  public void oneOddBallIsNotFinished() throws Exception{
    // Sets the disk count without the chooser; swapping one ball between the two disks, at slot 7
    // or slot 4, must fail the check.
    CarrouselCanvas.discNumber=2;
    setBoard(new int[][]{{0,0,0,0,0,0,0,1},{1,1,1,1,1,1,1,0}});
    assertFalse(CarrouselCanvas.disk.checkOrderedBalls());
    setBoard(new int[][]{{0,0,0,0,1,0,0,0},{1,1,1,1,0,1,1,1}});
    assertFalse(CarrouselCanvas.disk.checkOrderedBalls());
  }

  @Test
  public void aboutShowsOnSelectAndTheNextKeyOnlyClosesIt(){
    canvas.keyPressed(50);
    // In a game, -5 opens about; the next key only closes it, without turning disk 0 or counting.
    canvas.keyPressed(-5);
    assertTrue(CarrouselCanvas.showAbout);
    assertEquals(0xFFFFFF,pixel());
    int[][] before=board();
    canvas.keyPressed(49);
    assertFalse(CarrouselCanvas.showAbout);
    assertArrayEquals(before,board());
    assertEquals(0,CarrouselCanvas.movements);
  }

  @Test
  public void resetReturnsToTheChooserAndTheNextDigitReshuffles() throws Exception{
    canvas.keyPressed(53);
    canvas.keyPressed(-3);
    canvas.keyPressed(49);
    canvas.keyPressed(-5);
    midlet.commandAction(command("Reset"),canvas);
    assertTrue(CarrouselCanvas.setupDisk);
    assertEquals(0,CarrouselCanvas.movements);
    // Sorting the grid before choosing checks that key 2 reshuffles; key 1 then turns disk 0, so
    // selection was reset too.
    setBoard(new int[][]{{0,0,0,0,0,0,0,0},{1,1,1,1,1,1,1,1}});
    canvas.keyPressed(50);
    assertFalse(CarrouselCanvas.setupDisk);
    assertFalse(CarrouselCanvas.disk.checkOrderedBalls());
    int[][] before=board();
    canvas.keyPressed(49);
    assertTurned(before,0);
  }

  @Test
  public void exitEndsTheMIDlet() throws Exception{
    assertNotNull(MIDletBridge.getMIDletContext(midlet));
    midlet.commandAction(command("Exit"),canvas);
    // Exit destroys the MIDlet, so the bridge drops its context.
    assertNull(MIDletBridge.getMIDletContext(midlet));
  }

  /** Only the highlighted disk turned, by one clockwise step. */
  static void assertTurned(int[][] before,int turned){
    int[][] after=board();
    // On the turned disk, slot y now holds old slot y+1, so slot 7 holds old slot 0; other disks
    // must be unchanged.
    for(int x=0;x<CarrouselCanvas.discNumber;x++)
      for(int y=0;y<8;y++)
        assertEquals(before[x][x==turned?(y+1)%8:y],after[x][y]);
  }

  static int[][] board(){
    // Sized by the current disk count and filled by value, so later moves leave the snapshot
    // unchanged.
    int[][] b=new int[CarrouselCanvas.discNumber][8];
    for(int x=0;x<b.length;x++)
      for(int y=0;y<8;y++)
        b[x][y]=CarrouselCanvas.disk.getBallNumber(x,y);
    return b;
  }

  static void setBoard(int[][] rows) throws Exception{
    // The grid is private to disc; cloned rows go into the live array so the game sees them and
    // later moves leave the literals intact. Rows past rows.length keep their balls.
    Field f=disc.class.getDeclaredField("ball");
    f.setAccessible(true);
    int[][] ball=(int[][])f.get(CarrouselCanvas.disk);
    for(int x=0;x<rows.length;x++)
      ball[x]=rows[x].clone();
  }

  Command command(String label) throws Exception{
    // getCommands is called by reflection with access checks off; null means no command has that
    // label.
    Method m=Displayable.class.getDeclaredMethod("getCommands");
    m.setAccessible(true);
    for(Object c:(Vector)m.invoke(canvas))
      if(((Command)c).getLabel().equals(label))
        return (Command)c;
    return null;
  }

  /** The RGB of the screen's top left corner, as the canvas paints it now. */
  int pixel(){
    // Paints into an off-screen image of the canvas size; the mask drops the alpha byte from
    // getRGB's ARGB value.
    Image image=Image.createImage(canvas.getWidth(),canvas.getHeight());
    canvas.paint(image.getGraphics());
    int[] rgb=new int[1];
    image.getRGB(rgb,0,1,0,0,1,1);
    return rgb[0]&0xFFFFFF;
  }
}
