/*
 * Holds a player's profile: identity, currencies, strength, level and experience, and ladder
 * standing. load reads the user fields in a fixed order, then passes the same reader on to the
 * ChallengeManager and InventoryStore singletons. Their data must therefore follow the user fields
 * in the stream, and every load also refills that shared state. gainExperience and
 * updateNextExperience handle levelling up to a cap of 150, taking thresholds from RewardTables.
 * loadLadderData reports the ladder figures to the UserPrefs singleton.
 */
package com.app.model;

import com.game.io.ByteReader;
import com.game.reward.RewardTables;
import com.game.state.ChallengeManager;
import com.game.state.InventoryStore;
import com.a.usercache.LogCache;
import com.a.usercache.UserPrefs;

/**
 * This is the class which holds user information,like nickname, phone and so
 * on.
 * 
 * 
 */
public final class User {
	private int id;
	private String mac;
	private String password;
	private String nickname;
	private int avatarImg;
	private String phone;
	private byte loginType = 0;
	private int online = 0;
	/**
	 * gold number which will be used in game.
	 */
	private long gold;
	private int diamond;
	private int strength;
	/**
	 * Starts at 5 until load replaces it with the value sent in the stream.
	 */
	private int maxStrength = 5;
	private int bonus;
	private int level;
	private int experience;
	private int nextExperience;

	private int ladderLevel;
	private int ladderScore;
	private int ladderNextLevelScore;

	private int pvpWin;
	private int bestLadderLevel;
	private int championNum;
	private int channel;
	private int teachState;
	
	private boolean tutorialDone = false;
	
	private int ranking;
	private int winStreak;
	private int loseStreak;
	private int signDays;
	private String extraData = "";

	private String note = "";
	
	/**
	 * Set to 1 only when the latest gainExperience call raised the level below the cap, otherwise
	 * 0.
	 */
	private int levelUpFlag;

	public final int getId() {
		return id;
	}

	public final void setLoginType(byte loginType) {
		this.loginType = loginType;
	}

	/**
	 * An int delta is added to the long total, and a negative delta lowers it with no floor check.
	 */
	public final void addGold(int delta) {
		gold += delta;
	}

	public final void setGold(long gold) {
		this.gold = gold;
	}

	/**
	 * Reads the fields in exactly this order. teachState, ladderLevel and bestLadderLevel are
	 * bytes, level is a short, gold is a long, and the rest are ints and strings.
	 */
	public final void load(ByteReader bis) {
		id=bis.readInt();
		nickname = bis.readString();
		mac = bis.readString();
		avatarImg = bis.readInt();
		gold = bis.readLong();
		diamond = bis.readInt();
		strength = bis.readInt();
		teachState = bis.readByte();
		level=bis.readShort();
		experience=bis.readInt();
		nextExperience=bis.readInt();
		maxStrength=bis.readInt();
		ladderLevel=bis.readByte();
		ladderScore=bis.readInt();
		ladderNextLevelScore=bis.readInt();
		pvpWin=bis.readInt();
		bestLadderLevel=bis.readByte();
		// The reader is handed on after the user fields, so both singletons consume what follows
		// from the same stream, in this order.
		ChallengeManager.getInstance().initItems(bis);
		InventoryStore.getInstance().readEntries(bis);
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}
	
	public final void setTutorialDone(boolean done){
		tutorialDone = done;
	}

