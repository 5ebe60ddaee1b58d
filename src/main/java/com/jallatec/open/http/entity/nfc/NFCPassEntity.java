// NFC pass data of a digital key.
package com.jallatec.open.http.entity.nfc;

public class NFCPassEntity {
}
