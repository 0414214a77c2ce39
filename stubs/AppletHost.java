// A plain stand-in for the applet host (a browser's Java plug-in, or appletviewer), which no JDK
// since 11 has: it hosts Logistic in a window, hands it the name=value arguments as its parameters
// and shows its status line under it.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("removal")
public class AppletHost extends Frame implements AppletStub, AppletContext {
 String[] params;
 Label status = new Label();
 Applet applet;

 public static void main(String[] args){
    new AppletHost(new Logistic(), args);
 }

 AppletHost(Applet a, String... args){
    super(a.getClass().getName());
    params = args;
    applet = a;
    a.setStub(this);
    a.setPreferredSize(new Dimension(size("width"), size("height")));
    add("Center", a);
    add("South", status);
    pack(); // displayable: with showXY=Y, init() takes the text field's height from its peer
    a.init();
    validate();
    addWindowListener(new WindowAdapter(){
        public void windowClosing(WindowEvent e){
            applet.stop();
            applet.destroy();
            dispose();
        }
    });
    setVisible(true);
    a.start();
 }

 int size(String name){
    String s = getParameter(name);
    return s == null ? 400 : Integer.parseInt(s);
 }

 // names are case-insensitive, as in HTML
 public String getParameter(String name){
    for (String p : params)
        if (p.regionMatches(true, 0, name + "=", 0, name.length() + 1)) return p.substring(name.length() + 1);
    return null;
 }

 public AppletContext getAppletContext(){ return this; }
 public boolean isActive(){ return true; }
 public URL getDocumentBase(){ return null; }
 public URL getCodeBase(){ return null; }
 public void appletResize(int width, int height){}

 public void showStatus(String text){ status.setText(text); }
 // Logistic calls none of these
 public AudioClip getAudioClip(URL url){ return null; }
 public Image getImage(URL url){ return null; }
 public Applet getApplet(String name){ return null; }
 public Enumeration<Applet> getApplets(){ return null; }
 public void showDocument(URL url){}
 public void showDocument(URL url, String target){}
 public void setStream(String key, InputStream stream){}
 public InputStream getStream(String key){ return null; }
 public Iterator<String> getStreamKeys(){ return null; }
}
