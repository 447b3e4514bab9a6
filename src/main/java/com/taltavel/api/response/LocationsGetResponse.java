/*
 * Lists Location entries through ResponseBaseList, with no further fields.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Location;

public class LocationsGetResponse extends ResponseBaseList<Location> {

}
