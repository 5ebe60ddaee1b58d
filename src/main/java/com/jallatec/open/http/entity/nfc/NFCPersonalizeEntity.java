// Request body for personalizing the NFC applet.
package com.jallatec.open.http.entity.nfc;

public class NFCPersonalizeEntity {
}
