import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes the placeholder models: a box, a small flat plane and one road per track in jPCT-AE
 * 1.31's serialized format (the layout com.threed.jpct.DeSerializer reads, version 4, one object),
 * plus the smallest 3DS and MD2 files that Loader.load3DS and Loader.loadMD2 take.
 * The roads follow the centre lines CarFrameTable hands the race, so the classes must be on the
 * class path: java -cp jpct-ae-1.31.jar:target/classes tools/ModelGen.java OUTDIR
 * (box.ser, flat.ser, road0..4.ser, dl.3ds, motuorenwu14.md2; copy them to the asset paths).
 */
public class ModelGen {
	static DataOutputStream out;

	/**
	 * args[0] is the output directory; without it the tool throws before writing anything.
	 */
	public static void main(String[] args) throws Exception {
		Logger.setLogLevel(Logger.LL_ONLY_ERRORS);
		String dir = args[0];
		ser(dir + "/box.ser", "box", Primitives.getBox(1f, 1f));
		ser(dir + "/flat.ser", "flat", ground(4f, 0.9f));
		// CarFrameTable comes only from the class path, so it is reached by reflection.
		Object table = Class.forName("com.jallatro.moto3d2.track.CarFrameTable").newInstance();
		for (int t = 0; t < 5; t++) {
			table.getClass().getMethod("selectFrame", int.class).invoke(table, t);
			// The file is named from getCurrentIndex, not from t.
			int index = (Integer) table.getClass().getMethod("getCurrentIndex").invoke(table);
			ser(dir + "/road" + index + ".ser", "road", road((float[][]) table.getClass().getMethod("getCurrentFrame").invoke(table)));
		}
		write(dir + "/dl.3ds", tds());
		write(dir + "/motuorenwu14.md2", md2());
	}

	/**
	 * A band 60 units wide along the closed centre line, one unit below it (jPCT's y axis points
	 * down), so CameraController's downward probes (upVector 0,1,0) find it on the track and miss
	 * it off the track. calcMinDistance with a range only tests polygons whose first vertex lies
	 * within Config.collideOffset (40) of the probe on each axis, so the band is cut into two
	 * lanes of 30 and the centre line's segments (about 30 long) must stay under 40.
	 */
	static Object3D road(float[][] line) {
		int n = line.length;
		// Capacity: each segment gives two lanes of two triangles.
		Object3D o = new Object3D(n * 4);
		for (int i = 0; i < n; i++) {
			// q wraps to the first point, which closes the loop.
			float[] p = line[i], q = line[(i + 1) % n];
			float dx = q[0] - p[0], dz = q[2] - p[2], len = (float) Math.sqrt(dx * dx + dz * dz);
			// (sx, sz) is the segment's unit normal in the xz plane. Two equal consecutive points
			// give len 0 and NaN vertices.
			float sx = -dz / len, sz = dx / len;
			// Lane -1 spans -30..0 from the centre line, and lane 0 spans 0..30.
			for (int lane = -1; lane < 1; lane++) {
				float a = lane * 30f, b = a + 30f;
				SimpleVector p0 = new SimpleVector(p[0] + sx * a, p[1] + 1f, p[2] + sz * a);
				SimpleVector p1 = new SimpleVector(p[0] + sx * b, p[1] + 1f, p[2] + sz * b);
				SimpleVector q0 = new SimpleVector(q[0] + sx * a, q[1] + 1f, q[2] + sz * a);
				SimpleVector q1 = new SimpleVector(q[0] + sx * b, q[1] + 1f, q[2] + sz * b);
				o.addTriangle(p0, 0f, 0f, q1, 1f, 1f, p1, 1f, 0f);
				o.addTriangle(q1, 1f, 1f, p0, 0f, 0f, q0, 0f, 1f);
			}
		}
		return o;
	}

	static Object3D ground(float size, float y) {
		Object3D o = Primitives.getPlane(1, size);
		// The plane is turned about x to lie flat. The turn and the move to y are baked into the
		// mesh, so the serialized vertices carry them and the object keeps no transform.
		o.rotateX((float) Math.PI / 2f);
		o.rotateMesh();
		o.clearRotation();
		o.translate(0f, y, 0f);
		o.translateMesh();
		o.clearTranslation();
		return o;
	}

