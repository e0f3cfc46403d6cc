/*
 * Builds one map from frame name to Frame by passing each sprite-sheet JSON path in AtlasPaths, in
 * order, to a fresh SpriteSheetParser together with the growing map. Later files overwrite earlier
 * entries that have the same frame name.
 */
package com.jallatro.atlas;

import java.util.HashMap;

import org.json.JSONException;

import com.jallatro.log.DebugLog;

public final class AtlasLoader {
    public HashMap atlasMap = new HashMap();

    public final void loadAll() {
        long currentTimeMillis = System.currentTimeMillis();
        for (int i = 0; i < AtlasPaths.jsonPaths.length; i++) {
            SpriteSheetParser spriteSheetParser = new SpriteSheetParser();
            try {
                this.atlasMap = spriteSheetParser.loadFrames(AtlasPaths.jsonPaths[i], this.atlasMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        DebugLog.verbose("UNP", "加载的JSon消耗时间：" + (System.currentTimeMillis() - currentTimeMillis));
    }
}
