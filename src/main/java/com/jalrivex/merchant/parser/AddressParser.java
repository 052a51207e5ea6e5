/*
 * Builds address data from the bundled XML address resource, reading it with an Android pull
 * parser one start tag at a time and turning city and area elements into inner-class objects of an
 * FDAddressModel. Each method opens its own parser on the same resource and closes it before
 * returning. Parse and IO errors are printed, not thrown, so a broken document yields whatever was
 * collected before the error. All three methods depend on a fixed child order: a city holds id,
 * index, name, then either a "true" hot flag followed by a province id or just the province id,
 * and an area holds city id, id, name.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.bean.FDAddressModel;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddressParser {

	/**
	 * parseAddresses:(根据pull分析器解析XML获取所有的城市与区域信息)
	 */
	public static FDAddressModel parseAddresses(Context context ) {
		XmlResourceParser parser = context.getResources().getXml(
				R.xml.addressxml);
		FDAddressModel addressModel = new FDAddressModel();

		ArrayList<FDAddressModel.City> cities = new ArrayList<FDAddressModel.City>();
		ArrayList<FDAddressModel.Area> areas = new ArrayList<FDAddressModel.Area>();

		FDAddressModel.City mCity;
		FDAddressModel.Area mArea;

		try {
			// The loop's next() resumes after whatever the nested next()/nextText() calls below
			// consumed, so children already read are not seen again as events.
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if (TextUtils.equals(tagName, "city")) {
						// City is an inner class, so each instance needs addressModel as its
						// enclosing object.
						mCity = addressModel.new City();
						// next() moves from the city start tag to the next event, which must be
						// the first child start tag; nextText() then returns that child's text and
						// leaves the parser on its end tag, ready for the next child.
						parser.next();
						String cityId = parser.nextText();
						mCity.setId(cityId);

						parser.next();
						String index = parser.nextText();
						mCity.setIndex(index);

						parser.next();
						String cityName = parser.nextText();
						mCity.setName(cityName);

						parser.next();
						String isHot = parser.nextText();
						// The fourth child is read two ways: texts "12","B","Bj","true","3" give a
						// hot city with province "3", while "12","B","Bj","3" give a city that is
						// not hot with province "3" taken from the fourth child itself.
						if (TextUtils.equals(isHot, "true")) {
							mCity.setHot(true);
							parser.next();
							String provinceId = parser.nextText();
							mCity.setProvinceId(provinceId);
						} else {
							mCity.setHot(false);
							mCity.setProvinceId(isHot);
						}

						cities.add(mCity);
					} else if (TextUtils.equals(tagName, "area")) {
						mArea = addressModel.new Area();

						parser.next();
						String cityId = parser.nextText();
						mArea.setCityId(cityId);

						parser.next();
						String id = parser.nextText();
						mArea.setId(id);

						parser.next();
						String areaName = parser.nextText();
						mArea.setName(areaName);

						areas.add(mArea);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (cities != null) {
			addressModel.setCityList(cities);
		}

		if (areas != null) {
			addressModel.setAreaList(areas);
		}
		// Reached after a caught parse or IO error too, since those are handled inside the try.
		parser.close();

		return addressModel;
	}
	
	/**
	 * parseAreas:(根据城市id分析指定城市的区域信息)
	 */
	public static FDAddressModel parseAreas(Context context,String cId){
		// Scans the whole resource again on every call, keeping only areas whose first child
		// equals cId.
		XmlResourceParser parser = context.getResources().getXml(
				R.xml.addressxml);
		FDAddressModel addressModel = new FDAddressModel();

		ArrayList<FDAddressModel.Area> areas = new ArrayList<FDAddressModel.Area>();

		FDAddressModel.Area mArea;

		try {
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if (TextUtils.equals(tagName, "area")) {
						mArea = addressModel.new Area();
						parser.next();
						String cityId = parser.nextText();
						// On a mismatch the area's other children are left unread; the outer loop
						// then steps over them as plain events, which the switch ignores because
						// only "area" start tags are acted on.
						if(TextUtils.equals(cId, cityId)){
							mArea.setCityId(cityId);
							
							parser.next();
							String id = parser.nextText();
							mArea.setId(id);

							parser.next();
							String areaName = parser.nextText();
							mArea.setName(areaName);

							areas.add(mArea);
						}
					} 
					break;
				case XmlPullParser.END_TAG:
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (areas != null) {
			addressModel.setAreaList(areas);
		}
		parser.close();

		return addressModel;
	}
	
	/**
	 * Returns the first matching city, or null when no city name contains cityName or parsing
	 * fails before a match.
	 */
	public static FDAddressModel.City findCity(Context context,String cityName){
		XmlResourceParser parser = context.getResources().getXml(
				R.xml.addressxml);
		// Only used as the enclosing object that City instances need.
		FDAddressModel addressModel = new FDAddressModel();

		FDAddressModel.City mCity = null;

		try {
			// The first city whose name holds cityName ends the search.
			for (int eventType = parser.getEventType(); mCity == null && eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if (TextUtils.equals(tagName, "city")) {
						
						parser.next();
						String cityId = parser.nextText();
						
						parser.next();
						String index = parser.nextText();
						
						parser.next();
						String cName = parser.nextText();
						
						// Substring match: "Bei" matches "Beijing", and an empty cityName matches
						// the first city read; a null cityName throws NullPointerException, which
						// neither catch handles.
						if(cName.contains(cityName)){
							mCity = addressModel.new City();

							mCity.setId(cityId);
							mCity.setIndex(index);
							mCity.setName(cName);
							
							// The hot flag and province id are read only for the matching city;
							// for others the outer loop skips the rest of their children.
							parser.next();
							String isHot = parser.nextText();
							if (TextUtils.equals(isHot, "true")) {
								mCity.setHot(true);
								parser.next();
								String provinceId = parser.nextText();
								mCity.setProvinceId(provinceId);
							} else {
								mCity.setHot(false);
								mCity.setProvinceId(isHot);
							}
							
							// Leaves only the inner block and switch; the loop then stops on its
							// mCity check after one more next().
							break;
						}
						
					} 
					break;
				case XmlPullParser.END_TAG:
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		parser.close();

		return mCity;
	}
}
