/*
 * Reads a sprite-sheet JSON asset through the AssetManager of the running MainActivity and adds
 * one Frame per element of its frames array to a map supplied by the caller, keyed by each
 * element's filename. Every Frame takes the sheet's shared meta.image name. For any sheet other
 * than transparent_img.png, the last three characters of that name are replaced by pkm. The parser
 * can only run after MainActivity.instance is set, because readAsset reaches the assets through
 * getInstance().
 */
package com.jallatro.atlas;

import android.util.Log;

import com.jallatro.moto3d2.track.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpriteSheetParser {
    JSONObject json = null;
    JSONArray frames = null;

    SpriteSheetParser() {
    }

    /**
     * Joins the lines without separators, which does not matter for JSON text. On an IOException
     * it returns whatever was read so far, which is empty if open failed. An empty result then
     * makes the JSONObject constructor throw a JSONException.
     */
    private static String readAsset(String str) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(MainActivity.getInstance().getResources().getAssets().open(str)));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    sb.append(readLine);
                } else {
                    return sb.toString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.v("CL", "无法读取文件");
            return sb.toString();
        }
    }

    /**
     * Throws a JSONException if frames, meta, meta.image or any field of an entry is missing.
     * Entries processed before the failing one stay in hashMap, and the same map object is
     * returned.
     */
    public final HashMap loadFrames(String str, HashMap hashMap) throws JSONException {
        Frame frame;
        this.json = null;
        this.frames = null;
        this.json = new JSONObject(readAsset(str));
        this.frames = this.json.getJSONArray("frames");
        String image = this.json.getJSONObject("meta").getString("image");
        for (int i = 0; i < this.frames.length(); i++) {
            JSONObject entry = (JSONObject) this.frames.get(i);
            String filename = entry.getString("filename");
            JSONObject rect = entry.getJSONObject("frame");
            int x = rect.getInt("x");
            int y = rect.getInt("y");
            int w = rect.getInt("w");
            int h = rect.getInt("h");
            // Every atlas except the transparent one is stored as a .pkm texture
            if (image.equals("transparent_img.png")) {
                frame = new Frame(image, x, y, w, h);
            } else {
                // Example: an image named sheet.png becomes sheet.pkm. The cut removes exactly
                // three characters, so it relies on a three-letter extension.
                frame = new Frame(image.substring(0, image.length() - 3) + "pkm", x, y, w, h);
            }
            // A duplicate filename, within this sheet or from an earlier sheet, replaces the
            // previous Frame.
            hashMap.put(filename, frame);
        }
        return hashMap;
    }
}
