/*
 * Batch reverse-geocoding reply whose result is a list of LocationRegeo entries.
 */
package com.torlarex.carlauncher.repertory.web.amap.res;

import java.util.List;

public class LocationRegeoBatchRes extends BaseRes<List<LocationRegeo>> {
}
