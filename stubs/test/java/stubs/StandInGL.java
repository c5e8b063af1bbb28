// Stand-in for the device's EGL and OpenGL ES, which Robolectric does not run: every call answers
// a default, with just enough for libGDX to set up, compile its shaders and keep its handles apart.
package stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;

import com.badlogic.gdx.graphics.GL20;

public final class StandInGL implements InvocationHandler {

    private static final AtomicInteger lastId = new AtomicInteger();

    public static <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new StandInGL()));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        switch (name) {
            case "eglChooseConfig":
                ((int[]) args[4])[0] = 1;
                return true;
            case "eglGetCurrentContext":
                return EGL10.EGL_NO_CONTEXT;
            case "glGetString":
                // Any string but the version comes back empty.
                return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
            // Compile and link status always report success, unlike real GL, which reports failed
            // builds; every other query writes 0.
            case "glGetShaderiv":
            case "glGetProgramiv":
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            default:
        }
        if (type == int.class && (name.startsWith("glCreate") || name.startsWith("glGen"))) {
            return lastId.incrementAndGet();
        }
        if (type == boolean.class) {
            return name.equals("eglInitialize");
        }
        if (type == int.class) {
            return 0;
        }
        return type == String.class ? "" : null;
    }
}
