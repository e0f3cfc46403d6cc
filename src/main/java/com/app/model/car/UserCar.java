/*
 * Tracks one player's copy of a car: four upgrade levels labelled A to D, the stats they produce
 * and whether each level has hit its cap. Every table lookup indexes a RewardTables array by
 * carId, and base stats come from the cached Car with the same id. Callers set carId and the
 * levels, then call initStats. Each upgrade method raises one level and recomputes the stats, that
 * level's effect and the all-maxed flag. The level setters change only the stored number, so
 * derived fields stay stale until initStats or an upgrade runs.
 */
package com.app.model.car;

import com.game.reward.RewardTables;
import com.game.state.cache.RecordCache;
import java.math.BigDecimal;

public final class UserCar {

    private int carId;
    private int carStatus;
    private int totalCompetitiveForce;
    private int levelA;
    private int speed;
    private int levelB;
    private double acceleration;
    private int levelC;
    private double manipulation;
    private int levelD;
    private int earthquake;
    private int upgradeCost;
    private long timestamp;
    private int effectA;
    private int effectB;
    private int effectC;
    private int effectD;
    private boolean maxedA = false;
    private boolean maxedB = false;
    private boolean maxedC = false;
    private boolean maxedD = false;
    private int nextSpeed;
    private int maxLevelA;
    private int maxLevelB;
    private int maxLevelC;
    private int nextEarthquake;
    private int maxLevelD;
    private boolean allMaxed;
    private double nextAcceleration;
    private double nextManipulation;

    /**
     * Effect A is the tier reward for the current level while that level is below
     * SEAT_COUNT[carId]. At or above that cap only the maxed flag is set and effectA keeps its
     * last value, so after the upgrade from cap-1 to cap it still holds the reward for level
     * cap-1.
     */
    private void updateEffectA() {
        int maxLevel = RewardTables.SEAT_COUNT[carId];
        if (levelA < maxLevel) {
            effectA = RewardTables.getTierReward(carId, levelA);
        } else {
            maxedA = true;
        }
    }

    private void updateEffectB() {
        int maxLevel = RewardTables.SEAT_COUNT[carId];
        if (levelB < maxLevel) {
            effectB = RewardTables.getTierReward(carId, levelB);
        } else {
            maxedB = true;
        }
    }

    private void updateEffectC() {
        int maxLevel = RewardTables.SEAT_COUNT[carId];
        if (levelC < maxLevel) {
            effectC = RewardTables.getTierReward(carId, levelC);
        } else {
            maxedC = true;
        }
    }

    private void updateEffectD() {
        int maxLevel = RewardTables.SEAT_COUNT[carId];
        if (levelD < maxLevel) {
            effectD = RewardTables.getTierReward(carId, levelD);
        } else {
            maxedD = true;
        }
    }

