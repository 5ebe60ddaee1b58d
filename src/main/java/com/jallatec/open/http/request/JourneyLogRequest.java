/* One journey-log entry sent as a JSON array element (no fields are read by callers). */
package com.jallatec.open.http.request;

public class JourneyLogRequest {
}
