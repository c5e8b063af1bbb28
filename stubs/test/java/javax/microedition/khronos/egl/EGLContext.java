// Stand-in for Android's EGLContext, whose EGL reaches native code that Robolectric does not run
// (it never instruments javax.*). getEGL() answers with the plain stand-in EGL of stubs.StandInGL.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

import stubs.StandInGL;

public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = StandInGL.of(EGL10.class);

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
