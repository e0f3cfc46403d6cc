package com.app.model;

/**
 * A weighted random card reward. Every field is set through setters; nothing reads it from a
 * stream.
 */
public final class RandomCardReward {
	private int index;
	private String content;
	/**
	 * Weight has a setter but no getter, so it is visible only through toString.
	 */
	private double weight;
	private float addValue;
	
	private int id;
	private int typeId;
	private int value;
	/**
	 * Stored as a String, unlike the int typeId.
	 */
	private String cardType;
	/**
	 * @return the index
	 */
	public final int getIndex() {
		return index;
	}
	/**
	 * @param weight the weight to set
	 */
	public final void setWeight(double weight) {
		this.weight = weight;
	}
	/**
	 * @param addValue the addValue to set
	 */
	public final void setAddValue(float addValue) {
		this.addValue = addValue;
	}
	/**
	 * @param index the index to set
	 */
	public final void setIndex(int index) {
		this.index = index;
	}
	/**
	 * @param content the content to set
	 */
	public final void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * @return the addValue
	 */
	public final float getAddValue() {
		return addValue;
	}
	/**
	 * @param cardType the cardType to set
	 */
	public final void setCardType(String cardType) {
		this.cardType = cardType;
	}
	/**
	 * @param id the id to set
	 */
	public final void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the id
	 */
	public final int getId() {
		return id;
	}
	/**
	 * @param typeId the typeId to set
	 */
	public final void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	/**
	 * @return the typeId
	 */
	public final int getTypeId() {
		return typeId;
	}
	/**
	 * @param value the value to set
	 */
	public final void setValue(int value) {
		this.value = value;
	}
	/**
	 * @return the value
	 */
	public final int getValue() {
		return value;
	}
	/**
	 * @return the cardType
	 */
	public final String getCardType() {
		return cardType;
	}
	@Override
	public final String toString() {
		return "RandomCardReward [index=" + index + ", content=" + content
				+ ", weight=" + weight + ", addValue=" + addValue + ", id="
				+ id + ", typeId=" + typeId + ", value=" + value
				+ ", cardType=" + cardType + "]";
	}
	
	
}
