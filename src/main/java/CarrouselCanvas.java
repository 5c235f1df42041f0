/*
 * Draws and drives a sliding-ball puzzle on an MIDP canvas. The player picks 2 to 5 disks, each
 * holding eight coloured balls, and turns single disks or a shared horizontal bar until every disk
 * holds one colour. State lives in static fields shared with the disc model. setupDisk, showAbout
 * and finish choose which of four screens paint draws. keyPressed changes these flags and the
 * model, then asks for a repaint, and play can only begin after a count key sets discNumber and
 * reshuffles.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class CarrouselCanvas extends Canvas implements Runnable{
    /**
     * Number of disks in play, 2 to 5; disc reads it for its array size and its loop bounds.
     */
    public static int discNumber=5;
    /**
     * One model shared through a static field, created when the class loads while discNumber is
     * still 5, so its rows cover any later count.
     */
    static disc disk=new disc();
    static boolean finish=false;
    static boolean showAbout=false;
    static boolean setupDisk=true;
    /**
     * Counts only ball and bar turns; changing the selected disk adds nothing.
     */
    static int movements=0;
    /**
     * Index of the disk that ball keys turn, kept in 0 to discNumber-1 by wrap-around.
     */
    private static int diskSelected=0;
    

    CarrouselCanvas(){
       initializeGame();

    }
   void initializeGame(){
     reset();
   }
    
   
    public void run(){



    }
   
 
    protected void paint(Graphics g){
    int SCREENWIDTH=getWidth();
    int SCREENHEIGHT=getHeight();
    int DISKWITDH=30;
    // Each disk takes the middle three fifths of the height; for example, 320 px gives 320-2*64 =
    // 192 px, so startY below is 64.
    int DISKHEIGHT=(SCREENHEIGHT-(2*(SCREENHEIGHT/5)));
    int BARHEIGHT=SCREENHEIGHT/8;
    // Passed as both arc width and height, so it acts as the ball diameter.
    int BALLRADIUS=SCREENHEIGHT/15;
     // Setup wins over every other flag; after it comes play, then the finished view, and the
     // about view shows only when showAbout is set.
     if(setupDisk){     
      g.setColor(255, 255, 255);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor( 255,  0,  0);
      g.drawString("Powered by Jonas Falk",getWidth()/2,getHeight(),Graphics.BOTTOM|Graphics.HCENTER);
      g.setColor(0, 0, 0);
      g.drawString("Carrousel GAME", getWidth()/2, 20, Graphics.BOTTOM|Graphics.HCENTER);
      g.setFont(Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE ));
      g.setColor(0, 0, 255);
      g.drawString("Choose  Number of", getWidth()/2, getHeight() /2, Graphics.BOTTOM|Graphics.HCENTER);
      g.drawString("Disks [2-5]", getWidth()/2, getHeight()/2+20, Graphics.BOTTOM|Graphics.HCENTER);
     }else if(!showAbout&&!finish){
      g.setColor(200, 200, 255);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(20, 20, 20);
      // Centred on the screen middle, which is also the height of slots 2 and 6 on every disk.
      g.fillRect (0,(getHeight()/2)-(BARHEIGHT)/2,getWidth(),BARHEIGHT);// Barrinha
      int startY=(SCREENHEIGHT-DISKHEIGHT)/2; //Y Igual para todos os disco
      // Equal gaps around and between disks: with 240 px and five 30 px disks, (240-150)/6 = 15,
      // so disks start at x = 15, 60, 105.
      int separateX=(SCREENWIDTH-(CarrouselCanvas.discNumber*DISKWITDH))/(CarrouselCanvas.discNumber+1);
      g.setColor(255, 150, 50);
      // The frame is 3 px wider on each side and drawn before the disks, so the selected disk's
      // black body covers its middle and leaves an orange border.
      g.fillRect((separateX-3)+(diskSelected*(DISKWITDH+separateX)),startY-3,DISKWITDH+6,DISKHEIGHT+6);
      for(int n=0;n<CarrouselCanvas.discNumber;n++){
        int startX=(separateX+(n*(DISKWITDH+separateX)));
        g.setColor(0, 0, 0);
        g.fillRect(startX, startY, DISKWITDH, DISKHEIGHT);
        // Slots go around the disk in index order: 0 at the top, 1 to 3 down the right, 4 at the
        // bottom, 5 to 7 up the left. Slots 2 and 6 sit at DISKHEIGHT/2 and so lie on the bar.
        setBallColor(g,n,0);
        g.fillArc(startX+(DISKWITDH/2)-(BALLRADIUS/2),startY+(DISKHEIGHT/6)-(BALLRADIUS/2),BALLRADIUS,BALLRADIUS,0,360);
        setBallColor(g,n,7);
        g.fillArc(startX+(DISKWITDH/4)-(BALLRADIUS/2),startY+(2*DISKHEIGHT/6)-(BALLRADIUS/2),BALLRADIUS,BALLRADIUS,0,360);
        setBallColor(g,n,1);
        g.fillArc(startX+(3*DISKWITDH/4)-(BALLRADIUS/2),startY+(2*DISKHEIGHT/6)-(BALLRADIUS/2),BALLRADIUS,BALLRADIUS,0,360);
        setBallColor(g,n,2);
        g.fillArc(startX+(3*DISKWITDH/4)-(BALLRADIUS/2),startY+(3*DISKHEIGHT/6)-(BALLRADIUS/2),BALLRADIUS,BALLRADIUS,0,360);
        setBallColor(g,n,6);
        g.fillArc(startX+(DISKWITDH/4)-(BALLRADIUS/2),startY+(3*DISKHEIGHT/6)-(BALLRADIUS/2),BALLRADIUS,BALLRADIUS,0,360);
        setBallColor(g,n,5);
        g.fillArc(startX+(DISKWITDH/4)-(BALLRADIUS/2),startY+(4*DISKHEIGHT/6)-(BALLRADIUS/2),BALLRADIUS,BALLRADIUS,0,360);
        setBallColor(g,n,3);
        g.fillArc(startX+(3*DISKWITDH/4)-(BALLRADIUS/2),startY+(4*DISKHEIGHT/6)-(BALLRADIUS/2),BALLRADIUS,BALLRADIUS,0,360);
        setBallColor(g,n,4);
        g.fillArc(startX+(DISKWITDH/2)-(BALLRADIUS/2),startY+(5*DISKHEIGHT/6)-(BALLRADIUS/2),BALLRADIUS,BALLRADIUS,0,360);
      }
      g.setColor(0, 0, 255);
      g.drawString("Movements: "+movements,SCREENWIDTH/2,25,Graphics.BOTTOM|Graphics.HCENTER);
      g.drawString("Ball: 1/3 or Up/Down",5,SCREENHEIGHT-15,Graphics.BOTTOM|Graphics.LEFT);
      g.drawString("Disk: 7/9 or Back/Cancel",5,SCREENHEIGHT,Graphics.BOTTOM|Graphics.LEFT);

    }else if(!showAbout&&finish){

      g.setColor(255, 255, 255);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor( 255,  0,  0);
      g.drawString("Total movements "+movements,getWidth()/2,getHeight(),Graphics.BOTTOM|Graphics.HCENTER);
      g.setFont(Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE ));
      g.setColor(0, 0, 255);
      g.drawString("F I N I S H E D", getWidth()/2,getHeight()/2, Graphics.BOTTOM|Graphics.HCENTER);

    }else{

      g.setColor(255, 255, 255);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor( 255,  0,  0);
      g.drawString("Enjoy it",getWidth()/2,getHeight(),Graphics.BOTTOM|Graphics.HCENTER);
      g.setFont(Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE ));
      g.setColor(0, 0, 255);
      g.drawString("by Jonas Falk",getWidth()/2,getHeight()/2, Graphics.BOTTOM|Graphics.HCENTER);

    }
        
    }