    // current and next-level values of each stat, from the base car plus per-level increments
    private void recalculateStats() {
        // If the cached Car is missing, each stat block is skipped and its fields keep their
        // previous values. For example, maxSpeed 200, GEAR_LEVEL 5 and levelA 3 under a cap of 10
        // give speed 215 and nextSpeed 220.
        Car car = RecordCache.getInstance().getById(carId);
        if (car != null) {
            int maxLevel = RewardTables.SEAT_COUNT[carId];
            if (levelA < maxLevel) {
                speed = car.getMaxSpeed() + RewardTables.GEAR_LEVEL[carId] * levelA;
                nextSpeed = car.getMaxSpeed() + RewardTables.GEAR_LEVEL[carId] * (levelA + 1);
            } else {
                // At or past the cap the level is clamped to maxLevel and the next value equals
                // the current one, so a level set above the cap still yields the capped stat.
                speed = car.getMaxSpeed() + RewardTables.GEAR_LEVEL[carId] * maxLevel;
                nextSpeed = speed;
            }
        }

        car = RecordCache.getInstance().getById(carId);
        if (car != null) {
            int maxLevel = RewardTables.SEAT_COUNT[carId];
            if (levelB < maxLevel) {
                // The sum is rounded to one decimal with mode 4, BigDecimal.ROUND_HALF_UP, so a
                // sum of 8.75 becomes 8.8. The base value also passes through Car.getAcceleration,
                // which rounds and rewrites the cached car's own field.
                acceleration = new BigDecimal(car.getAcceleration() + RewardTables.ENGINE_FACTOR[carId] * levelB).
                    setScale(1, 4).doubleValue();
                nextAcceleration = new BigDecimal(car.getAcceleration() + RewardTables.ENGINE_FACTOR[carId] * (levelB + 1)).
                    setScale(1, 4).doubleValue();
            } else {
                acceleration = new BigDecimal(car.getAcceleration() + RewardTables.ENGINE_FACTOR[carId] * maxLevel).
                    setScale(1, 4).doubleValue();
                nextAcceleration = acceleration;
            }
        }

        car = RecordCache.getInstance().getById(carId);
        if (car != null) {
            int maxLevel = RewardTables.SEAT_COUNT[carId];
            if (levelC < maxLevel) {
                // Manipulation follows the same pattern with WEIGHT_FACTOR, though its base value
                // comes unrounded from Car.getManipulation.
                manipulation = new BigDecimal(car.getManipulation() + RewardTables.WEIGHT_FACTOR[carId] * levelC).
                    setScale(1, 4).doubleValue();
                nextManipulation = new BigDecimal(car.getManipulation() + RewardTables.WEIGHT_FACTOR[carId] * (levelC + 1)).
                    setScale(1, 4).doubleValue();
            } else {
                manipulation = new BigDecimal(car.getManipulation() + RewardTables.WEIGHT_FACTOR[carId] * maxLevel).
                    setScale(1, 4).doubleValue();
                nextManipulation = manipulation;
            }
        }

        car = RecordCache.getInstance().getById(carId);
        if (car != null) {
            int maxLevel = RewardTables.SEAT_COUNT[carId];
            if (levelD < maxLevel) {
                earthquake = car.getEarthquake() + RewardTables.TRACK_LAPS[carId] * levelD;
                nextEarthquake = car.getEarthquake() + RewardTables.TRACK_LAPS[carId] * (levelD + 1);
            } else {
                earthquake = car.getEarthquake() + RewardTables.TRACK_LAPS[carId] * maxLevel;
                nextEarthquake = earthquake;
            }
        }

        car = RecordCache.getInstance().getById(carId);
        // Competitive force uses the raw levels, not capped ones, and falls back to a base of 0
        // when no car is cached. For example, base 1000, levels 2, 3, 1 and 0, and CAR_SPEED 20
        // give 1000 + 6 * 20 = 1120.
        int baseForce = car == null ? 0 : car.getCompetitiveForce();
        totalCompetitiveForce = baseForce +
            (levelA + levelB + levelC + levelD) * RewardTables.CAR_SPEED[carId];
    }

