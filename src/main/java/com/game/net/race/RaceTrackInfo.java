/*
 * Carries race track data both ways. Callers store scores, times, level, car, item count and extra
 * score through the setters, but fillParams sends only the user, racer, track and car ids. The
 * reply yields a stage byte and a name string, and the other values are held only for callers to
 * read back.
 */
package com.game.net.race;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class RaceTrackInfo extends NetRequest {

	private int userId;
	private int racerId;
	private int trackId;

	/**
	 * rankScore is a double like the score and time pairs, and none of these doubles go into the
	 * request parameters.
	 */
	private double rankScore;

	private double scoreA;
	private double scoreB;

	private double timeA;
	private double timeB;

	private int level;
	private int carId;

	private int itemCount;
	private double extraScore;

	private int stage;
	private String name;

	public RaceTrackInfo() {
		super(70);
		// name starts as an empty string, so getName returns a non-null value before any reply or
		// setName call.
		this.name = "";
	}

	public final void setScoreA(double scoreA) {
		this.scoreA = scoreA;
	}

	public final void setTrackId(int trackId) {
		this.trackId = trackId;
	}

	public final void setScoreB(double scoreB) {
		this.scoreB = scoreB;
	}

	public final void setCarId(int carId) {
		this.carId = carId;
	}

	public final int getStage() {
		return stage;
	}

	public final void setRankScore(double rankScore) {
		this.rankScore = rankScore;
	}

	public final void setStage(int stage) {
		this.stage = stage;
	}

	public final String getName() {
		return name;
	}

	public final void setTimeA(double timeA) {
		this.timeA = timeA;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final double getScoreA() {
		return scoreA;
	}

	public final void setTimeB(double timeB) {
		this.timeB = timeB;
	}

	public final void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public final double getScoreB() {
		return scoreB;
	}

	public final void setExtraScore(double extraScore) {
		this.extraScore = extraScore;
	}

	public final int getTrackId() {
		return trackId;
	}

	public final int getCarId() {
		return carId;
	}

	public final int getLevel() {
		return this.level;
	}

	public final double getRankScore() {
		return this.rankScore;
	}

	public final double getTimeA() {
		return timeA;
	}

	public final double getTimeB() {
		return timeB;
	}

	public final int getItemCount() {
		return itemCount;
	}

	public final double getExtraScore() {
		return extraScore;
	}

	@Override
	public final void handleResponse(ByteReader br) {
		// Both values overwrite whatever setStage and setName stored: first a single stage byte,
		// then the name string.
		this.stage = br.readByte();
		this.name = br.readString();
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final void fillParams(Map param) {
		param.put("userId", this.userId);
		param.put("racerId", this.racerId);
		param.put("trackId", this.trackId);
		param.put("carId", this.carId);
	}
}
