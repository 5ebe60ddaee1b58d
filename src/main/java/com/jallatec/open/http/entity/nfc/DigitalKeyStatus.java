// Status of one digital key, looked up by key id.
package com.jallatec.open.http.entity.nfc;

public class DigitalKeyStatus {
}
