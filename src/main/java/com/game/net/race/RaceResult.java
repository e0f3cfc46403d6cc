/*
 * Holds a race result for upload and for later screens. Setters store the track, star, gold and
 * extra counts, and fillParams sends the track data together with user, racer, time, diamond and
 * prop list values. The reply body is not read, so the settlement page and the loaded flag are
 * state that callers set and read themselves rather than server data.
 */
package com.game.net.race;

import com.game.io.ByteReader;
import com.app.model.page.ListPage;
import com.game.net.NetRequest;

import java.util.Map;

public class RaceResult extends NetRequest {

	/**
	 * finished is kept only for callers to read and is not sent with the parameters.
	 */
	private boolean finished;

	private int userId;
	private int racerId;
	private int trackId;
	private int trackStar;
	private int trackGold;
	private long trackTime;

	private int extraCount;
	private ListPage settlement;
	private int userDiamond;
	private String prpsList;

	private boolean loaded;

	public RaceResult() {
		super(71);
	}

	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	public final void setTrackId(int trackId) {
		this.trackId = trackId;
	}

	public final void setTrackStar(int trackStar) {
		this.trackStar = trackStar;
	}

	public final void clearLoaded(boolean loaded) {
		this.loaded = false;
	}

	public final ListPage getSettlement() {
		return this.settlement;
	}

	public final void setTrackGold(int trackGold) {
		this.trackGold = trackGold;
	}

	public final int getTrackId() {
		return trackId;
	}

	public final void setExtraCount(int extraCount) {
		this.extraCount = extraCount;
	}

	public final int getTrackStar() {
		return trackStar;
	}

	public final boolean isFinished() {
		return finished;
	}

	public final int getExtraCount() {
		return extraCount;
	}

	public final boolean isLoaded() {
		return loaded;
	}

	@Override
	public final void handleResponse(ByteReader br) {
	}

	public final void setSettlement(ListPage settlement) {
		this.settlement = settlement;
	}

	@Override
	public final void fillParams(Map param) {
		param.put("userId", this.userId);
		param.put("racerId", this.racerId);
		param.put("trackId", this.trackId);
		// trackTime is a long, so it goes into the map as a Long while the other numeric fields go
		// in as Integer.
		param.put("trackTime", this.trackTime);
		param.put("trackStar", this.trackStar);
		param.put("trackGold", this.trackGold);
		param.put("userDiamond", this.userDiamond);
		param.put("prpsList", this.prpsList);
	}

}
