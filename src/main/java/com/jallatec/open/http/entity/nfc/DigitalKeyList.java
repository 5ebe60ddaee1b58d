// List of the user's digital keys.
package com.jallatec.open.http.entity.nfc;

public class DigitalKeyList {
}
