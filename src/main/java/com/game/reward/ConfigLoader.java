/*
 * Reads the bundled config.json once and turns its named tables into model objects: cars, tracks
 * (as Racer), props, lottery cards, gifts, tasks and tips. Each loader asks tables() for the
 * parsed file, walks its array in file order and copies fields with org.json's opt getters, so a
 * missing key gives 0, an empty string, or NaN for doubles. The parsed file stays cached for the
 * life of the class.
 */
package com.game.reward;

import com.app.model.Gift;
import com.app.model.RandomCardReward;
import com.app.model.car.Car;
import com.app.model.props.PropsItem;
import com.app.model.racer.Racer;
import com.app.model.task.Task;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内置默认配置表（首次启动与单机同步使用），数据在 config.json 中。Cars, tracks and props use
 * the same keys as SaveDataManager.
 */
public abstract class ConfigLoader {

	/**
	 * Parsed config.json; null until the first successful tables() call.
	 */
	private static JSONObject tables = null;

	private static JSONObject tables() {
		if (tables == null) {
			try {
				// A name without a leading slash resolves next to this class, in the
				// com/game/reward resource folder.
				InputStream in = ConfigLoader.class.getResourceAsStream("config.json");
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) != -1)
					bos.write(buf, 0, len);
				in.close();
				// Decoded as UTF-8 only after the whole stream is buffered, so multi-byte
				// characters split across 4096-byte reads stay intact.
				tables = new JSONObject(new String(bos.toByteArray(), "UTF-8"));
			} catch (Exception e) {
				// A missing resource or bad JSON ends here; tables stays null, so the next call
				// reads the file again.
				throw new RuntimeException("config.json", e);
			}
		}
		return tables;
	}

	private static JSONArray table(String name) {
		// optJSONArray gives null when the key is absent or not an array.
		return tables().optJSONArray(name);
	}

	public static String getDefaultNickname() {
		return tables().optString("nickname");
	}

	public static List loadRecords() {
		// Same list as loadCars, returned as a raw List.
		return loadCars();
	}

	/**
	 * Builds one Car per array element; an absent CarAcceleration or CarManipulation becomes NaN
	 * through optDouble.
	 */
	public static List<Car> loadCars() {
		List<Car> list = new ArrayList<Car>();
		JSONArray array = table("cars");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			Car car = new Car();
			car.setCarId(o.optInt("CarId"));
			car.setMaxSpeed(o.optInt("CarMaxSpeed"));
			car.setQuality(o.optInt("CarQuality"));
			car.setAcceleration(o.optDouble("CarAcceleration"));
			car.setManipulation(o.optDouble("CarManipulation"));
			car.setCompetitiveForce(o.optInt("CarCompetitiveForce"));
			car.setMasonry(o.optInt("CarMasonry"));
			car.setGold(o.optInt("CarGold"));
			car.setLevel(o.optInt("CarLevel"));
			car.setCarName(o.optString("CarName"));
			car.setCarDesc(o.optString("CarDesc"));
			car.setEarthquake(o.optInt("CarEarthquake"));
			car.setShortName(o.optString("carShortName"));
			// careqTime, carBluePrint and carComponent go into bonusOne, bonusTwo and bonusThree
			// in that order.
			car.setBonusOne(o.optInt("careqTime"));
			car.setBonusTwo(o.optInt("carBluePrint"));
			car.setBonusThree(o.optInt("carComponent"));
			list.add(car);
		}
		return list;
	}

	public static List loadTrackRewards() {
		List list = new ArrayList();
		JSONArray array = table("tracks");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			// Track rows reuse Racer's fields and LevelLoader reads them back, so TrackrankCond
			// becomes targetRank, startPoint startPos, circleNum bestLaps, speedNum stripCount,
			// trackgameType modeIndex and raceLevel, trackcarerhp maxHp, tracktaskseconds
			// timeLimit and Tracktaskgoal hunterLimit.
			Racer track = new Racer();
			track.setRacerId(o.optInt("TrackId"));
			track.setRankPoint(o.optInt("TracktrackType"));
			track.setSpeedLevel(o.optInt("TrackrankCond"));
			track.setNickName(o.optString("trackName"));
			track.setCarId(o.optInt("TrackCompetitiveForce"));
			track.setPower(o.optInt("TrackExperience"));
			track.setHandling(o.optInt("startPoint"));
			track.setWeight(o.optInt("sign"));
			track.setTopSpeed(o.optInt("circleNum"));
			track.setAccel(o.optInt("speedNum"));
			track.setNitro(o.optInt("mapId"));
			track.setRaceLevel(o.optInt("trackgameType"));
			track.setBoost(o.optInt("trackcarerhp"));
			track.setSignature(o.optString("TrackrewardName"));
			track.setSlotCount(o.optInt("tracktaskseconds"));
			track.setRankIndex(o.optInt("Tracktaskgoal"));
			track.setWinCount(o.optInt("TracktaskCommon"));
			track.setLossCount(o.optInt("initTime_1"));
			track.setBestLap(o.optInt("addTime_1"));
			track.setStamina(o.optInt("registration"));
			list.add(track);
		}
		return list;
	}

	public static List loadPrizes() {
		List list = new ArrayList();
		JSONArray array = table("props");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			PropsItem item = new PropsItem();
			item.setItemId(o.optInt("PropsId"));
			// The props' skill type and price are stored in itemNum and itemLevel.
			item.setItemNum(o.optInt("PropsskillType"));
			item.setItemLevel(o.optInt("Propsprice"));
			item.setItemName(o.optString("Propsname"));
			item.setItemDesc(o.optString("Propsdescribe"));
			list.add(item);
		}
		return list;
	}

	/**
	 * 翻牌奖励：cardType "0".."3" and "4A".."4E" are the draw groups of LotteryDraw; id is the
	 * reward kind (3 gold, 4 diamonds, 5 car, 6 parts, 9 props).
	 */
	public static List loadLotteryItems() {
		List list = new ArrayList();
		JSONArray array = table("lottery");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			RandomCardReward reward = new RandomCardReward();
			reward.setIndex(o.optInt("index"));
			reward.setCardType(o.optString("cardType"));
			reward.setId(o.optInt("id"));
			reward.setTypeId(o.optInt("typeId"));
			reward.setValue(o.optInt("value"));
			reward.setContent(o.optString("content"));
			reward.setWeight(o.optDouble("weight"));
			// addValue is read as a double and narrowed to float.
			reward.setAddValue((float) o.optDouble("addValue"));
			list.add(reward);
		}
		return list;
	}

	public static Map loadTipMap() {
		Map map = new HashMap();
		JSONObject tips = tables().optJSONObject("tips");
		for (Iterator keys = tips.keys(); keys.hasNext();) {
			String key = (String) keys.next();
			JSONArray array = tips.optJSONArray(key);
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++)
				list.add(array.optString(i));
			// Keys must be integer text, since Integer.valueOf throws NumberFormatException
			// otherwise; the HashMap keeps no key order, while each list keeps its array order.
			map.put(Integer.valueOf(key), list);
		}
		return map;
	}

	/**
	 * 抽奖奖品：stock is the reward kind, sortOrder the props slot, limit the amount.
	 */
	public static List loadGiftRewards() {
		List list = new ArrayList();
		JSONArray array = table("gifts");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			Gift gift = new Gift();
			gift.setId(o.optInt("id"));
			gift.setGiftName(o.optString("giftName"));
			gift.setProbability(o.optDouble("probability"));
			gift.setStock(o.optInt("stock"));
			gift.setSortOrder(o.optInt("sortOrder"));
			gift.setLimit(o.optInt("limit"));
			gift.setValueOptions(o.optString("valueOptions"));
			list.add(gift);
		}
		return list;
	}

	/**
	 * 任务表：taskType 1 daily, 2 repeat; taskCommon is the event counted by
	 * TaskCache.addTaskProgress.
	 */
	public static List loadTasks() {
		List list = new ArrayList();
		JSONArray array = table("tasks");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			Task task = new Task();
			task.setId(o.optInt("id"));
			task.setTaskName(o.optString("taskName"));
			task.setTaskType(o.optInt("taskType"));
			task.setTaskLevel(o.optInt("taskLevel"));
			task.setNum(o.optInt("num"));
			task.setTaskCommon(o.optInt("taskCommon"));
			task.setRewardType(o.optInt("rewardType"));
			List gifts = new ArrayList();
			JSONArray g = o.optJSONArray("gifts");
			for (int j = 0; j < g.length(); j++) {
				// These task gifts are com.app.model.gift.Gift, a different class from the
				// com.app.model.Gift that loadGiftRewards builds.
				com.app.model.gift.Gift gift = new com.app.model.gift.Gift();
				gift.setId(g.optJSONObject(j).optInt("id"));
				gift.setTypeId(g.optJSONObject(j).optInt("typeId"));
				gift.setValue(g.optJSONObject(j).optInt("value"));
				gifts.add(gift);
			}
			task.setGiftList(gifts);
			list.add(task);
		}
		return list;
	}
}
