package testsupport;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stands in for the device's OpenGL ES 2.0 driver (the GPU) under Robolectric, whose GLES20
 * answers null and 0: driver strings, limits, no uniform locations and fresh object names, so
 * jPCT's FrameBuffer, renderScene, draw and display run. robolectric.properties installs it for
 * every test.
 */
@Implements(GLES20.class)
public class ShadowGLES20Stub extends ShadowGLES20 {
	/**
	 * Shared by every gen call and never reset, so names run 1, 2, 3 across tests and never give
	 * 0, which GL keeps for no object.
	 */
	private static int names = 0;

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_EXTENSIONS ? "" : "stand-in";
	}

	@Implementation
	protected static int glGetUniformLocation(int program, String name) {
		// -1 is GL's answer for a uniform that is not found.
		return -1;
	}

	@Implementation
	protected static void glGetIntegerv(int pname, IntBuffer params) {
		// Every queried limit reads 4096. Only the first element is written, and the buffer's
		// position does not move.
		params.put(params.position(), 4096);
	}

	@Implementation
	protected static void glGenTextures(int n, IntBuffer textures) {
		fill(n, textures);
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer buffers) {
		fill(n, buffers);
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		// The array variant counts on from the same names as fill.
		for (int i = 0; i < n; i++)
			buffers[offset + i] = ++names;
	}

	@Implementation
	protected static void glGenFramebuffers(int n, IntBuffer framebuffers) {
		fill(n, framebuffers);
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, IntBuffer renderbuffers) {
		fill(n, renderbuffers);
	}

	private static void fill(int n, IntBuffer buffer) {
		for (int i = 0; i < n; i++)
			buffer.put(buffer.position() + i, ++names);
	}
}
