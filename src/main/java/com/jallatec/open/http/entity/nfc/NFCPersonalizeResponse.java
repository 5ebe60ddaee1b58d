// Result of the NFC applet personalization.
package com.jallatec.open.http.entity.nfc;

public class NFCPersonalizeResponse {
}
