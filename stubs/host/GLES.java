package host;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the device's GPU: an OpenGL ES 1.x (GL10/GL11) that draws nothing.
 * Every call does nothing and returns 0/false/null, except the glGen* calls,
 * which hand out names in turn so that textures and buffers can be told apart.
 */
public class GLES {
	static int names = 0;

	public static GL11 create() {
		return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class[] { GL11.class }, (proxy, method, args) -> {
			if (method.getName().startsWith("glGen")) {
				int n = (Integer) args[0];
				for (int i = 0; i < n; i++) {
					if (args[1] instanceof IntBuffer) {
						IntBuffer b = (IntBuffer) args[1];
						b.put(b.position() + i, ++names);
					} else {
						((int[]) args[1])[(Integer) args[2] + i] = ++names;
					}
				}
			}
			Class<?> type = method.getReturnType();
			return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
		});
	}
}
