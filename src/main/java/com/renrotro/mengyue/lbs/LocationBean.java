/*
 * Carries a place's address, its latitude and longitude as strings, and a time value; it can pass
 * between components as a Parcelable or be serialized.
 */
package com.renrotro.mengyue.lbs;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LocationBean implements Parcelable,Serializable{

	private String address;
	private String latitude;//纬度
	private String longtitude;//经度
	private long time;
	
	
	
	public LocationBean(String address, String latitude, String longtitude,
			long time) {
		super();
		this.address = address;
		this.latitude = latitude;
		this.longtitude = longtitude;
		this.time = time;
	}
	
	
	public String getAddress() {
		return address;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongtitude() {
		return longtitude;
	}
	public long getTime() {
		return time;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}
	public void setTime(long time) {
		this.time = time;
	}
	/**
	 * Reads the fields in the exact order that writeToParcel writes them, so changing one order
	 * without the other misreads the data.
	 */
	public LocationBean(Parcel in){
		address=in.readString();
		latitude=in.readString();
		longtitude=in.readString();
		time=in.readLong();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes in the same order as the Parcel constructor reads: address, latitude, longitude,
		// time.
		dest.writeString(address);
		dest.writeString(latitude);
		dest.writeString(longtitude);
		dest.writeLong(time);
	}
	
	/**
	 * Android looks up this field by name to rebuild instances from a Parcel, for example from
	 * putParcelableArrayListExtra.
	 */
	public static final Parcelable.Creator<LocationBean> CREATOR = new LocationBeanCreator();
	
	
}
