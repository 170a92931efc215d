/*
 * Rebuilds LocationBean objects and arrays from Parcels by calling the Parcel constructor.
 */
package com.renrotro.mengyue.lbs;

import android.os.Parcel;
import android.os.Parcelable;

final class LocationBeanCreator implements Parcelable.Creator<LocationBean>{

		@Override
		public LocationBean createFromParcel(Parcel parcel) {
			return createBean(parcel);
		}
		
		public LocationBean createBean(Parcel in) {
			return new LocationBean(in);
		}

		@Override
		public LocationBean[] newArray(int size) {
			return createArray(size);
		}

		public LocationBean[] createArray(int size) {
			// Returns an array of nulls for the framework to fill.
			return new LocationBean[size];
		}

	}
