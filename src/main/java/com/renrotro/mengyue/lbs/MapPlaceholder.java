/*
 * Declares an empty package-private class with no members.
 */
package com.renrotro.mengyue.lbs;

class MapPlaceholder {

}