	static void ser(String file, String name, Object3D o) throws Exception {
		// build() fills the mesh, centre and pivot that are read below, so it comes first.
		o.build();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		out = new DataOutputStream(buf);
		Object m = o.getMesh();
		Object v = get(o, "objVectors");
		i(4); // version
		i(1); // object count
		i(1); // compact: no extra per-vertex arrays follow
		str(name);
		i((Integer) get(m, "anzCoords"));
		i((Integer) get(m, "anzTri"));
		i((Integer) get(m, "anzVectors"));
		i((Integer) get(m, "maxVectors"));
		i(0); // normals: build() calculates them again, so they go as zero-filled arrays
		for (String f : new String[] {"xOrg", "yOrg", "zOrg"})
			fa((float[]) get(m, f));
		for (int k = 0; k < 3; k++) {
			// A tag of 1 and a negated length with no values after it: this is how the zero-filled
			// normal arrays are written.
			i(1); i(-((float[]) get(m, "nxOrg")).length);
		}
		ia((int[]) get(m, "coords"));
		i((Integer) get(m, "obbStart"));
		i((Integer) get(m, "obbEnd"));
		iia((int[][]) get(m, "points"));
		fa((float[]) get(v, "nuOrg"));
		fa((float[]) get(v, "nvOrg"));
		ffa((float[][]) get(v, "uMul"));
		ffa((float[][]) get(v, "vMul"));
		fa((float[]) get(v, "alpha"));
		i((Integer) get(v, "maxVectors"));
		i(0);
		SimpleVector c = o.getCenter();
		SimpleVector r = o.getRotationPivot();
		f(c.x); f(c.y); f(c.z);
		f(r.x); f(r.y); f(r.z);
		i(1); // hasBeenBuild
		ia((int[]) get(o, "texture"));
		iia((int[][]) get(o, "multiMode"));
		iia((int[][]) get(o, "multiTex"));
		i(0); // no texture names: every polygon keeps the dummy texture
		i(0); // usesMultiTexturing
		i((Integer) get(o, "maxStagesUsed"));
		i(0); // no animation
		i(0); // no octree
		out.flush();
		write(file, buf.toByteArray());
	}

