/*
 * Hosts the game as a MIDlet. It builds one CarrouselCanvas, attaches Exit and Reset commands to
 * it and shows it when the application starts. Exit ends the MIDlet, and Reset sends the canvas
 * back to its disk-count screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class CarrouselMain extends MIDlet implements CommandListener{
	 Display display;
     CarrouselCanvas canvas;
     private Command exitCommand = new Command("Exit", Command.EXIT,99);
     private Command resetCommand = new Command("Reset", Command.STOP,99); 
      
	public CarrouselMain(){
        display=Display.getDisplay(this);
        canvas=new CarrouselCanvas();
         canvas.addCommand(exitCommand);
       canvas.addCommand(resetCommand);
       canvas.setCommandListener(this);
      
	    
		
    }
	protected void startApp() throws MIDletStateChangeException {
        display.setCurrent( canvas );
		
	}

	protected void pauseApp() {
		
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		
	}
	public void commandAction(Command c,Displayable d){
	if(c==exitCommand){
	try{
       destroyApp(false);
       // destroyApp runs first because the platform does not call it after notifyDestroyed.
       notifyDestroyed();
     }catch(MIDletStateChangeException x){ }
            }else if(c==resetCommand)
		canvas.reset();
	}

}
