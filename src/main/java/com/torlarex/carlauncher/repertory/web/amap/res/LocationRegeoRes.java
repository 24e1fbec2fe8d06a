package com.torlarex.carlauncher.repertory.web.amap.res;

/**
 * Reverse-geocoding envelope for one position: status plus a single LocationRegeo.
 */
public class LocationRegeoRes extends BaseRes<LocationRegeo> {
}