	public final String getMac() {
		return mac;
	}

	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * Only pvpWin comes from the stream; the other ladder values passed on are the ones left by
	 * the last load.
	 */
	public final void loadLadderData(ByteReader bis) {
		this.pvpWin = bis.readInt();
		UserPrefs.getInstance().recordLadderResult(ladderLevel, ladderScore,
				ladderNextLevelScore, bestLadderLevel, pvpWin);
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final int getAvatarImg() {
		return avatarImg;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	
	 /**
	 * @param avatarImg
	 *            the avatarImg to set
	 */
	public final void setAvatarImg(int avatarImg) {
		this.avatarImg = avatarImg;
	}

	/**
	 * @return the phone
	 */
	public final String getPhone() {
		return phone;
	}

	/**
	 * @param isOnline
	 *            the isOnline to set
	 */
	public final void setOnline(int isOnline) {
		this.online = isOnline;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final byte getLoginType() {
		return loginType;
	}

	public final void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public final void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public final String getPassword() {
		return password;
	}

	/**
	 * @param strength
	 *            the strength to set
	 */
	public final void setStrength(int strength) {
		this.strength = strength;
	}

	public final String getNickname() {
		return nickname;
	}

	/**
	 * @param diamond
	 *            the diamond to set
	 */
	public final void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	/**
	 * @return the online
	 */
	public final int getOnline() {
		return online;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public final void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the gold
	 */
	public final long getGold() {
		return gold;
	}

	/**
	 * @param experience
	 *            the experience to set
	 */
	public final void setExperience(int experience) {
		this.experience = experience;
	}

	/**
	 * @return the diamond
	 */
	public final int getDiamond() {
		return diamond;
	}

	/**
	 * @param pvpWin
	 *            the pvpWin to set
	 */
	public final void setPvpWin(int pvpWin) {
		this.pvpWin = pvpWin;
	}

	/**
	 * @return the strength
	 */
	public final int getStrength() {
		return strength;
	}

	/**
	 * @param teachState
	 *            the teachState to set
	 */
	public final void setTeachState(int teachState) {
		this.teachState = teachState;
	}

	/**
	 * @return the bonus
	 */
	public final int getBonus() {
		return bonus;
	}

	/**
	 * @return the level
	 */
	public final int getLevel() {
		return level;
	}

	/**
	 * @param ranking
	 *            the ranking to set
	 */
	public final void setRanking(int ranking) {
		this.ranking = ranking;
	}

	/**
	 * @return the experience
	 */
	public final int getExperience() {
		return experience;
	}

	/**
	 * @param winStreak
	 *            the winStreak to set
	 */
	public final void setWinStreak(int winStreak) {
		this.winStreak = winStreak;
	}

	/**
	 * @return the nextExperience
	 */
	public final int getNextExperience() {
		return nextExperience;
	}

	/**
	 * @param loseStreak
	 *            the loseStreak to set
	 */
	public final void setLoseStreak(int loseStreak) {
		this.loseStreak = loseStreak;
	}

	/**
	 * @param signDays
	 *            the signDays to set
	 */
	public final void setSignDays(int signDays) {
		this.signDays = signDays;
	}

	/**
	 * @return the maxStrength
	 */
	public final int getMaxStrength() {
		return maxStrength;
	}

	/**
	 * Adds without bounds checking, so a negative amount reduces the balance.
	 */
	public final void addDiamond(final int amount) {
		diamond += amount;
	}

	/**
	 * @return the teachState
	 */
	public final int getTeachState() {
		return teachState;
	}

	public final void addBonus(int amount) {
		bonus += amount;
	}

	/**
	 * @return the ranking
	 */
	public final int getRanking() {
		return ranking;
	}

	/**
	 * Raises the level at most once per call, and any surplus experience is dropped. For example,
	 * with level 10, experience 80, threshold 100 and an amount of 30: experience becomes 110,
	 * which is at least 100, so experience becomes 0, level becomes 11, and the next threshold
	 * becomes RewardTables.getLevelBonus(12).
	 */
	public final void gainExperience(int amount) {
		levelUpFlag = 0;
		experience += amount;
		if (experience >= nextExperience) {
			experience = 0;
			level++;
			levelUpFlag = 1;
			// At the cap, level 150 is raised to 151 and set back to 150 with the flag cleared.
			// updateNextExperience then sets experience equal to the threshold, so later calls
			// keep entering this branch.
			if (level > 150) {
				level = 150;
				levelUpFlag = 0;
			}
			// The event is logged with the new level, including when the level is capped.
			LogCache.getInstance().logEvent("12", level);
			updateNextExperience();
		}
	}

	/**
	 * A level of 0 is first raised to 1. The threshold looked up is for this.level + 1: level 149
	 * asks for 150. Level 150 falls to the else branch, which pins both the threshold and
	 * experience to the level 150 value.
	 */
	public final void updateNextExperience() {
		if (level == 0) {
			level++;
		}
		// This local shadows the field; the field itself stays unchanged below.
		int level = this.level + 1;
		int nextLevelExp = RewardTables.getLevelBonus(level);
		if (level <= 150) {
			nextExperience = nextLevelExp;
		} else {
			nextExperience = RewardTables.getLevelBonus(150);
			experience = nextExperience;
		}
	}

	/**
	 * @return the winStreak
	 */
	public final int getWinStreak() {
		return winStreak;
	}

	/**
	 * @return the loseStreak
	 */
	public final int getLoseStreak() {
		return loseStreak;
	}

	/**
	 * @return the signDays
	 */
	public final int getSignDays() {
		return signDays;
	}

	/**
	 * @return the tutorialDone
	 */
	public final boolean isTutorialDone() {
		return tutorialDone;
	}

	/**
	 * @return the extraData
	 */
	public final String getExtraData() {
		return extraData;
	}

	public final void incrementTeachState() {
		teachState++;
	}

	/**
	 * A next-level score of zero or less is returned unchanged. Otherwise the result is the points
	 * still needed; for example, 500 - 320 gives 180.
	 */
	public final int getLadderScoreGap() {
		if (ladderNextLevelScore <= 0) {
			return ladderNextLevelScore;
		} else {
			return ladderNextLevelScore - ladderScore;
		}
	}

	/**
	 * The comparison is strict, so an id of exactly 20000000 returns false.
	 */
	public final boolean isSystemUser() {
		return id > 20000000;
	}

	@Override
	public final String toString() {
		return "User [id=" + id + ", mac=" + mac + ", password=" + password
				+ ", nickname=" + nickname + ", avatarImg=" + avatarImg
				+ ", phone=" + phone + ", loginType=" + loginType
				+ ", isOnline=" + online + ", gold=" + gold + ", diamond="
				+ diamond + ", strength=" + strength + ", maxStrength="
				+ maxStrength + ", level=" + level + ", experience="
				+ experience + ", nextExperience=" + nextExperience
				+ ", ladderLevel=" + ladderLevel + ", ladderScore="
				+ ladderScore + ", ladderNextLevelScore="
				+ ladderNextLevelScore + ", pvpWin=" + pvpWin
				+ ", bestLadderLevel=" + bestLadderLevel + ", championNum="
				+ championNum + ", channel=" + channel + ", teachState="
				+ teachState + "]";
	}


}
