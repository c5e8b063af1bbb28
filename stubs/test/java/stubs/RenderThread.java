// Stand-in for GLSurfaceView's render thread, which nothing plays under Robolectric. It gives
// libGDX's AndroidGraphics (the GLSurfaceView.Renderer) a stand-in GL, calls its surface callbacks
// once, then draws a frame about every 16 ms on its own thread until it is ended.
package stubs;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

public class RenderThread extends Thread {

    private final AndroidGraphics graphics;
    private volatile boolean running = true;

    public RenderThread(AndroidGraphics graphics) {
        this.graphics = graphics;
        setDaemon(true);
    }

    @Override
    public void run() {
        GL10 gl = StandInGL.of(GL10.class);
        graphics.setGL20(StandInGL.of(GL20.class));
        graphics.onSurfaceCreated(gl, null);
        // The first surface change makes libGDX create the game.
        graphics.onSurfaceChanged(gl, graphics.getView().getWidth(), graphics.getView().getHeight());
        while (running) {
            graphics.onDrawFrame(gl);
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void end() throws InterruptedException {
        running = false;
        join();
    }
}
