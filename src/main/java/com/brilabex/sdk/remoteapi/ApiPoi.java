/*
 * Static wrappers that forward point-of-interest requests to the remote service returned by
 * Api.getInstance().getService() and turn its Bundle replies into model objects or exceptions.
 * Every method follows one path: model arguments are flattened with writeBundle, the remote call
 * is made with the caller's timeout, a RemoteException is wrapped in the method's declared
 * exception, a reply carrying an "exception" key is turned into that exception, and otherwise the
 * "value" entry or the returned array of Bundles is read back. The list methods treat a null or
 * empty array as an empty result. The int constants are fixed category codes that none of these
 * methods reference directly.
 */
package com.brilabex.sdk.remoteapi;

import android.os.Bundle;
import android.os.RemoteException;

import com.brilabex.sdk.remoteapi.exception.GeneralException;
import com.brilabex.sdk.remoteapi.exception.InvalidLocationException;
import com.brilabex.sdk.remoteapi.model.Poi;
import com.brilabex.sdk.remoteapi.model.PoiCategory;

import java.util.ArrayList;

public class ApiPoi {
	/**
	 * Private constructor, so the class is used only through its static members.
	 */
	private ApiPoi() {}

    /*
     * API categories
     */
    public final static int USERDEFINE                      = 255;
    /**
     * The codes are not contiguous: 27, 32, 80, 112 to 149 and 163 to 199 have no constant, and
     * the values from 150 up are not declared in numeric order, so code must not assume that every
     * number in a range is a valid category.
     */
    public final static int RENT_A_CAR_FACILITY             = 1;
    public final static int TOURIST_INFORMATION_OFFICE      = 2;
    public final static int MUSEUM                          = 3;
    public final static int THEATRE                         = 4;
    public final static int CULTURAL_CENTRE                 = 5;
    public final static int SPORTS_CENTRE                   = 6;
    public final static int HOSPITAL_POYCLINIC              = 7;
    public final static int POLICE_STATION                  = 8;
    public final static int CITY_HALL                       = 9;
    public final static int POST_OFFICE                     = 10;
    public final static int FIRST_AID_POST                  = 11;
    public final static int PHARMACY                        = 12;
    public final static int DEPARTEMENT_STORE               = 13;
    public final static int BANK                            = 14;
    public final static int TRAVEL_AGENCY                   = 15;
    public final static int PUBLIC_PHONE                    = 16;
    public final static int WAREHOUSE                       = 17;
    public final static int SKI_LIFT_STATION                = 18;
    public final static int ZOO                             = 19;
    public final static int SCENIC_PANORAMIC_VIEW           = 20;
    public final static int TRANSPORT_COMPANY               = 21;
    public final static int CASINO                          = 22;
    public final static int CINEMA                          = 23;
    public final static int WINERY                          = 24;
    public final static int CARGO_CENTRE                    = 25;
    public final static int CAR_SHIPPING_TERMINAL           = 26;
    public final static int CAMPING_GROUND                  = 28;
    public final static int CARAVAN_SITE                    = 29;
    public final static int COACH_AND_LORRY_PARKING         = 30;
    public final static int COMMUNITY_CENTRE                = 31;
    public final static int EMBASSY                         = 33;
    public final static int FRONTIER_CROSSING               = 34;
    public final static int MOTORING_ORGANIZATION_OFFICE    = 35;
    public final static int RECREATION_FACILITY             = 36;
    public final static int ROAD_SIDE_DINER                 = 37;
    public final static int SCHOOL                          = 38;
    public final static int SHOPPING_CENTRE                 = 39;
    public final static int STADIUM                         = 40;
    public final static int TOLL                            = 41;
    public final static int COLLEGE_UNIVERSITY              = 42;
    public final static int BUSINESS_FACILITY               = 43;
    public final static int AIRPORT                         = 44;
    public final static int BUS_STATION                     = 45;
    public final static int EXHIBITION_CENTRE               = 46;
    public final static int KINDERGARTEN                    = 47;
    public final static int EMERGENCY_CALL_STATION          = 48;
    public final static int EMERGENCY_MEDICAL_SERVICE       = 49;
    public final static int FIRE_BRIGADE                    = 50;
    public final static int FREEPORT                        = 51;
    public final static int COMPANY                         = 52;
    public final static int ATM                             = 53;
    public final static int HIPPODROME                      = 54;
    public final static int BEACH                           = 55;
    public final static int RESTAURANT_AREA                 = 56;
    public final static int ICE_SKATING_RINK                = 57;
    public final static int COURTHOUSE                      = 58;
    public final static int MOUNTAIN_PEAK                   = 59;
    public final static int OPERA                           = 60;
    public final static int CONCERT_HALL                    = 61;
    public final static int BOVAG_GARAGE                    = 62;
    public final static int TENNIS_COURT                    = 63;
    public final static int SKATING_RINK                    = 64;
    public final static int WATER_SPORT                     = 65;
    public final static int MUSIC_CENTRE                    = 66;
    public final static int DOCTOR                          = 67;
    public final static int DENTIST                         = 68;
    public final static int VETERINARIAN                    = 69;
    public final static int CAFE_PUB                        = 70;
    public final static int CONVENTION_CENTRE               = 71;
    public final static int LEISURE_CENTRE                  = 72;
    public final static int NIGHTLIFE                       = 73;
    public final static int YACHT_BASIN                     = 74;
    public final static int CONDOMINIUM                     = 75;
    public final static int COMMERCIAL_BUILDING             = 76;
    public final static int INDUSTRIAL_BUILDING             = 77;
    public final static int NATIVES_RESERVATION             = 78;
    public final static int CEMETERY                        = 79;
    public final static int BREAKDOWN_SERVICE               = 81;
    public final static int VEHICLE_EQUIPMENT_PROVIDER      = 82;
    public final static int ENTERTAINMENT                   = 83;
    public final static int ABBEY                           = 84;
    public final static int AMUSEMENT_PARK                  = 85;
    public final static int ARTS_CENTRE                     = 86;
    public final static int BUILDING_FOOTPRINT              = 87;
    public final static int CASTLE                          = 88;
    public final static int CHURCH                          = 89;
    public final static int FACTORY_GROUND_PHILIPS          = 90;
    public final static int FORTRESS                        = 91;
    public final static int GOLF_COURSE                     = 92;
    public final static int HOLIDAY_AREA                    = 93;
    public final static int LIBRARY                         = 94;
    public final static int LIGHTHOUSE                      = 95;
    public final static int MILITARY_CEMETERY               = 96;
    public final static int MONASTERY                       = 97;
    public final static int MONUMENT                        = 98;
    public final static int NATURAL_RESERVE                 = 99;
    public final static int PRISON                          = 100;
    public final static int ROCKS                           = 101;
    public final static int SPORTS_HALL                     = 102;
    public final static int STATE_POLICE_OFFICE             = 103;
    public final static int WALKING_AREA                    = 104;
    public final static int WATER_MILL                      = 105;
    public final static int WINDMILL                        = 106;
    public final static int RENT_A_CAR_PARKING              = 107;
    public final static int CAR_RACETRACK                   = 108;
    public final static int MOUNTAIN_PASS                   = 109;
    public final static int SWIMMING_POOL                   = 110;
    public final static int GOVERNMENT_OFFICE               = 111;
    public final static int AIRLINE_ACCESS                  = 153;
    public final static int FERRY_TERMINAL                  = 152;
    public final static int PARKING_GARAGE                  = 150;
    public final static int PLACE_OF_WORSHIP                = 151;
    public final static int OPEN_PARKING_AREA               = 154;
    public final static int IMPORTANT_TOURIST_ATTRACTION    = 155;
    public final static int RAILWAY_STATION                 = 156;
    public final static int REST_AREA                       = 157;
    public final static int SHOP                            = 158;
    public final static int PARK_AND_RECREATION_AREA        = 159;
    public final static int FOREST_AREA                     = 160;
    public final static int MILITARY_INSTALLATION           = 161;
    public final static int PUBLIC_TRANSPORT_STOP           = 162;
    public final static int CAR_REPAIR_FACILITY             = 200;
    public final static int PETROL_STATION                  = 201;
    public final static int HOTEL_OR_MOTEL                  = 202;
    public final static int RESTAURANT                      = 203;
    public final static int CASH_DISPENSER                  = 204;
    public final static int CAR_DEALER                      = 205;
    