	static Object get(Object o, String name) throws Exception {
		// Walks up the superclasses, since a field may be declared on a parent; throws if no class
		// declares it.
		for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	static void i(int x) throws Exception { out.writeInt(x); }
	static void f(float x) throws Exception { out.writeInt(Float.floatToIntBits(x)); }
	static void str(String s) throws Exception {
		byte[] b = s.getBytes("UTF-8");
		// Tag 0, the length, then every byte as a full int.
		i(0); i(b.length);
		for (byte x : b) i(x);
	}
	static void fa(float[] a) throws Exception {
		// Array tags are 1 float[], 0 int[], 2 int[][] and 3 float[][]; a length of -1 marks null.
		i(1);
		if (a == null) { i(-1); return; }
		i(a.length);
		for (float x : a) f(x);
	}
	static void ia(int[] a) throws Exception {
		i(0);
		if (a == null) { i(-1); return; }
		i(a.length);
		for (int x : a) i(x);
	}
	static void iia(int[][] a) throws Exception {
		i(2);
		if (a == null) { i(-1); return; }
		i(a.length);
		for (int[] r : a) { i(r.length); for (int x : r) i(x); }
	}
	static void ffa(float[][] a) throws Exception {
		i(3);
		if (a == null) { i(-1); return; }
		i(a.length);
		for (float[] r : a) { i(r.length); for (float x : r) f(x); }
	}

	/** One triangle: main chunk, editor, object "dl", mesh with vertex and face lists. */
	static byte[] tds() {
		ByteBuffer b = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
		int faces = 2 + 8, verts = 2 + 36;
		// Each 3DS chunk length counts its own 6-byte header (id and length). Verts is 2 + 3 x 3
		// floats x 4 = 38 and faces is 2 + 4 shorts = 10. That makes mesh 66, object 75 (with
		// "dl\0"), editor 81 and main 87, inside the 128 allocated.
		int mesh = 6 + (6 + verts) + (6 + faces), obj = 6 + 3 + mesh, edit = 6 + obj, main = 6 + edit;
		b.putShort((short) 0x4D4D).putInt(main);
		b.putShort((short) 0x3D3D).putInt(edit);
		b.putShort((short) 0x4000).putInt(obj).put(new byte[] {'d', 'l', 0});
		b.putShort((short) 0x4100).putInt(mesh);
		b.putShort((short) 0x4110).putInt(6 + verts).putShort((short) 3);
		b.putFloat(-1f).putFloat(0f).putFloat(0f).putFloat(1f).putFloat(0f).putFloat(0f).putFloat(0f).putFloat(1f).putFloat(0f);
		b.putShort((short) 0x4120).putInt(6 + faces).putShort((short) 1);
		b.putShort((short) 0).putShort((short) 1).putShort((short) 2).putShort((short) 0);
		// Only the 87 bytes written are returned.
		byte[] r = new byte[b.position()];
		b.flip();
		b.get(r);
		return r;
	}

	/** One triangle in two frames for each of the sub-sequences 1 to 15 the rider plays (its states). */
	static byte[] md2() {
		// The header is 68 bytes (17 ints). A frame is 12 scale + 12 translate + 16 name + 4 per
		// vertex = 52. There are 3 texture coordinates of 4 bytes and one triangle of 12, so end =
		// 92 + 30 x 52 = 1652.
		int nv = 3, frameSize = 40 + 4 * nv, ofsSt = 68, ofsTris = ofsSt + 4 * 3, ofsFrames = ofsTris + 12;
		int end = ofsFrames + 30 * frameSize;
		ByteBuffer b = ByteBuffer.allocate(end).order(ByteOrder.LITTLE_ENDIAN);
		b.put(new byte[] {'I', 'D', 'P', '2'}).putInt(8).putInt(8).putInt(8).putInt(frameSize);
		b.putInt(0).putInt(nv).putInt(3).putInt(1).putInt(0).putInt(30);
		// There are no GL commands, so their offset is the end.
		b.putInt(68).putInt(ofsSt).putInt(ofsTris).putInt(ofsFrames).putInt(end).putInt(end);
		// Texture coordinates are in pixels of the 8x8 skin.
		b.putShort((short) 0).putShort((short) 0).putShort((short) 8).putShort((short) 0).putShort((short) 0).putShort((short) 8);
		b.putShort((short) 0).putShort((short) 1).putShort((short) 2).putShort((short) 0).putShort((short) 1).putShort((short) 2);
		for (int k = 0; k < 30; k++) {
			// k from 0 to 29 gives seqa1, seqa2 ... seqo1, seqo2: 15 names with two frames each.
			String name = "seq" + (char) ('a' + k / 2) + (k % 2 + 1);
			// Vertices decode as byte x 0.01 - 1 on x and y, so 0 gives -1 and 200 gives 1. The
			// triangle is (-1,-1,0), (1,-1,0), (-1,1,0).
			b.putFloat(0.01f).putFloat(0.01f).putFloat(0.01f).putFloat(-1f).putFloat(-1f).putFloat(0f);
			byte[] n = new byte[16];
			// Names are zero-padded to 16 bytes. getBytes() has name.length() bytes because the
			// names are ASCII.
			System.arraycopy(name.getBytes(), 0, n, 0, name.length());
			b.put(n);
			b.put(new byte[] {0, 0, 0, 0, (byte) 200, 0, 0, 0, 0, (byte) 200, 0, 0});
		}
		// The buffer is allocated at exactly end bytes and is filled to it.
		return b.array();
	}

	static void write(String file, byte[] data) throws Exception {
		FileOutputStream f = new FileOutputStream(file);
		f.write(data);
		f.close();
	}
}
