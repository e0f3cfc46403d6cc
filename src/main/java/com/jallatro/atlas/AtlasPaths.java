/*
 * Lists the asset-relative sprite-sheet JSON files that AtlasLoader reads in array order. Because
 * a later file replaces an earlier one's frame of the same name, the order of this array matters.
 */
package com.jallatro.atlas;

public final class AtlasPaths {
    public static String[] jsonPaths = {"json/mainnew1_pics.json", "json/mainnew2_pics.json", "json/mainnew3_pics.json", "json/mainnew4_pics.json", "json/mainnew5_pics.json", "json/mainnew6_pics.json", "json/mainnew7_pics.json", "json/mainnew8_pics.json", "json/indexnew_pics.json", "json/indexnew2_pics.json", "json/ingame_pkm.json", "json/gamefinish_pkm.json", "json/transparent_img.json", "json/gamefinish_pics.json", "json/gameover_lottery.json", "json/last_confirm_pics.json", "json/gameover_0.1_packs.json"};
}