private void setBallColor(Graphics g,int diskNumber,int ballInDisk){

// Maps a colour index to RGB; any value the cases do not list is drawn black.
switch(disk.getBallNumber(diskNumber,ballInDisk)){
          case 0:
            g.setColor(255, 0, 0);
            break;
          case 1:
            g.setColor(0, 255, 0);
            break;
          case 2:
            g.setColor(0, 0, 255);
            break;
          case 3:
            g.setColor(255, 255, 0);
            break;
          case 4:
            g.setColor(255, 0, 255);
            break;
          case 5:
            g.setColor(0, 255, 255);
            break;
          case 6:
            g.setColor(100, 255, 50);
            break;
          default:
            g.setColor(0, 0, 0);
        }



}
    /**
     * KEY_NUM1 to KEY_NUM9 are the number keys. Negative codes are device game keys.
     */
    public void keyPressed(int keyCode){
    System.out.println(keyCode);
    // While the about view shows, any key only closes it.
    if(showAbout){
      showAbout=false;
      repaint();
      return;
    }else if(setupDisk){
      // Keys 2 to 5 choose the disk count and shuffle, and the key ends there, so it is never also
      // a move. Any other key returns here, so no move can happen before the shuffle.
      if(keyCode==KEY_NUM2){
        discNumber=2;
      }else if(keyCode==KEY_NUM3){
        discNumber=3;
      }else if(keyCode==KEY_NUM4){
        discNumber=4;
      }else if(keyCode==KEY_NUM5){
        discNumber=5;
      }else{
        return;
      }
      setupDisk=false;
      disk.embaralha();
      repaint();
      return;
    }
    // Ball turns act on the selected disk only; bar turns move every ball lying on the bar.
    switch(keyCode){
    case -2:
    case KEY_NUM1:
      disk.ballRotateClockWise(diskSelected);
      movements++;
      break;
    case -1:
    case KEY_NUM3:
      disk.ballRotateCounterClockWise(diskSelected);
      movements++;
      break;
    case -3:
    case KEY_NUM4:
      // Moving left from the first disk wraps to the last.
      if(diskSelected!= 0){
         diskSelected--;
      }else{
         diskSelected=CarrouselCanvas.discNumber-1;
      }
      break;
    case -4:
    case KEY_NUM6:
      if(diskSelected!=(CarrouselCanvas.discNumber-1)){
         diskSelected++;
      }else{
         diskSelected=0;        
      }
      break;
    case -8:
    case KEY_NUM9:
      disk.barRotateClockWise();
      movements++;
      break;
    case -11:
    case KEY_NUM7:
      disk.barRotateCounterClockWise();
      movements++;
      break;
    case -5:
      showAbout=true;
      break;
    default:
      if(keyCode==-8){
        initializeGame();
      }

    }
    // Checked after every key, so the finished screen appears as soon as a turn sorts all disks.
    if(disk.checkOrderedBalls()){
     finish=true;
    }	    
    repaint();    
    }
    /**
     * Returns to the count screen without shuffling; the shuffle waits for the next count key, and
     * discNumber keeps its old value until then.
     */
    public void reset(){
    movements=0;
    diskSelected=0;
    finish=false;
    showAbout=false;
    setupDisk=true;
    repaint();
    
    }
}