	/**
	 * Sends the POI as a Bundle and returns the reply's "value" string. A binder failure and a
	 * reply with an "exception" key both surface as InvalidLocationException: the first wraps the
	 * RemoteException and the second is built from the reply Bundle.
	 */
	public static String addPoi(Poi poi, int timeout) throws InvalidLocationException {
		Bundle result = new Bundle();
		
		try {
			result = Api.getInstance().getService().addPoi(Poi.writeBundle(poi), timeout);
		} catch (RemoteException e) {
			throw new InvalidLocationException(e);
		}
		
		// The service reports its own failures inside the reply instead of throwing across the
		// binder, so this key check must run before "value" is read.
		if(result.containsKey("exception")) {
			throw new InvalidLocationException(result);
		}
		
		// Bundle.getString returns null if the reply has no "value" entry.
		return result.getString("value");
	}
	
	/**
	 * Registers a category from a name, a bitmap path and the isoCode string; nothing is returned,
	 * so success is simply the absence of an exception.
	 */
	public static void addPoiCategory(String category, String bitmapPath, String isoCode, int timeout) throws GeneralException {
		Bundle result = new Bundle();
		
		try {
			result = Api.getInstance().getService().addPoiCategory(category, bitmapPath, isoCode, timeout);
		} catch (RemoteException e) {
			throw new GeneralException(e);
		}
		
		// A reply with an "exception" key becomes GeneralException, just as a RemoteException does
		// above.
		if(result.containsKey("exception")) {
			throw new GeneralException(result);
		}
	}
	