    /**
     * True only when all four maxed flags are set; it is recomputed after every upgrade and in
     * initStats.
     */
    private void updateAllMaxed() {
        if ((maxedA) && (maxedB) && (maxedD) && (maxedC))
            allMaxed = true;
        else
            allMaxed = false;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final double getNextAcceleration() {
        return nextAcceleration;
    }

    public final double getManipulation() {
        return manipulation;
    }

    public final double getNextManipulation() {
        return nextManipulation;
    }

    /**
     * Returns false and changes nothing once levelA has reached SEAT_COUNT[carId]. Otherwise it
     * increments the level, recomputes every stat, then refreshes effect A for the new level and
     * the all-maxed flag.
     */
    public final boolean upgradeA() {
        int maxLevel = RewardTables.SEAT_COUNT[carId];
        boolean upgraded = false;
        if (levelA < maxLevel) {
            levelA += 1;
            recalculateStats();
            updateEffectA();
            updateAllMaxed();
            upgraded = true;
        }
        return upgraded;
    }

    public final boolean upgradeB() {
        int maxLevel = RewardTables.SEAT_COUNT[carId];
        boolean upgraded = false;
        if (levelB < maxLevel) {
            levelB += 1;
            recalculateStats();
            updateEffectB();
            updateAllMaxed();
            upgraded = true;
        }
        return upgraded;
    }

    public final boolean upgradeC() {
        int maxLevel = RewardTables.SEAT_COUNT[carId];
        boolean upgraded = false;
        if (levelC < maxLevel) {
            levelC += 1;
            recalculateStats();
            updateEffectC();
            updateAllMaxed();
            upgraded = true;
        }
        return upgraded;
    }

    public final boolean upgradeD() {
        int maxLevel = RewardTables.SEAT_COUNT[carId];
        boolean upgraded = false;
        if (levelD < maxLevel) {
            levelD += 1;
            recalculateStats();
            updateEffectD();
            updateAllMaxed();
            upgraded = true;
        }
        return upgraded;
    }

    /**
     * Must run after carId and the levels are set, since every lookup indexes by carId; an id
     * outside the RewardTables arrays throws ArrayIndexOutOfBoundsException. Until it runs, the
     * max-level getters return 0.
     */
    public final void initStats() {
        recalculateStats();
        updateEffectA();
        updateEffectB();
        updateEffectC();
        updateEffectD();
        maxLevelA = RewardTables.SEAT_COUNT[carId];
        maxLevelB = RewardTables.SEAT_COUNT[carId];
        maxLevelC = RewardTables.SEAT_COUNT[carId];
        maxLevelD = RewardTables.SEAT_COUNT[carId];

        updateAllMaxed();
    }

    /**
     * Looks the car up on every call and returns 0 when the cache has no entry for this id.
     */
    public final int getBaseCompetitiveForce() {
        Car car = RecordCache.getInstance().getById(carId);
        return car == null ? 0 : car.getCompetitiveForce();
    }

    public final int getCarId() {
        return carId;
    }

    public final void setCarId(int carId) {
        this.carId = carId;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final int getCarStatus() {
        return carStatus;
    }

    public final void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public final int getTotalCompetitiveForce() {
        return totalCompetitiveForce;
    }

    /**
     * Stores the level only; call initStats or an upgrade method afterwards to refresh stats,
     * effects and flags.
     */
    public final void setLevelA(int levelA) {
        this.levelA = levelA;
    }

    public final int getSpeed() {
        return speed;
    }

    public final void setLevelB(int levelB) {
        this.levelB = levelB;
    }

    public final double getAcceleration() {
        return acceleration;
    }

    public final void setLevelC(int levelC) {
        this.levelC = levelC;
    }

    public final int getLevelA() {
        return levelA;
    }

    public final void setLevelD(int levelD) {
        this.levelD = levelD;
    }

    public final int getEffectA() {
        return effectA;
    }

    /**
     * The cost is only stored and returned here; nothing in this class derives or uses it.
     */
    public final void setUpgradeCost(int upgradeCost) {
        this.upgradeCost = upgradeCost;
    }

    public final boolean isMaxedA() {
        return maxedA;
    }

    public final int getLevelB() {
        return levelB;
    }

    public final int getEffectB() {
        return effectB;
    }

    public final boolean isMaxedB() {
        return maxedB;
    }

    public final int getLevelC() {
        return levelC;
    }

    public final int getEffectC() {
        return effectC;
    }

    public final boolean isMaxedC() {
        return maxedC;
    }

    public final int getEarthquake() {
        return earthquake;
    }

    public final int getLevelD() {
        return levelD;
    }

    public final int getEffectD() {
        return effectD;
    }

    public final boolean isMaxedD() {
        return maxedD;
    }

    public final int getNextSpeed() {
        return nextSpeed;
    }

    public final int getMaxLevelA() {
        return maxLevelA;
    }

    public final int getMaxLevelB() {
        return maxLevelB;
    }

    public final int getMaxLevelC() {
        return maxLevelC;
    }

    public final int getNextEarthquake() {
        return nextEarthquake;
    }

    public final int getMaxLevelD() {
        return maxLevelD;
    }

    public final boolean isAllMaxed() {
        return allMaxed;
    }

    public final int getUpgradeCost() {
        return upgradeCost;
    }

    @Override
    public final String toString() {
        return "UserCar [carId=" + carId + ", carStatus=" + carStatus + "]";
    }

}
