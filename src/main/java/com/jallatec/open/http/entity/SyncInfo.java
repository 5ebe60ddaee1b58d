// Result of syncing the user's digital keys.
package com.jallatec.open.http.entity;

public class SyncInfo {
}
