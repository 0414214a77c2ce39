/*
 * Tests the Logistic applet by hosting it in an AppletHost window, then checking its count array,
 * colour map, fields and status line. The tests drive it with synthetic mouse releases and window
 * events. start() builds a fresh host from name=value parameters, and close() disposes it after
 * each test. In VIEW each pixel is a hundredth: row 25 is C=3.15 and row 80 is C=2.6.
 */
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class LogisticTest {
 // 100x100 pixels, x from 0 to 1 and C from 3.4 down to 2.4, a hundredth each
 static final String[] VIEW = {"width=100", "height=100", "XYmidDelC=0.5 2.9 1 1", "MaxIt=512", "MaxColor=10"};
 AppletHost host;

 Logistic start(String... args){
    // A test may call start twice, as the showXY test does, so the earlier window is disposed
    // here.
    if (host != null) host.dispose();
    host = new AppletHost(new Logistic(), args);
    return (Logistic) host.applet;
 }

 @After public void close(){ host.dispose(); }

 static void release(Logistic l, int x, int y, int modifiers){
    l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_RELEASED, 0, modifiers, x, y, 1, false, MouseEvent.BUTTON1));
 }

 // the columns of a row whose count reaches the cap, MaxColor - 1
 static List<Integer> capped(Logistic l, int row){
    List<Integer> columns = new ArrayList<Integer>();
    for (int i = 0; i < l.w; i++) if (l.pixArr[row*l.w + i] == l.maxColor - 1) columns.add(i);
    return columns;
 }

 @Test public void drawsFixedPointsAndTwoCyclesWithCappedCounts(){
    Logistic l = start(VIEW);
    assertEquals(512, l.MaxIt);
    int[] first = l.pixArr.clone();
    // Redrawing must give the same array, so counts are reset rather than added to.
    l.draw(); // a redraw starts from zero counts
    assertArrayEquals(first, l.pixArr);
    double c = 2.6; // row 80: x settles to 1 - 1/C
    // 1 - 1/2.6 is about 0.615, which is column 61.
    assertEquals(Arrays.asList((int)(100*(1 - 1/c))), capped(l, 80));
    c = 3.15; // row 25: x alternates between two values
    double root = Math.sqrt((c + 1)*(c - 3));
    // The root is sqrt(4.15*0.15), about 0.789, so the two columns are 53 and 78.
    assertEquals(Arrays.asList((int)(100*(c + 1 - root)/(2*c)), (int)(100*(c + 1 + root)/(2*c))), capped(l, 25));
    for (int count : l.pixArr) assertTrue(count < l.maxColor);
    assertEquals(0, l.pixArr[80*100]);
    assertEquals(0xFFFFFFFF, l.iColor.getRGB(0));
    assertEquals(0xFF00FF97, l.iColor.getRGB(1)); // one hit is green
 }

 @Test public void defaultsStandWithoutParameters(){
    Logistic l = start();
    assertEquals(-0.5, l.Xmid, 0);
    assertEquals(3, l.DelX, 0);
    assertEquals(256, l.MaxIt);
    assertEquals(22, l.iColor.getMapSize());
    assertEquals(400, l.h);
 }

 @Test public void clickRecentresAndZooms(){
    Logistic l = start(VIEW);
    Image before = l.img;
    // From centre 0.5, 2.9 with span 1, pixel 75,25 maps to X=0.75, C=3.15, and a plain click
    // halves the span.
    release(l, 75, 25, 0);
    assertEquals(0.75, l.Xmid, 1e-12);
    assertEquals(3.15, l.Ymid, 1e-12);
    assertEquals(0.5, l.DelX, 0);
    assertNotSame(before, l.img);
    // Ctrl doubles the span back from 0.5 to 1, while Shift changes Ratio and leaves DelX alone.
    release(l, 50, 50, InputEvent.CTRL_DOWN_MASK);
    assertEquals(1, l.DelX, 0);
    release(l, 50, 50, InputEvent.SHIFT_DOWN_MASK);
    assertEquals(2, l.Ratio, 0);
    release(l, 50, 50, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
    assertEquals(1, l.Ratio, 0);
    assertEquals(1, l.DelX, 0);
 }

 @Test public void showXYFieldShowsAndFollowsTheView(){
    Logistic l = start("width=100", "height=100", "XYmidDelC=0.5 3 1 1", "showXY=y");
    assertEquals("0.5, 3.0; 1.0, 1.0", l.tfXY.getText());
    assertEquals(100 - l.tfXY.getHeight(), l.h);
    // This is 25 pixels above the canvas middle, so C rises by 0.25.
    release(l, 75, l.h/2 - 25, 0);
    assertEquals("0.75, 3.25; 0.5, 0.5", l.tfXY.getText());
    l = start("showXY=N");
    assertNull(l.tfXY);
 }

 @Test public void paintShowsTheViewInTheStatusLine() throws Exception {
    final Logistic l = start(VIEW);
    // invokeAndWait returns only after the click and paint have run on the event thread, so the
    // status is read after paint sets it.
    EventQueue.invokeAndWait(new Runnable(){ public void run(){
        release(l, 75, 25, 0);
        l.paint(l.getGraphics());
    }});
    assertEquals("X=0.75  C=3.15  dX=0.5", host.status.getText());
 }

 @Test public void closingTheWindowDestroysAndStopsListening(){
    Logistic l = start(VIEW);
    host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING));
    // Once the window is closed, a click no longer zooms, so DelX stays 1.
    release(l, 75, 25, 0);
    assertEquals(1, l.DelX, 0);
 }
}
