package com.app.model;

import com.game.io.ByteReader;

import java.util.Random;

/**
 * A prize entry; probability and valueOptions are set only through setters, never by load.
 */
public final class Gift implements Cloneable {
	private int id;
	//礼品名称
	private String giftName;
	//礼品中奖概率
	private double probability;
	// 礼品库存
	private int stock;
	//每天领取限制数量
	private int limit;
	//排序
	private int sortOrder;
	// 选择值
	private int selectedValue;
	// 随机值选值集合
	private String valueOptions;
	/**
	 * @return the id
	 */
	public final int getId() {
		return id;
	}
	/**
	 * @param probability the probability to set
	 */
	public final void setProbability(double probability) {
		this.probability = probability;
	}
	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Reads id, name, stock, daily limit, sort order, then selectedValue as a single byte.
	 */
	public final void load(ByteReader bis){
		this.id = bis.readInt();
		this.giftName = bis.readString();
		this.stock = bis.readInt();
		this.limit = bis.readInt();
		this.sortOrder = bis.readInt();
		this.selectedValue = bis.readByte();
	}
	
	public final void setGiftName(String name){
		giftName = name;
	}
	
	public final String getGiftName(){
		return giftName;
	}
	
	public final void setValueOptions(String options){
		valueOptions = options;
	}
	/**
	 * @param stock the stock to set
	 */
	public final void setStock(int stock) {
		this.stock = stock;
	}
	/**
	 * @return the probability
	 */
	public final double getProbability() {
		return probability;
	}
	/**
	 * @param limit the limit to set
	 */
	public final void setLimit(int limit) {
		this.limit = limit;
	}
	/**
	 * @return the stock
	 */
	public final int getStock() {
		return stock;
	}
	/**
	 * @param sortOrder the sortOrder to set
	 */
	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	/**
	 * @return the limit
	 */
	public final int getLimit() {
		return limit;
	}
	/**
	 * @param selectedValue the selectedValue to set
	 */
	public final void setSelectedValue(int selectedValue) {
		this.selectedValue = selectedValue;
	}
	/**
	 * @return the sortOrder
	 */
	public final int getSortOrder() {
		return sortOrder;
	}
	/**
	 * @return the selectedValue
	 */
	public final int getSelectedValue() {
		return selectedValue;
	}
	
	/**
	 * valueOptions is a slash-separated list of integers, one picked uniformly. For "10/20/50",
	 * nextInt(3) yields 0 to 2, giving 10, 20 or 50. Throws if options are null or any entry is
	 * not an integer.
	 */
	public final void pickRandomValue(){
		String[] values = valueOptions.split("/");
		int size = values.length;
		Random ran = new Random();
		selectedValue = Integer.parseInt(values[ran.nextInt(size)]);
	}
	/**
	 * A new gift with this one's fields, so that a draw's roll or swap changes the drawn gift and
	 * not the table's.
	 */
	public final Gift copy() {
		try {
			return (Gift) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
	@Override
	public final String toString() {
		return "Gift [id=" + id + ", giftName=" + giftName + ", probability="
				+ probability + "]";
	}
	
}