	/**
	 * Same error handling as addPoiCategory: a RemoteException and an "exception" reply both
	 * become GeneralException.
	 */
	public static void deletePoiCategory(String categoryCode, String name, int timeout) throws GeneralException {
		Bundle result = new Bundle();
		
		try {
			result = Api.getInstance().getService().deletePoiCategory(categoryCode, name, timeout);
		} catch (RemoteException e) {
			throw new GeneralException(e);
		}
		
		if(result.containsKey("exception")) {
			throw new GeneralException(result);
		}
	}
	
	/**
	 * Mirrors addPoi, including its use of InvalidLocationException rather than GeneralException
	 * on both failure paths, and returns the reply's "value" string.
	 */
	public static String deletePoi(Poi poi, int timeout) throws InvalidLocationException {
		Bundle result = new Bundle();
		
		try {
			result = Api.getInstance().getService().deletePoi(Poi.writeBundle(poi), timeout);
		} catch (RemoteException e) {
			throw new InvalidLocationException(e);
		}
		
		if(result.containsKey("exception")) {
			throw new InvalidLocationException(result);
		}
		
		return result.getString("value");
	}
	
	/**
	 * Passes the category ID, name and enabled flag straight through; the outcome is signalled
	 * only by a thrown GeneralException.
	 */
	public static void makeUserPoiVisible(int userCategoryID, String name, boolean enabled, int timeout) throws GeneralException {
		Bundle result = new Bundle();
		
		try {
			result = Api.getInstance().getService().makeUserPoiVisible(userCategoryID, name, enabled, timeout);
		} catch (RemoteException e) {
			throw new GeneralException(e);
		}
		
		if(result.containsKey("exception")) {
			throw new GeneralException(result);
		}
	}
	
