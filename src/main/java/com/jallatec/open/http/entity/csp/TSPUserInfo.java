// TSP (CSP) user record sent when creating or updating the cloud user.
package com.jallatec.open.http.entity.csp;

public class TSPUserInfo {
}
