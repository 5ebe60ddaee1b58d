// Request body for creating/syncing NFC pass data of digital keys.
package com.jallatec.open.http.entity.nfc;

public class GetPassDataRequestbody {
}
