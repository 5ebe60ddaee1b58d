/* A list of POI collection entries. No fields are read by callers. */
package com.jallatec.open.http.response;

public class TspCollectionList {
}
