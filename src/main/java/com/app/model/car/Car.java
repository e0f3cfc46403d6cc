/*
 * Holds the static definition of one car, filled field by field from a ByteReader record or
 * through setters, and read back through getters. read decodes only the catalogue fields, while
 * gold, level and the three bonus values come only from their setters. The acceleration getter
 * rounds the stored value in place, so later toString output shows the rounded number.
 */
package com.app.model.car;

import com.game.io.ByteReader;
import java.math.BigDecimal;

public final class Car {
    private int carId;
    private String carName;
    private String shortName;
    private String carDesc;
    private int quality;
    private int maxSpeed;
    private double acceleration;
    private double manipulation;
    private int earthquake;
    private int competitiveForce;
    private int masonry;
    private int gold;
    private int level;
    private int bonusOne;
    private int bonusTwo;
    private int bonusThree;

    public final int getCarId() {
        return carId;
    }

    public final void setAcceleration(double a) {
        acceleration = a;
    }

    public final void setCarId(int id) {
        carId = id;
    }

    /**
     * The consumption order is fixed by the stream layout: an id byte, three strings, a quality
     * byte, four stats as shorts, competitive force as an int and masonry as a short. Reordering
     * any call would misalign every later field.
     */
    public final void read(ByteReader ibuffer) {
        carId = ibuffer.readByte();
        carName = ibuffer.readString();
        shortName = ibuffer.readString();
        carDesc = ibuffer.readString();
        quality = ibuffer.readByte();
        maxSpeed = ibuffer.readShort();
        // Acceleration and manipulation arrive as whole-number shorts and are widened to double,
        // so they hold fractions only when a setter supplies them.
        acceleration = ibuffer.readShort();
        manipulation = ibuffer.readShort();
        earthquake = ibuffer.readShort();
        competitiveForce = ibuffer.readInt();
        masonry = ibuffer.readShort();
    }

    public final void setCarName(String c) {
        carName = c;
    }

    public final int getQuality() {
        return quality;
    }

    public final void setManipulation(double m) {
        manipulation = m;
    }

    public final void setQuality(int q) {
        quality = q;
    }

    public final void setCarDesc(String c) {
        carDesc = c;
    }

    public final int getCompetitiveForce() {
        return competitiveForce;
    }

    public final void setCompetitiveForce(int c) {
        competitiveForce = c;
    }

    public final void setShortName(String s) {
        shortName = s;
    }

    public final int getMasonry() {
        return masonry;
    }

    public final void setMasonry(int m) {
        masonry = m;
    }

    public final int getGold() {
        return gold;
    }

    public final void setGold(int g) {
        gold = g;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int l) {
        level = l;
    }

    public final String getCarName() {
        return carName;
    }

    public final void setEarthquake(int e) {
        earthquake = e;
    }

    public final String getCarDesc() {
        return carDesc;
    }

    public final void setMaxSpeed(int m) {
        maxSpeed = m;
    }

    public final int getEarthquake() {
        return earthquake;
    }

    public final void setBonusOne(int b) {
        bonusOne = b;
    }

    public final int getMaxSpeed() {
        return maxSpeed;
    }

    public final void setBonusTwo(int b) {
        bonusTwo = b;
    }

    // rounds the stored value to one decimal before returning it
    public final double getAcceleration() {
        // Mode 4 is BigDecimal.ROUND_HALF_UP, and the BigDecimal is built from the exact binary
        // double. So 12.25 becomes 12.3, while a value written as 12.35 is stored slightly below
        // it and also becomes 12.3.
        acceleration = new BigDecimal(acceleration).setScale(1, 4).doubleValue();
        return acceleration;
    }

    public final void setBonusThree(int b) {
        bonusThree = b;
    }

    public final String getShortName() {
        return shortName;
    }

    public final int getBonusOne() {
        return bonusOne;
    }

    public final int getBonusTwo() {
        return bonusTwo;
    }

    public final int getBonusThree() {
        return bonusThree;
    }

    /**
     * Unlike getAcceleration, this returns the stored value unrounded.
     */
    public final double getManipulation() {
        return manipulation;
    }

    @Override
    public final String toString() {
        return "Car [carId=" + carId + ", carName=" + carName + ", shortName=" + shortName + ", carDesc=" + carDesc + ", quality="
                + quality + ", maxSpeed=" + maxSpeed + ", acceleration=" + acceleration + ", manipulation="
                + manipulation + ", earthquake=" + earthquake + ", competitiveForce=" + competitiveForce + ", masonry=" + masonry
                + ", gold=" + gold + ", level=" + level + "]";
    }

}
