package com.app.text;

/**
 * Fixed display labels held in arrays, used by looking up a position in each.
 */
public final class TextConstants {
	public static final String[] statusLabels=new String[]{"已加入","我申请","被申请"};
	public static final String[] guideCategories=new String[]{"游戏攻略","游戏秘籍","游戏杂谈"};
	public static final String[] gameTitles=new String[]{"3D终极狂飙3","农场3僵尸来袭"};
}
