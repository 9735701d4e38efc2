package com.dradator.common.data;

public interface IDataSerializable {

	/**
	 * get current status
	 */

	String getDataState();

	/**
	 * deserialize raws to data
	 * 
	 * @param raws
	 */
	boolean parseFromRaw(byte[] raws);

	/**
	 * serialize data to raws
	 */
	byte[] toBytes();

	/**
	 * if parseFromRaw recently
	 */
	boolean isDeserialized();

}
