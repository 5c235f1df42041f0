/*
 * Stores each disk's ball colours in an array of disks by eight slots. It changes them by
 * shuffling, by turning one disk's ring, or by shifting the balls on the bar across disks.
 * checkOrderedBalls reports whether every disk holds one colour.
 */
import java.util.Random;

class disc{
  private int ball[][]=new int[CarrouselCanvas.discNumber][8];
  private Random random;	 

  public disc(){
    embaralha(); 
  }	  
  public void embaralha(){
    int NUMBEROFBALLEACHCOLOR=8; 
    int[] ballNumber=new int[CarrouselCanvas.discNumber];
    random=new Random();
    for(int i=0;i<CarrouselCanvas.discNumber;i++){
     ballNumber[i]=0;
    }
    for(int x=0;x<CarrouselCanvas.discNumber;x++){
      for(int y=0;y<8;y++){
         boolean tryAgain=true;
         while(tryAgain){
           // The >>>1 shift clears the sign bit, so the remainder falls in 0 to discNumber-1. A
           // colour already holding eight balls is redrawn, and because there are eight slots per
           // colour, every colour ends with exactly eight.
           int color=(random.nextInt()>>>1)%CarrouselCanvas.discNumber;
           int numbersOfBallSorted=ballNumber[color];
           if(numbersOfBallSorted<NUMBEROFBALLEACHCOLOR){
             tryAgain=false;
             ball[x][y]=color;
             ballNumber[color]++;
           }
        }
      }
    }
  }
  public int getBallNumber(int diskNumber,int ballNumber){
    return ball[diskNumber][ballNumber];	
  }	  
  /**
   * Each slot takes the next slot's ball and slot 7 gets the old slot 0, so a,b,...,h becomes
   * b,...,h,a.
   */
  public void ballRotateClockWise(int diskNumber){
    int ballNumber0;
    ballNumber0=ball[diskNumber][0];
    for(int i=0;i<7;i++){
      ball[diskNumber][i]=ball[diskNumber][i+1];
    }
    ball[diskNumber][7]=ballNumber0;
  }	
  public void ballRotateCounterClockWise(int diskNumber){

    int ballNumber7;
    ballNumber7=ball[diskNumber][7];
    for(int i=7;i>0;i--){
      ball[diskNumber][i]=ball[diskNumber][i-1];
    }
    ball[diskNumber][0]=ballNumber7;
 
  }
  /**
   * Treats the bar as one ring, disk 0 slot 6, disk 0 slot 2, disk 1 slot 6 and so on. Each ball
   * moves one place along it, and the last disk's slot 2 wraps to disk 0 slot 6.
   */
  public void barRotateClockWise(){
    int ballLastDiskNumber2=ball[CarrouselCanvas.discNumber-1][2];	  
    for(int i=CarrouselCanvas.discNumber-1;i>0;i--){
      ball[i][2]=ball[i][6];
      ball[i][6]=ball[i-1][2];
    }
    ball[0][2]=ball[0][6];
    ball[0][6]=ballLastDiskNumber2;
  }	
  public void barRotateCounterClockWise(){
    int ballFirstDiskNumber6=ball[0][6];	  
    for(int i=0;i<(CarrouselCanvas.discNumber-1);i++){
      ball[i][6]=ball[i][2];
      ball[i][2]=ball[i+1][6];
    }
    ball[CarrouselCanvas.discNumber-1][6]=ball[CarrouselCanvas.discNumber-1][2];
    ball[CarrouselCanvas.discNumber-1][2]=ballFirstDiskNumber6;

  }
  public boolean checkOrderedBalls(){
    for(int x=0;x<CarrouselCanvas.discNumber;x++){
      if(ball[x][0]!=ball[x][7]){
        return false;
      }else{
        for(int y=0;y<7;y++){
         if(ball[x][y]!=ball[x][y+1]){ 
            return false;
         }
        }
     }
   }
   return true;
  }	
 

}
