/*
 * Pairs an effect actor with an order number. TrackSegment.updateEffects casts its effects entries
 * to this type.
 */
package com.jallatro.track;

import com.jallatro.game.StageActor;

final class TrackMarker {

    StageActor effect; // 效果动画
    int order;
}