	/**
	 * The reply holds one Bundle per POI. An error is signalled by an "exception" key in the first
	 * element, so only result[0] is checked before the whole array is converted.
	 */
	public static ArrayList<Poi> getPoiList(String fileName, boolean bCompile, int timeout) throws GeneralException {
		Bundle[] result = new Bundle[0];
		ArrayList<Poi> arr = new ArrayList<Poi>();
		
		try {
			result = Api.getInstance().getService().getPoiList(fileName, bCompile, timeout);
		} catch (RemoteException e) {
			throw new GeneralException(e);
		}
		
		// A null or zero-length reply returns the empty list created above rather than throwing.
		if(result == null || result.length <= 0) {
			return arr;
		}
		
		if(result[0].containsKey("exception")) {
			throw new GeneralException(result[0]);
		}

		// Capacity is reserved for every element up front and trimmed afterwards; for a reply of
		// 12 Bundles the list ends with size 12 and capacity 12.
		arr.ensureCapacity(result.length);
		
		// Each Bundle, including result[0] once it has passed the exception check, becomes one Poi
		// in reply order.
		for(Bundle b : result) {
			arr.add(Poi.readBundle(b));
		}
		
		arr.trimToSize();
		
		return arr;
	}
	
	/**
	 * Returns a single POI; categoryNumber, category, x and y are passed to the service unchanged.
	 */
	public static Poi findNearbyPoi(int categoryNumber, String category, int x, int y, int timeout) throws GeneralException {
		Bundle result = new Bundle();
		
		try {
			result = Api.getInstance().getService().findNearbyPoi(categoryNumber, category, x, y, timeout);
		} catch (RemoteException e) {
			throw new GeneralException(e);
		}
		
		if(result.containsKey("exception")) {
			throw new GeneralException(result);
		}
		
		// Here "value" holds a nested Bundle that is read as a Poi, unlike addPoi and deletePoi,
		// where it is a string.
		return Poi.readBundle(result.getBundle("value"));
	}
	
	/**
	 * Same array handling as getPoiList. maxCount is only forwarded to the service, and the list
	 * length is whatever the service returns.
	 */
	public static ArrayList<Poi> findNearbyPoiList(int categoryNumber, String category, int x, int y, int maxCount, int timeout) throws GeneralException {
		Bundle[] result = new Bundle[0];
		ArrayList<Poi> arr = new ArrayList<Poi>();
		
		try {
			result = Api.getInstance().getService().findNearbyPoiList(categoryNumber, category, x, y, maxCount, timeout);
		} catch (RemoteException e) {
			throw new GeneralException(e);
		}
		
		if(result == null || result.length <= 0) {
			return arr;
		}
		
		if(result[0].containsKey("exception")) {
			throw new GeneralException(result[0]);
		}

		arr.ensureCapacity(result.length);
		
		for(Bundle b : result) {
			arr.add(Poi.readBundle(b));
		}
		
		arr.trimToSize();
		
		return arr;
	}
	
	/**
	 * Same array handling as getPoiList, but each Bundle is read as a PoiCategory.
	 */
	public static ArrayList<PoiCategory> getPoiCategoryList(int timeout) throws GeneralException {
		Bundle[] result = new Bundle[0];
		ArrayList<PoiCategory> arr = new ArrayList<PoiCategory>();
		
		try {
			result = Api.getInstance().getService().getPoiCategoryList(timeout);
		} catch (RemoteException e) {
			throw new GeneralException(e);
		}
		
		if(result == null || result.length <= 0) {
			return arr;
		}
		
		if(result[0].containsKey("exception")) {
			throw new GeneralException(result[0]);
		}

		arr.ensureCapacity(result.length);
		
		for(Bundle b : result) {
			arr.add(PoiCategory.readBundle(b));
		}
		
		arr.trimToSize();
		
		return arr;
	}
	
	/**
	 * Sends the whole category as a Bundle and returns a new PoiCategory read from the reply's
	 * nested "value" Bundle, not the argument itself.
	 */
	public static PoiCategory setPoiWarning(PoiCategory poiCategory, int timeout) throws GeneralException {
		Bundle result = new Bundle();
		
		try {
			result = Api.getInstance().getService().setPoiWarning(PoiCategory.writeBundle(poiCategory), timeout);
		} catch (RemoteException e) {
			throw new GeneralException(e);
		}
		
		if(result.containsKey("exception")) {
			throw new GeneralException(result);
		}
		
		return PoiCategory.readBundle(result.getBundle("value"));
	}
}
