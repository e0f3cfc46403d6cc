package com.jallatro.game;

import com.threed.jpct.Object3D;

/**
 * Base class for the game's 3D models.
 */
public abstract class BaseModel3D extends Object3D {
    protected float alpha = 0.0f;
    public BaseModel3D(Object3D object) {
        // Copies the given Object3D through jPCT's copy constructor, so subclasses start from its
        // geometry.
        super(object);
    }

    @Override
    public void build() {
        super.build();
    }
}
