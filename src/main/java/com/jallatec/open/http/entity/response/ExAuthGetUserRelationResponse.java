// External-authorization relation of the user.
package com.jallatec.open.http.entity.response;

public class ExAuthGetUserRelationResponse {
}
