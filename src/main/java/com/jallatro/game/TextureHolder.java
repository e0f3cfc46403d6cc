/*
 * Lazily created shared holder for one jPCT texture. Its size getters report 0 while no texture is
 * set. The scaled getters multiply by GameConfig's scale factors and truncate, so a 100-pixel
 * width with scaleX 1.5 gives 150, and with 0.333 gives 33.
 */
package com.jallatro.game;

import com.threed.jpct.Texture;
import com.jallatro.tools.GameConfig;

public final class TextureHolder
{
	private static TextureHolder instance = null;
	public Texture texture;

	public TextureHolder()
	{
		this.texture = null;
	}

	public static TextureHolder getInstance()
	{
		if (instance == null)
		{
			instance = new TextureHolder();
		}

		return instance;
	}
	
	public final int getScaledWidth() {
		if (this.texture != null) {
			return (int)(this.texture.getWidth() * GameConfig.scaleX);
		}
		return 0;
	}
	public final int getScaledHeight() {
		if (this.texture != null) {
			return (int)(this.texture.getHeight() * GameConfig.scaleY);
		}
		return 0;
	}
	public final int getWidth() {
		if (this.texture != null) {
			return this.texture.getWidth();
		}
		return 0;
	}
	public final int getHeight() {
		if (this.texture != null) {
			return this.texture.getHeight();
		}
		return 0;
	}
}
