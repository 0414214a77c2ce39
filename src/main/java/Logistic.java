/*
 * Draws a density picture of the logistic map x -> c*x*(1-x). Each image row is one c value, and
 * each pixel counts how often the orbit started at 0.5 falls into that x column during MaxIt
 * steps. init reads applet parameters, builds the palette and draws once. Each mouse release moves
 * the view centre (Xmid, Ymid), rescales DelX or Ratio, then redraws and repaints.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.util.StringTokenizer;

public class Logistic  extends Applet implements  MouseListener  {
 Image img;
 IndexColorModel iColor;
 int MaxIt=256;
 int w, h, w2, wh; // Bildbreite, -hoehe, halbe Breite, Pixelanzahl
 int [] pixArr;
 int maxColor=20;
 double maxIZI2=4D;
 double Ymid=0D;
 double Xmid = -0.5D;
 double DelX = 3D;
 double Ratio = 1D;
 double Xm;
 double Ym;
 boolean showXY=false;
 TextField tfXY;
 
 public void init(){
  w = getSize().width;
  h = getSize().height;
  w2 = w/2;             // Bildbreitenhälfte
  wh = w*h;             // Anzahl Pixel
  pixArr = new int[wh]; // Pixel-Array 
  // Parameter:
  String par0 = getParameter("XYmidDelC");
  if (par0!=null) {
    StringTokenizer st=new StringTokenizer(par0);
    
    // XYmidDelC must hold four whitespace-separated numbers; with fewer tokens, nextToken throws.
    Xmid=Double.valueOf(st.nextToken()).doubleValue();
    Ymid=Double.valueOf(st.nextToken()).doubleValue();
    DelX=Double.valueOf(st.nextToken()).doubleValue();
    Ratio=Double.valueOf(st.nextToken()).doubleValue();
  }

  par0 = getParameter("MaxIt");
  if (par0!=null) 
            MaxIt=Integer.parseInt(par0);
  
  par0 = getParameter("MaxColor");
  if (par0!=null) 
            maxColor=Integer.parseInt(par0);
  
  byte [] r = new byte[maxColor+2];
  byte [] g = new byte[maxColor+2];
  byte [] b = new byte[maxColor+2];
  
  int m=maxColor/2;
  // A long is used because i^4 times 255 can overflow an int. With maxColor=20: m=10 and m4=10000,
  // so i=5 gives 255-15=240.
  long m4=((long)m)*m*m*m;
  for(int i=0; i<m; i++){
    long i2=i;i2*=i2;i2*=i2;    
    int c=255-(int)(255*i2/(m4));
    // Red fills the top indices, blue peaks around the middle and green fills the low indices,
    // each fading by the quartic curve.
    r[maxColor-1-i]=(byte)c;
    b[m-i]=(byte)c;
    b[m+i]=(byte)c;
    g[i]=(byte)c;
  }
  
  //index 0 is white
  g[0]= (byte)0xFF; b[0]= (byte)0xFF; r[0]= (byte)0xFF;
  
  // An 8-bit index model allows at most 256 entries, so maxColor+2 must not exceed 256.
  iColor =  new IndexColorModel(8,maxColor+2,r,g,b); 
  
  par0 = getParameter("showXY");
  if (par0!=null && par0.equalsIgnoreCase("Y")) {
        showXY=true;
        setLayout(new BorderLayout());
        String s = "" + Xmid + ", "+ Ymid +"; " 
                    + (float) DelX + ", " +(float) (DelX/Ratio);
        tfXY = new TextField(s);
        add("South",tfXY);
        // Only h shrinks to leave room for the field; w2 and wh keep their earlier values.
        h-=tfXY.getPreferredSize().height;

  }
  //--------------
  addMouseListener(this); 
  draw();
 }
 
 public void destroy(){
    removeMouseListener(this);
 }
 
 
 
 //-------------- mouse: recenter and zoom
 public void mouseClicked(MouseEvent e){}
 public void mousePressed(MouseEvent e){}
 public void mouseEntered(MouseEvent e){}
 public void mouseExited(MouseEvent e){}
 public void mouseReleased(MouseEvent e){
    // Converts the click offset into model units. With w=400, DelX=3 and a click at x=300, Xmid
    // grows by 100*3/400=0.75.
    Xmid += (e.getX() - w2)*DelX /w;
    Ymid -= (e.getY() - h/2)*DelX/(w*Ratio); 
    // Ctrl zooms out or halves Ratio; without Ctrl, the click zooms in, or Shift doubles Ratio.
    if (e.isControlDown()) 
        if (e.isShiftDown()) Ratio /=2D;
        else  DelX *= 2D;
    else
        if (e.isShiftDown()) Ratio *= 2D;
        else  DelX /= 2D;  
    if (showXY) { 
        String s = "" + Xmid + ", "+ Ymid +"; " 
                    + (float) DelX + ", " +(float) (DelX/Ratio);
        tfXY.setText(s);
    }    
    draw();
    repaint();
 }
 

 public void draw(){
     double x,y, 
               dx = DelX/w, //Schritt in x-Richtung in Bildpunkten
               dy = dx/Ratio; //Schritt in C-Richtung in Bildpunkten
     int j,it=0, px;

     for(int ii=0;ii<wh;ii++) pixArr[ii]=0; //initialisieren
     // Row 0 is the largest c, and c drops by dy for each row.
     for(j=0, y = Ymid + dy*h/2D; //oberster C-Wert
	 j<h; j++, y-= dy){
        x = 0.5D; //Startwert der logistischen Iteration
        
        it = 0; //Iterationszaehler auf 0 setzen
        do{
            // The point is counted before it is updated, so the start value 0.5 also adds to a
            // count.
            px=(int)((x-Xmid)/dx) + w2;
            if( px>=0 && px<w ) pixArr[px+w*j]++; //nur Punkte innerhalb der Bildbreite zaehlen
           x=y * x  *(1D-x);
           ++it;
        }
        while(it<MaxIt);
     }
     int maxCol1=maxColor-1;
     // Clipping keeps every count inside the palette.
     for(int ii=0;ii<wh;ii++) 
       if (pixArr[ii]>maxCol1) pixArr[ii]=maxCol1; 
     img = createImage(
              new MemoryImageSource(w,h,iColor,pixArr,0,w));
 }

 //---------- paint
 public void paint(Graphics g){
  g.drawImage(img,0,0,this);
  showStatus("X="+(float)Xmid+"  C="+(float)Ymid+"  dX="+(float)DelX);
 }

 
}
