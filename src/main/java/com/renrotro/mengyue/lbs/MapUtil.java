/*
 * String helpers for "longitude;latitude" pairs and for cutting a city name out of an address.
 */
package com.renrotro.mengyue.lbs;

public class MapUtil {

	public static String getLoc(String longtitude,String latitude){
		return longtitude+";"+latitude;
	}
	public static String getLongitude(String loc){
		return loc.split(";")[0];
	}
	public static String getLatitude(String loc){
		return loc.split(";")[1];
	}
	//去掉省份前缀和“市”之后的部分,得到城市名
	public static String getCityName(String cname){
		// For example, "广东省深圳市" gives "深圳", and "北京市", which has no "省", gives "北京".
		String city="";
		String[] c=((cname.split("市"))[0]).split("省");
		if(c.length!=1)
			city= c[1];
		else{
			c=cname.split("市")[0].split("区");
			city=c.length!=1?(c[1]+"区"):cname.split("市")[0];
		}
		return city;	
	}
}
